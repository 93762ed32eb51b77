package com.ixtalor.sdk.core.permissions;

import java.util.List;

/**
 * Implemented by the Activity or Fragment that asks for permissions. PermissionHelper reports the
 * granted and the denied permissions of one request separately.
 */
public interface PermissionCallbacks {
    void onPermissionsGranted(int requestCode, List<String> perms);

    void onPermissionsDenied(int requestCode, List<String> perms);
}
