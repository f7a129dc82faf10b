package com.brivavio.agricultureyaxi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.StubServer;

/**
 * Base of the tests: the stub backend on a free port, and the app pointed at it through the
 * agri.server setting. Each test begins from the seed data.
 */
public abstract class BackendTest {
    protected static StubServer server;

    static {
        try {
            server = new StubServer().start(0);
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("agri.server", "http://127.0.0.1:" + server.port());
    }

    @Before
    public void resetBackend() {
        server.reset();
    }

    /** What a login leaves behind for the screens: the user's id, name and token. */
    protected static void loggedInAs(String userId, String name) {
        SPUtils.getInstance().put("userId", userId);
        SPUtils.getInstance().put("name", name);
        SPUtils.getInstance().put("token", "test-token");
    }

    /** Lets replies arrive and runs the main looper until the condition holds (or 30 s pass). */
    protected static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until OkGo's client has no call running or queued, and their replies have reached the screen. */
    protected static void waitForReplies() {
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
        });
    }

    /** Taps a list's load-more row, once the row shows that its page failed. */
    protected static void retryLoadMore(androidx.recyclerview.widget.RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        list.getChildAt(list.getChildCount() - 1).performClick();
    }

    /** The text of the latest toast, whether Toast.makeText or utilcode's ToastUtils showed it. */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null) {
            return text;
        }
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
