/*
 * Adapts the shared permission flow to an Activity host: requests, rationale checks and the
 * dialog's FragmentManager all use the Activity given to the constructor, which is also the
 * wrapped context used for resource and permission lookups.
 */
package com.ixtalor.sdk.core.permissions;

import android.app.Activity;
import android.app.FragmentManager;

import com.ixtalor.sdk.core.content.ActivityCompat;

public class ActivityPermissions extends SupperPermissions {
    private final Activity activity;


    public ActivityPermissions(Activity base) {
        super(base);
        this.activity = base;
    }

    @Override
    protected void directRequestPermissions(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    @Override
    protected FragmentManager getSupportFragmentManager() {
        return activity.getFragmentManager();
    }

    @Override
    protected boolean shouldShowRequestPermissionRationale(String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
    }
}
