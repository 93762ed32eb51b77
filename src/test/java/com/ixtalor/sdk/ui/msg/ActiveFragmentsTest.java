package com.ixtalor.sdk.ui.msg;

import static com.ixtalor.sdk.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtalor.sdk.R;
import com.ixtalor.sdk.TestServer;
import com.ixtalor.sdk.core.provider.ApplicationWrapper;
import com.ixtalor.sdk.ui.data.db.AccountManager;
import com.ixtalor.sdk.ui.data.model.ActiveList;
import com.ixtalor.sdk.ui.data.model.SecondaryAccountLoginResult;
import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActiveFragmentsTest {
    private final AtomicReference<ActiveList> clicked = new AtomicReference<>();
    private HttpServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        ApplicationWrapper.register(RuntimeEnvironment.getApplication());
        server = TestServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void signIn(String token, String uid) throws Exception {
        TestServer.signIn(token);
        AccountManager.with().modifySecondaryAccount(SecondaryAccountLoginResult.format(
                "{\"code\":1,\"msg\":\"ok\",\"data\":{\"Info\":{\"uid\":\"" + uid + "\"}}}").getData());
    }

    private View add(Fragment fragment) {
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getView();
    }

    private ListView showList() {
        return add(ActiveListFragment.getDefault(clicked::set)).findViewById(R.id.xt_active_list);
    }

    private static void waitForRows(ListView list, int count) throws InterruptedException {
        waitUntil(() -> list.getAdapter().getCount() == count);
    }

    private static String title(ListView list, int position) {
        return ((ActiveList) list.getAdapter().getItem(position)).getTitle();
    }

    private static View unreadMark(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(position, null, list).findViewById(R.id.xt_item_active_unread);
    }

    /**
     * Scrolls the list to position, then drags on the pull-to-refresh view: a positive distance
     * pulls down, a negative one up.
     */
    private void pull(ListView list, int position, float distanceDp) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        View spring = activity.findViewById(R.id.xt_active_spring);
        float distance = distanceDp * spring.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        float y = 300;
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, y + distance * i / 10, 0));
        }
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 100, y + distance, 0));
    }

    /**
     * While it loads, the list stands moved by the footer or header.
     */
    private static void waitUntilLoaded(ListView list) throws InterruptedException {
        assertTrue(list.getTranslationY() != 0);
        waitUntil(() -> list.getTranslationY() == 0);
    }

    private void assertEmptyState(boolean shown) {
        assertEquals(shown ? View.VISIBLE : View.GONE, activity.findViewById(R.id.xt_layout_no_data_root).getVisibility());
        assertEquals(shown ? View.GONE : View.VISIBLE, activity.findViewById(R.id.xt_active_spring).getVisibility());
    }

    @Test
    public void listLoadsPagesRefreshesAndHandsOnTheTappedNotice() throws Exception {
        signIn("token-player-1", "10001");
        ListView list = showList();
        waitForRows(list, 5);
        assertEquals("活动公告 1", title(list, 0));
        assertEmptyState(false);

        pull(list, 4, -300);
        waitForRows(list, 7);
        assertEquals("活动公告 6", title(list, 5));

        pull(list, 0, 300);
        waitForRows(list, 5);
        assertEquals("活动公告 1", title(list, 0));

        assertEquals(View.VISIBLE, unreadMark(list, 0).getVisibility());
        list.performItemClick(list, 0, 0);
        assertEquals(1, clicked.get().getId());
        assertEquals(View.GONE, unreadMark(list, 0).getVisibility());
    }

    @Test
    public void detailShowsTheNoticeAndItsPageAndGoesBack() throws Exception {
        signIn("token-player-1", "10001");
        ListView list = showList();
        waitForRows(list, 5);
        list.performItemClick(list, 2, 2);

        ActiveDetailFragment detail = new ActiveDetailFragment();
        detail.setArguments(ActiveDetailFragment.toBundle(clicked.get()));
        AtomicBoolean back = new AtomicBoolean();
        detail.setOnBackCallback(() -> back.set(true));
        View root = add(detail);
        TextView title = root.findViewById(R.id.xt_active_det_tv_title);
        waitUntil(() -> title.getText().length() > 0);

        assertEquals("活动公告 3", title.getText().toString());
        assertEquals("2026-12-03 10:00", ((TextView) root.findViewById(R.id.xt_active_det_tv_time)).getText().toString());
        WebView content = root.findViewById(R.id.xt_active_det_tv_content);
        assertEquals(System.getProperty("xt.api.host") + "/page/notice/3", shadowOf(content).getLastLoadedUrl());

        ((ViewGroup) root.findViewById(R.id.active_detail_toolbar)).getChildAt(0).performClick();
        assertTrue(back.get());

        // Without a notice to show, the detail asks nothing.
        View bare = add(new ActiveDetailFragment());
        assertEquals("", ((TextView) bare.findViewById(R.id.xt_active_det_tv_title)).getText().toString());
    }

    @Test
    public void furtherPagesAppendAndOnlyARefreshShowsTheEmptyState() throws Exception {
        signIn("token-player-1", "10001");
        ListView list = showList();
        waitForRows(list, 5);
        pull(list, 4, -300);
        waitForRows(list, 7);

        // Page 3 is empty, and a failed load-more: the rows stay.
        pull(list, 6, -300);
        waitUntilLoaded(list);
        server.stop(0);
        pull(list, 6, -300);
        waitUntilLoaded(list);
        assertEquals(7, list.getAdapter().getCount());
        assertEmptyState(false);

        // A failed refresh shows the empty state.
        pull(list, 0, 300);
        waitUntil(() -> activity.findViewById(R.id.xt_layout_no_data_root).getVisibility() == View.VISIBLE);
        assertEmptyState(true);
        assertEquals("您还没有消息哦", ((TextView) activity.findViewById(R.id.xt_tv_no_data)).getText().toString());
    }

    @Test
    public void playerWithoutNoticesGetsTheEmptyState() throws Exception {
        signIn("token-player-2", "10002");
        showList();
        waitUntil(() -> activity.findViewById(R.id.xt_layout_no_data_root).getVisibility() == View.VISIBLE);
        assertEmptyState(true);
    }

    @Test
    public void withoutTokenNothingIsAsked() {
        ListView list = showList();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());
        assertEmptyState(false);
        assertNull(clicked.get());

        View detail = add(new ActiveDetailFragment());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) detail.findViewById(R.id.xt_active_det_tv_title)).getText().toString());
    }
}
