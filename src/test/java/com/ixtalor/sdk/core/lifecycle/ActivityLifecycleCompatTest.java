/*
 * Checks that an ActivityLifecycleCompat subclass built from a context around one Activity records
 * lifecycle events only for that Activity. It also checks that getActivity returns that Activity
 * and that the Application no longer holds the helper once the Activity is destroyed. A context
 * that leads to no Activity is expected to make the constructor throw NullPointerException.
 */
package com.ixtalor.sdk.core.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleCompatTest {
    /**
     * Filled by the Recorder overrides in the order the callbacks arrive, so a single string
     * comparison checks both which events came and their order.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * An inner class so its overrides can append to events; each override logs one word.
     */
    private class Recorder extends ActivityLifecycleCompat {
        Recorder(Context base) {
            super(base);
        }

        @Override
        protected void onCreate(Activity activity, Bundle savedInstanceState) {
            events.add("create");
        }

        @Override
        protected void onStart(Activity activity) {
            events.add("start");
        }

        @Override
        protected void onResumed(Activity activity) {
            events.add("resume");
        }

        @Override
        protected void onPause(Activity activity) {
            events.add("pause");
        }

        @Override
        protected void onStop(Activity activity) {
            events.add("stop");
        }

        @Override
        protected void onDestroy(Activity activity) {
            events.add("destroy");
        }
    }

    @Test
    public void followsItsOwnActivityOnly() {
        // Two Activities are built so that any callback the helper took from the other one would
        // show up as extra entries in the log.
        ActivityController<Activity> own = Robolectric.buildActivity(Activity.class);
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class);
        // A wrapper around the Activity is unwrapped to it.
        Recorder recorder = new Recorder(new ContextWrapper(own.get()));

        // The other Activity is fully set up before the tracked one, and it is paused, stopped and
        // destroyed after it, so its events come both before and after the tracked Activity's.
        other.setup();
        own.setup().pause().stop().destroy();
        other.pause().stop().destroy();

        // Exactly six entries, one per lifecycle step of the tracked Activity, means none of the
        // other Activity's events reached the helper.
        assertEquals("[create, start, resume, pause, stop, destroy]", events.toString());
        assertEquals(own.get(), recorder.getActivity());
        // Once its Activity is destroyed, the Application no longer holds the helper.
        List<?> registered = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks");
        assertFalse(registered.contains(recorder));
    }

    @Test(expected = NullPointerException.class)
    public void contextWithoutActivityThrows() {
        // The Application itself is not an Activity, so no Activity can be found for the helper.
        new Recorder(RuntimeEnvironment.getApplication());
    }
}
