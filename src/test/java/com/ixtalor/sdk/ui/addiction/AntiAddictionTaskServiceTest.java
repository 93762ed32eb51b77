/*
 * Runs AntiAddictionTaskService against a local HTTP server started by TestServer and binds it
 * through AntiAddictionTaskConnection, with a callback that records each event as text.
 * Robolectric's bindService is told to hand back the created service's binder, so the connection
 * works with this exact instance. Each test signs in with a token or not at all, then starts the
 * task. It waits on the main looper for events and checks the next scheduled main-looper task to
 * see whether, and how soon, another poll is queued. Which token is past the limit depends only on
 * the server's replies.
 */
package com.ixtalor.sdk.ui.addiction;

import static com.ixtalor.sdk.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.ixtalor.sdk.TestServer;
import com.ixtalor.sdk.core.provider.ApplicationWrapper;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AntiAddictionTaskServiceTest {
    /**
     * A concurrent list, so waitUntil's condition can read it while callbacks add to it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private Application app;
    private HttpServer server;
    private AntiAddictionTaskService service;
    private AntiAddictionTaskConnection connection;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ApplicationWrapper.register(app);
        server = TestServer.start();
        service = Robolectric.buildService(AntiAddictionTaskService.class).create().get();
        ComponentName name = new ComponentName(app, AntiAddictionTaskService.class);
        // Maps the service's component to its binder, so bindService below connects to this
        // instance instead of creating another one.
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(null));
        connection = new AntiAddictionTaskConnection();
        connection.setTaskServiceCallback(new OnAntiAddictionWorkerCallback() {
            @Override
            public void onlineTimeState(int state) {
                events.add("state " + state);
            }

            @Override
            public void onAntiAddiction(boolean identity) {
                events.add("anti-addiction " + identity);
            }
        });
        app.bindService(new Intent(app, AntiAddictionTaskService.class), connection, Context.BIND_AUTO_CREATE);
        // Running the main looper delivers onServiceConnected before any test calls startTask.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Returns the delay until the next queued main-looper task, or 0 when none is queued. For
     * example, a task due at uptime 300000 ms when the clock reads 60000 ms gives 240000.
     */
    private static long nextPollDelay() {
        Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
        return next.isZero() ? 0 : next.toMillis() - SystemClock.uptimeMillis();
    }

    private static void assertPollQueuedInFourToFiveMinutes() {
        long delay = nextPollDelay();
        // Between 240000 and 300000 ms inclusive.
        assertTrue("next poll in " + delay + " ms", delay >= 4 * 60_000 && delay <= 5 * 60_000);
    }

    @Test
    public void playerPastTheLimitGetsTheAntiAddictionCallback() throws Exception {
        TestServer.signIn("token-player-2");
        // The expected result is state 1 followed by the anti-addiction call, with no further poll
        // queued afterwards.
        connection.startTask(true, false);

        waitUntil(() -> events.size() == 2);
        assertEquals("[state 1, anti-addiction true]", events.toString());
        assertEquals(0, nextPollDelay());
    }

    @Test
    public void playerUnderTheLimitIsPolledAgainAfterTheDelay() throws Exception {
        TestServer.signIn("token-player-1");
        connection.startTask(false, false);

        waitUntil(() -> events.size() == 1);
        assertEquals("[state 0]", events.toString());
        assertPollQueuedInFourToFiveMinutes();

        // Advancing the clock by exactly the queued delay runs that poll, which sends a second
        // request and leads to a second state event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(nextPollDelay()));
        waitUntil(() -> events.size() == 2);
        assertEquals("[state 0, state 0]", events.toString());
    }

    @Test
    public void failedRequestIsPolledAgainAfterTheDelay() throws Exception {
        TestServer.signIn("token-player-1");
        // The server is stopped before the task starts, so the first request fails. No callback
        // event is expected, only a queued retry.
        server.stop(0);
        connection.startTask(false, false);

        waitUntil(() -> nextPollDelay() > 0);
        assertPollQueuedInFourToFiveMinutes();
        assertTrue(events.isEmpty());
    }

    @Test
    public void withoutTokenTheServiceStopsItself() {
        // Without signing in there is no token, so the service is expected to stop itself without
        // queuing a poll.
        connection.startTask(false, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(0, nextPollDelay());
    }
}
