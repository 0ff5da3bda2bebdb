package com.talvetor.palmHospital;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import hospitalserver.HospitalServer;

import org.junit.rules.ExternalResource;

import java.util.concurrent.Callable;

/**
 * Runs the hospital server replacement on a free port for each test and points the app at it.
 */
public class ServerRule extends ExternalResource {
    private HttpServer server;

    @Override
    protected void before() throws Exception {
        server = HospitalServer.start(0);
        System.setProperty("hospital.server.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Override
    protected void after() {
        server.stop(0);
    }

    /** Runs the main looper until done holds; server calls and loaders run on real threads. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
