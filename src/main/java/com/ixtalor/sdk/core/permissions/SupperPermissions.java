package com.ixtalor.sdk.core.permissions;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;

import com.ixtalor.sdk.core.util.ResHelper;

import java.util.List;

/**
 * Base for host-specific permission helpers. The wrapped context is the host Activity, which is
 * used for resource lookup.
 */
public abstract class SupperPermissions extends ContextWrapper {
    /**
     * Create a new wrapper around the specified base context.
     *
     * @param base The base context. Used to proxy all method calls.
     */
    public SupperPermissions(Context base) {
        super(base);
    }

    public void requestPermissions(int requestCode, String... perms) {
        // If any permission would show a rationale, it was denied before: the rationale dialog is
        // shown first and asks again. Otherwise the request goes straight to the system.
        if (shouldShowRationale(perms)) {
            showRequestPermissionRationale(requestCode, perms);
        } else {
            directRequestPermissions(requestCode, perms);
        }
    }

    /**
     * show permission rationale.
     *
     * @param requestCode the request code.
     * @param perms       the permissions you want request.
     */
    private void showRequestPermissionRationale(int requestCode, String... perms) {
        final String fragmentTag = RationaleDialogFragment.class.getSimpleName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment rationaleDialogFragment = fragmentManager.findFragmentByTag(fragmentTag);

        // A visible dialog with the same tag is removed first, so only one is shown. Allowing
        // state loss keeps this from throwing after onSaveInstanceState.
        if (null != rationaleDialogFragment && rationaleDialogFragment.isVisible()) {
            fragmentManager.beginTransaction().remove(rationaleDialogFragment).commitAllowingStateLoss();
        }

        // Strings are looked up by resource name. No negative label is passed, so that button gets
        // an empty label.
        String message = getResString("xt_permissions_setting_tips");
        String buttonPositiveString = getResString("xt_permissions_to_setting");
        Bundle bundle = RationaleDialogFragment.toBundle(message, buttonPositiveString);
        RationaleDialogFragment dialogFragment = new RationaleDialogFragment();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), fragmentTag);
        dialogFragment.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive button requests the permissions again.
                directRequestPermissions(requestCode, perms);
            }
        });
    }

    /**
     * 判断是否需要显示权限说明对话框
     */
    protected boolean shouldShowRationale(String... perms) {
        // Stops at the first permission that needs a rationale. An empty array returns false.
        for (String perm : perms) {
            if (shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True as soon as any listed permission counts as denied by getPermissionPermanentlyDenied.
     */
    public boolean somePermissionPermanentlyDenied(List<String> perms) {
        for (String deniedPermission : perms) {
            if (getPermissionPermanentlyDenied(deniedPermission)) {
                return true;
            }
        }

        return false;
    }

    private String getResString(String key) {
        return ResHelper.getString(this, key);
    }

    protected abstract void directRequestPermissions(int requestCode, String... perms);
    /**
     * 判断是否被禁用权限
     */
    public boolean getPermissionPermanentlyDenied(String perm) {
        // Treats a permission as denied whenever the system would not show a rationale for it.
        return !shouldShowRequestPermissionRationale(perm);
    }
    protected abstract FragmentManager getSupportFragmentManager();
    protected abstract boolean shouldShowRequestPermissionRationale(String perm);

}
