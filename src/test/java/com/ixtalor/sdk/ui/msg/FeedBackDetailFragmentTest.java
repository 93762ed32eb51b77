package com.ixtalor.sdk.ui.msg;

import static com.ixtalor.sdk.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtalor.sdk.R;
import com.ixtalor.sdk.TestServer;
import com.ixtalor.sdk.core.provider.ApplicationWrapper;
import com.ixtalor.sdk.ui.data.model.FeedBackList;
import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackDetailFragmentTest {
    private HttpServer server;
    private View root;

    @Before
    public void setUp() throws Exception {
        ApplicationWrapper.register(RuntimeEnvironment.getApplication());
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private FeedBackDetailFragment show(int opinionId) throws Exception {
        FeedBackList entry = FeedBackList.format("{\"code\":1,\"msg\":\"ok\",\"data\":{\"opinionList\":"
                + "[{\"id\":" + opinionId + ",\"message\":\"m\"}]}}").getData().get(0);
        FeedBackDetailFragment fragment = new FeedBackDetailFragment();
        fragment.setArguments(FeedBackDetailFragment.toBundle(entry));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        root = fragment.getView();
        return fragment;
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheEntryAndItsReplyAndGoesBack() throws Exception {
        TestServer.signIn("token-player-1");
        AtomicBoolean back = new AtomicBoolean();
        show(1).setOnBackCallback(() -> back.set(true));
        waitUntil(() -> text(R.id.xt_feedback_det_tv_message).length() > 0);

        assertEquals("充值未到账", text(R.id.xt_feedback_det_tv_message));
        assertEquals("2026-12-01 09:30", text(R.id.xt_feedback_det_tv_createtime));
        assertEquals("已为您补发，请查收", text(R.id.xt_feedback_det_tv_replymessage));
        assertEquals("2026-12-01 11:00", text(R.id.xt_feedback_det_tv_replycreatetime));

        ((ViewGroup) root.findViewById(R.id.feedback_detail_toolbar)).getChildAt(0).performClick();
        assertTrue(back.get());
    }

    @Test
    public void unknownEntryShowsTheServersMessage() throws Exception {
        TestServer.signIn("token-player-1");
        show(99);
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("反馈不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.xt_feedback_det_tv_message));
    }

    @Test
    public void failedRequestShowsNetworkError() throws Exception {
        TestServer.signIn("token-player-1");
        server.stop(0);
        show(1);
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTokenItAsksToSignIn() throws Exception {
        show(1);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
