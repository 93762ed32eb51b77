/*
 * Binds a helper to one Activity's lifecycle: the constructor unwraps the given context to its
 * Activity, then registers with that Activity's Application for lifecycle callbacks. Each callback
 * is compared with equals against the stored Activity, so events from other Activities in the same
 * process are ignored, and matches go to protected no-op hooks for subclasses. On destroy the hook
 * runs before the helper unregisters. Hooks only see events dispatched after this constructor
 * registers; earlier ones are not replayed.
 */
package com.ixtalor.sdk.core.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

public abstract class ActivityLifecycleCompat extends ContextWrapper implements
        Application.ActivityLifecycleCallbacks {
    private final Activity activity;

    public ActivityLifecycleCompat(Context base) {
        super(base);
        // findActivity throws when no Activity is found, so nothing is registered in that case.
        activity = findActivity(base);
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    private Activity findActivity(Context base) {
        if (base == null) {
            throw new NullPointerException("Activity is null!");
        }

        // Walks the getBaseContext chain: a ContextThemeWrapper around an Activity resolves in one
        // step, while an Application context unwraps to a base that is not a ContextWrapper and
        // reaches the throw below.
        while (base instanceof ContextWrapper) {
            if (base instanceof Activity) {
                return (Activity) base;
            }

            base = ((ContextWrapper) base).getBaseContext();
        }

        throw new NullPointerException("Activity is null!");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (this.activity.equals(activity)) {
            onCreate(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activity.equals(activity)) {
            onStart(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (this.activity.equals(activity)) {
            onResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (this.activity.equals(activity)) {
            onPause(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (this.activity.equals(activity)) {
            onStop(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity.equals(activity)) {
            onDestroy(activity);
            // The Activity is gone, so the Application lets go of this helper and of it.
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    protected void onCreate(Activity activity, Bundle savedInstanceState) {

    }

    protected void onStart(Activity activity) {

    }

    protected void onResumed(Activity activity) {

    }

    protected void onPause(Activity activity) {

    }

    protected void onStop(Activity activity) {

    }

    protected void onDestroy(Activity activity) {

    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Returns the framework android.app FragmentManager of the bound Activity, not a
     * support-library one.
     */
    public FragmentManager getFragmentManager() {
        return getActivity().getFragmentManager();
    }
}
