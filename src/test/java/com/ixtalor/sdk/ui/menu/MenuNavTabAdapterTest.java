/*
 * Checks MenuNavTabAdapter inside a ListView on a Robolectric Activity. setUp gives it three tabs,
 * and only the first has an icon. Each test then drives the adapter through setNavTabSelected,
 * setBadgeView or setDataChanged and reads fresh rows back from getView. Together the tests fix
 * titles, icons, the selected state and text colour, badge visibility, what an index past the last
 * tab does, and that the callback of setDataChanged sees the new row count.
 */
package com.ixtalor.sdk.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtalor.sdk.R;
import com.ixtalor.sdk.ui.menu.adapter.MenuNavTabAdapter;
import com.ixtalor.sdk.ui.menu.callback.OnMenuFragmentCallback;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuNavTabAdapterTest {
    private final MenuNavTabAdapter adapter = new MenuNavTabAdapter();
    private ListView list;

    /**
     * A tab made for the tests; a null iconName gives no icon, so a row without a drawable can be
     * checked.
     */
    private static class Tab extends OnMenuFragmentCallback {
        private final String title;
        private final Activity activity;
        private final String iconName;

        Tab(String title, Activity activity, String iconName) {
            this.title = title;
            this.activity = activity;
            this.iconName = iconName;
        }

        @Override
        public String createTitle() {
            return title;
        }

        @Override
        public Drawable createTabIcon() {
            return iconName == null ? null : formatTabIcon(activity, iconName);
        }
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new ListView(activity);
        activity.setContentView(list);
        adapter.setDataChanged(new Tab("账号", activity, "xt_icon_sdk_logo"), new Tab("消息", activity, null),
                new Tab("礼包", activity, null));
        list.setAdapter(adapter);
        // Runs the main-looper work queued while the list and adapter were set up, so each test
        // starts from a settled list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Passes no view to reuse, so each call reads a row built from the adapter's state after the
     * latest call on it.
     */
    private View row(int position) {
        return adapter.getView(position, null, list);
    }

    private TextView title(int position) {
        return row(position).findViewById(R.id.menu_tab_title);
    }

    private ImageView icon(int position) {
        return row(position).findViewById(R.id.menu_tab_icon);
    }

    /**
     * Only the visibility is returned, since the tests compare badges as VISIBLE or GONE.
     */
    private int badge(int position) {
        return row(position).findViewById(R.id.menu_tab_badge).getVisibility();
    }

    @Test
    public void rowsShowTabsTheSelectionAndTheBadge() {
        assertEquals(3, list.getCount());
        assertEquals("账号", title(0).getText().toString());
        assertEquals("礼包", title(2).getText().toString());
        assertNotNull(icon(0).getDrawable());
        assertNull(icon(1).getDrawable());

        adapter.setNavTabSelected(1);
        assertEquals(Arrays.asList(false, true, false),
                Arrays.asList(title(0).isSelected(), title(1).isSelected(), title(2).isSelected()));
        assertEquals(true, icon(1).isSelected());
        assertEquals(false, icon(0).isSelected());
        // Selecting a tab must also change its title's text colour, not just its selected flag.
        assertNotEquals(title(0).getCurrentTextColor(), title(1).getCurrentTextColor());

        adapter.setBadgeView(2, true);
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.VISIBLE), Arrays.asList(badge(0), badge(1), badge(2)));
    }

    @Test
    public void indexOutOfRangeClearsTheSelectionAndLeavesTheBadges() {
        adapter.setNavTabSelected(0);
        adapter.setBadgeView(0, true);

        // Index 3 is one past the three tabs: the selection on tab 0 is cleared, while the badge
        // set on tab 0 stays and no other badge appears.
        adapter.setNavTabSelected(3);
        adapter.setBadgeView(3, true);

        assertEquals(false, title(0).isSelected());
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE), Arrays.asList(badge(0), badge(1), badge(2)));
    }

    @Test
    public void newDataReplacesTheTabsBeforeTheCallbackRuns() {
        OnMenuFragmentCallback first = adapter.getItem(0);
        adapter.setDataChanged();
        assertEquals(0, list.getCount());

        // Starts at -1 so the assertion fails if the callback never runs; reading 1 inside it
        // shows the list already holds the single new tab.
        AtomicInteger countInCallback = new AtomicInteger(-1);
        adapter.setDataChanged(Collections.singletonList(first),
                () -> countInCallback.set(list.getCount()));
        assertEquals(1, countInCallback.get());
    }
}
