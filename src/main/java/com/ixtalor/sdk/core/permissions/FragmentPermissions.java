/*
 * Adapts the shared permission flow to a framework Fragment host, so results are delivered to the
 * Fragment, while its Activity is the wrapped context; the Fragment must be attached when this is
 * built.
 */
package com.ixtalor.sdk.core.permissions;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;

public class FragmentPermissions extends SupperPermissions {
    private final Fragment fragment;

    public FragmentPermissions(Fragment base) {
        super(base.getActivity());
        this.fragment = base;
    }

    @Override
    protected void directRequestPermissions(int requestCode, String... permissions) {
        // The framework Fragment's permission methods exist only from Android M (API 23), so below
        // it nothing is requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        fragment.requestPermissions(permissions, requestCode);
    }

    @Override
    protected boolean shouldShowRequestPermissionRationale(String perm) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        return fragment.shouldShowRequestPermissionRationale(perm);
    }

    @Override
    protected FragmentManager getSupportFragmentManager() {
        return fragment.getChildFragmentManager();
    }
}
