package com.brivavio.agricultureyaxi.ui.zhuisu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivavio.agricultureyaxi.BackendTest;
import com.brivavio.agricultureyaxi.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/**
 * Shared steps of the quality traceability tests: the admin logged in, the screens started with the
 * intents the app builds, and a screen tall enough that every row of a list is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h4000dp")
public abstract class TraceTest extends BackendTest {
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGPQmGYDRAwQCgAbFgPp9lGVhQAAAABJRU5ErkJggg==";

    private static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void logIn() {
        loggedInAs("1", "admin");
    }

    /** The screens close, so that none of them hears the next test's events. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        started.clear();
    }

    /** 质量追溯 as the home menu opens it, with the blocks loaded. */
    static QualityTraceabilityActivity openTrace() {
        QualityTraceabilityActivity a = start(new Intent(RuntimeEnvironment.getApplication(), QualityTraceabilityActivity.class));
        waitFor(() -> count(a, R.id.rv_land_list) > 0);
        return a;
    }

    /** The farm-work timeline of the home screen's block at `position` (0 一号地块, 1 二号地块). */
    static LandManageActivity openTimeline(QualityTraceabilityActivity trace, int position) {
        row(trace, R.id.rv_land_list, position).performClick();
        click(trace, R.id.tv_manage);
        LandManageActivity a = next(trace);
        waitFor(() -> count(a, R.id.rv_list) > 0);
        return a;
    }

    static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(c, intent).setup();
            started.add(0, controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the last tap on `from` started. */
    static <T extends Activity> T next(Activity from) {
        return start(shadowOf(from).getNextStartedActivity());
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Today, from the date picker the field opens. */
    static void pickDate(Activity a, int id) {
        click(a, id);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** A spinner row, once the dictionary has filled the spinner. */
    static void choose(Activity a, int id, int position) {
        Spinner spinner = a.findViewById(id);
        waitFor(() -> spinner.getCount() > position);
        spinner.setSelection(position);
        idle();
    }

    /** A small image picked in PictureSelector, handed back to the screen as the selector does. */
    static void pickPhoto(Activity a) throws Exception {
        File file = File.createTempFile("pick", ".png");
        file.deleteOnExit();
        Files.write(file.toPath(), Base64.getDecoder().decode(PNG));
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressed(true);
        media.setCompressPath(file.getPath());
        Intent result = PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
        shadowOf(a).callOnActivityResult(1, Activity.RESULT_OK, result);
        settle();
    }

    /** A short video picked in PictureSelector: videos are not compressed, so only its own path is set. */
    static void pickVideo(Activity a) throws Exception {
        File file = File.createTempFile("clip", ".mp4");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setMimeType("video/mp4");
        Intent result = PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
        shadowOf(a).callOnActivityResult(1, Activity.RESULT_OK, result);
        settle();
    }

    /** A seed picked in SeedNameActivity, which the tap on `field` opens for a result. */
    static void pickSeed(Activity a, int field, int position) {
        click(a, field);
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        SeedNameActivity seeds = start(request.intent);
        SwipeRefreshLayout pull = seeds.findViewById(R.id.swipe_refresh);
        pull.setRefreshing(true);
        seeds.onRefresh();
        waitFor(() -> !pull.isRefreshing());
        assertFalse("the pull's indicator stops", pull.isRefreshing());
        row(seeds, R.id.rv_name, position).performClick();
        shadowOf(a).receiveResult(request.intent, shadowOf(seeds).getResultCode(), shadowOf(seeds).getResultIntent());
    }

    /** A row of the bottom dialog's list (the seed sources) that the tap on `field` opens. */
    static void pickFromDialog(Activity a, int field, int position) {
        waitForReplies();
        click(a, field);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_resource);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Submits with the button and waits for the toast that tells the outcome. */
    static void submit(Activity a, int id, String toast) {
        click(a, id);
        waitFor(() -> toast.equals(latestToast()));
        assertEquals(toast, latestToast());
    }

    /** The timeline, reloaded after a save, ends with the new record. */
    static void assertNewRecord(LandManageActivity timeline, int size, String text, int pictures) {
        waitFor(() -> count(timeline, R.id.rv_list) == size);
        View row = row(timeline, R.id.rv_list, size - 1);
        assertTrue(text(row), text(row).contains(text));
        RecyclerView pics = row.findViewById(R.id.rv_pic);
        assertEquals(pictures, pics.getAdapter() == null ? 0 : pics.getAdapter().getItemCount());
    }

    /** Waits until the loading dialog of the last request has gone. */
    static void settle() {
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    static int count(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static View row(Activity a, int listId, int position) {
        idle();
        return ((RecyclerView) a.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts a list row shows, joined. */
    static String text(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + " " : "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The rows of a list, each as its texts. */
    static List<String> rows(Activity a, int listId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(a, listId); i++) {
            out.add(text(row(a, listId, i)));
        }
        return out;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
