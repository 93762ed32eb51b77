/*
 * Immutable value holding the helper, request code and permissions for one request. The static
 * factories go through Builder, whose constructor overload picks ActivityPermissions or
 * FragmentPermissions by host type.
 */
package com.ixtalor.sdk.core.permissions;

import android.app.Activity;
import android.app.Fragment;

/**
 * 权限请求
 */
public class PermissionRequest {
    private final SupperPermissions helper;
    private final String[] permissions;
    private final int requestCode;

    public PermissionRequest(SupperPermissions helper, int requestCode, String[] permissions) {
        this.helper = helper;
        this.requestCode = requestCode;
        // The array is stored as passed, so getPermissions returns the caller's own array and
        // later changes to it show through.
        this.permissions = permissions;
    }

    public static PermissionRequest newInstance(Activity host, int requestCode, String... perms) {
        return new Builder(host, requestCode, perms).build();
    }

    public static PermissionRequest newInstance(Fragment host, int requestCode, String... perms) {
        return new Builder(host, requestCode, perms).build();
    }

    public SupperPermissions getHelper() {
        return helper;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Builder has no setters: all values come from its constructor, so build only wraps them.
     */
    public final static class Builder {
        private final SupperPermissions helper;
        private final String[] permissions;
        private final int requestCode;

        public Builder(Activity host, int requestCode, String... perms) {
            this.helper = new ActivityPermissions(host);
            this.requestCode = requestCode;
            this.permissions = perms;
        }

        public Builder(Fragment host, int requestCode, String... perms) {
            // The Fragment's Activity is read here, so the Fragment must already be attached.
            this.helper = new FragmentPermissions(host);
            this.requestCode = requestCode;
            this.permissions = perms;
        }

        public PermissionRequest build() {
            return new PermissionRequest(helper, requestCode, permissions);
        }
    }
}
