/*
 * Drives AntiAddictionAlertDialog, an Activity that Builder.show() starts. Each test catches the
 * started Intent from the application shadow and builds the Activity from it with Robolectric. The
 * builder helper sets every field, with HTML content and listeners that store the Activity they
 * receive in cancelled or confirmed, so assertions can tell which button reached which listener.
 * The tests cover view text and visibility, the back key, a second show() on an open alert, hiding
 * one button and the space when only one button is enabled, and click routing to the builder of
 * the shown alert.
 */
package com.ixtalor.sdk.ui.addiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ixtalor.sdk.core.provider.ApplicationWrapper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AntiAddictionAlertDialogTest {
    private Application app;
    /**
     * Each holds the Activity passed to its listener and stays null until that button is clicked.
     * The set method serves directly as the listener.
     */
    private final AtomicReference<Activity> cancelled = new AtomicReference<>();
    private final AtomicReference<Activity> confirmed = new AtomicReference<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ApplicationWrapper.register(app);
    }

    private AntiAddictionAlertDialog.Builder builder(String title, boolean cancel, boolean confirm) {
        // The content flag true makes the text read as HTML, so the bold tags are expected to be
        // gone from the displayed content.
        return new AntiAddictionAlertDialog.Builder()
                .setTitle(title)
                .setContent("今日游戏时间<b>已用完</b>", true)
                .setCancelButton("取消", cancelled::set)
                .setCancelButtonEnable(cancel)
                .setConfirmButton("退出游戏", confirmed::set)
                .setConfirmButtonEnable(confirm)
                .setShowTips(true);
    }

    private Intent show(AntiAddictionAlertDialog.Builder builder) {
        builder.show();
        // The start request is taken from the shadow and its target checked. The returned Intent
        // is what the Activity is built from, or what is delivered to a running one.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AntiAddictionAlertDialog.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static TextView text(Activity activity, String name) {
        // Uses the dialog's own lookup by view name, which is why the cast to
        // AntiAddictionAlertDialog is needed.
        return (TextView) ((AntiAddictionAlertDialog) activity).findViewById(name);
    }

    @Test
    public void showOpensTheAlertAndButtonsReachTheirListeners() {
        ActivityController<AntiAddictionAlertDialog> controller =
                Robolectric.buildActivity(AntiAddictionAlertDialog.class, show(builder("健康游戏提示", true, true))).setup();
        AntiAddictionAlertDialog alert = controller.get();

        assertEquals("健康游戏提示", text(alert, "anti_addiction_alert_title").getText().toString());
        assertEquals("今日游戏时间已用完", text(alert, "anti_addiction_alert_content").getText().toString());
        assertEquals(View.VISIBLE, text(alert, "anti_addiction_alert_tips").getVisibility());
        assertEquals(View.VISIBLE, alert.findViewById("anti_addiction_alert_space").getVisibility());
        assertEquals("取消", text(alert, "anti_addiction_alert_cancel").getText().toString());
        assertEquals(View.VISIBLE, text(alert, "anti_addiction_alert_cancel").getVisibility());

        // Confirm is clicked first and cancel second, so each assertion shows that a click reaches
        // only its own listener.
        text(alert, "anti_addiction_alert_confirm").performClick();
        assertSame(alert, confirmed.get());
        assertNull(cancelled.get());
        text(alert, "anti_addiction_alert_cancel").performClick();
        assertSame(alert, cancelled.get());

        // Back does not close the alert.
        alert.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        alert.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(alert.isFinishing());

        // A second show() while the alert is open redraws it.
        controller.newIntent(show(builder("第二次提示", false, true)));
        assertEquals("第二次提示", text(alert, "anti_addiction_alert_title").getText().toString());
        assertEquals(View.GONE, text(alert, "anti_addiction_alert_cancel").getVisibility());
    }

    @Test
    public void oneEnabledButtonHidesTheOtherAndTheSpace() {
        // Cancel is enabled, confirm is not, and tips are off, so only the cancel button should
        // stay visible.
        AntiAddictionAlertDialog alert = Robolectric.buildActivity(AntiAddictionAlertDialog.class,
                show(builder("提示", true, false).setShowTips(false))).setup().get();

        assertEquals(View.VISIBLE, text(alert, "anti_addiction_alert_cancel").getVisibility());
        assertEquals(View.GONE, text(alert, "anti_addiction_alert_confirm").getVisibility());
        assertEquals(View.GONE, alert.findViewById("anti_addiction_alert_space").getVisibility());
        assertEquals(View.GONE, text(alert, "anti_addiction_alert_tips").getVisibility());
    }

    @Test
    public void clicksGoOnceToTheBuilderOfTheShownAlert() {
        AtomicReference<Activity> earlier = new AtomicReference<>();
        // This builder is never shown. The assertion that earlier stays null proves that clicks go
        // only to the builder whose Intent was shown.
        new AntiAddictionAlertDialog.Builder().setConfirmButton("旧", earlier::set);
        AntiAddictionAlertDialog alert = Robolectric.buildActivity(AntiAddictionAlertDialog.class,
                show(builder("提示", false, true))).setup().get();

        text(alert, "anti_addiction_alert_confirm").performClick();
        assertSame(alert, confirmed.get());
        assertNull(earlier.get());

        // A repeat tap that comes too soon is ignored.
        confirmed.set(null);
        text(alert, "anti_addiction_alert_confirm").performClick();
        assertNull(confirmed.get());
    }
}
