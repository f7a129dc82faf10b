/*
 * Drives the app's first two screens under Robolectric and records them. It builds SplashActivity,
 * runs the main looper forward two seconds so the splash can start its successor, then builds
 * LoginActivity by hand from the intent the splash started. For each screen, show lets pending
 * work finish, prints the visible texts and draws the decor view into a PNG. The server setting is
 * only printed here.
 */
package com.brivavio.agricultureyaxi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivavio.agricultureyaxi.ui.LoginActivity;
import com.brivavio.agricultureyaxi.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start (README): launches SplashActivity in Robolectric against the backend named by the
 * agri.server setting, lets it move on to LoginActivity after its 2 s, and for each screen prints
 * the visible texts and saves a PNG under target/app-runner/. Not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {

    @Test
    public void run() throws Exception {
        System.out.println("agri.server = " + System.getProperty("agri.server"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash, "1-splash");

        // The paused main looper runs only the tasks due within the next two seconds. Robolectric
        // records a started activity instead of launching it, so the login screen is built from
        // the recorded intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        show(login, "2-login");
    }

    private static void show(Activity activity, String name) throws Exception {
        // Pending main-thread work runs first, so layout has happened and the decor view has the
        // width and height the bitmap needs.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/app-runner/" + name + ".png");
        // mkdirs creates the output folder on first use; later runs overwrite the same file names.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + png.getPath());
    }

    private static void printTexts(View view) {
        // A view hidden by itself or by any ancestor stops the walk here, so its children are
        // skipped too.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty field falls back to its hint, so input boxes print what they ask for.
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                System.out.println("   " + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
