package com.brivavio.agricultureyaxi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;

import backend.StubServer;

/**
 * Base of the tests: the stub backend on a free port, and the app pointed at it through the
 * agri.server setting, which the application reads when it starts (before any @Before), so the
 * server starts with the class. Each test begins from the seed data.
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

    /** Lets replies arrive and runs the main looper until the condition holds (or 10 s pass). */
    protected static void waitFor(java.util.function.BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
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
}
