package com.ixtalor.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtalor.sdk.stubs.GameServerStub;
import com.ixtalor.sdk.ui.data.model.Account;
import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: the server stand-in on the port that the xt.api.host property names, a signed-in
 * player, and a bounded wait for the SDK's requests to come back on the main looper.
 */
public final class TestServer {
    private TestServer() {
    }

    public static HttpServer start() throws Exception {
        return GameServerStub.start(URI.create(System.getProperty("xt.api.host")).getPort());
    }

    /**
     * Signs a player in through the login response parser.
     */
    public static void signIn(String token) throws Exception {
        Account.format("{\"code\":1,\"msg\":\"ok\",\"data\":{\"userInfo\":{\"id\":7,\"token\":\"" + token + "\"}}}");
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                fail("no result within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
