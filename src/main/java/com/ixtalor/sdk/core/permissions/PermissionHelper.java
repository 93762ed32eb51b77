/*
 * Static entry points for runtime permissions. A request call builds a PermissionRequest, whose
 * helper is chosen by host type, and checks whether everything is already granted. If it is, a
 * synthesized result goes into onRequestPermissionsResult; otherwise the helper takes over and may
 * show the rationale dialog first. onRequestPermissionsResult splits results into granted and
 * denied lists and reports them to a host that implements PermissionCallbacks. Below Android M
 * runtime permissions do not exist, so checks succeed and requests do nothing.
 */
package com.ixtalor.sdk.core.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionHelper {
    public static boolean hasPermissions(Context context, String... perms) {
        return hasPermissions(context, Arrays.asList(perms));
    }

    /**
     * Stops at the first permission that is not granted; an empty list returns true.
     */
    public static boolean hasPermissions(Context context, List<String> permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        for (String perm : permissions) {
            boolean hasPerm = context.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED;
            if (!hasPerm) {
                return false;
            }
        }

        return true;
    }

    /**
     * 判断是否禁止了权限
     *
     * @param perms 权限列表
     */
    public static boolean somePermissionPermanentlyDenied(Activity host, List<String> perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        // True as soon as one permission would not show a rationale;
        // shouldShowRequestPermissionRationale is also false for a permission that was never
        // requested.
        return new ActivityPermissions(host).somePermissionPermanentlyDenied(perms);
    }

    /**
     * 判断是否禁止了权限
     *
     * @param perms 权限列表
     */
    public static boolean somePermissionPermanentlyDenied(Fragment host, List<String> perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        return new FragmentPermissions(host).somePermissionPermanentlyDenied(perms);
    }

    public static void requestPermissions(Activity host, int requestCode, List<String> perms) {
        // List overloads convert to an array and reuse the varargs path.
        requestPermissions(host, requestCode, perms.toArray(new String[0]));
    }

    public static void requestPermissions(Activity host, int requestCode, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        // A new helper is built for each request, and nothing is kept between calls.
        PermissionRequest request = PermissionRequest.newInstance(host, requestCode, perms);
        requestPermissions(host, request);
    }

    public static void requestPermissions(Fragment host, int requestCode, List<String> perms) {
        requestPermissions(host, requestCode, perms.toArray(new String[0]));
    }

    public static void requestPermissions(Fragment host, int requestCode, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        PermissionRequest request = PermissionRequest.newInstance(host, requestCode, perms);
        requestPermissions(host, request);
    }

    private static void requestPermissions(Object host, PermissionRequest request) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        // The helper wraps the host Activity, or the Fragment's Activity for Fragment hosts, so
        // grants are checked against it.
        Context context = request.getHelper().getBaseContext();
        String[] perms = request.getPermissions();
        int requestCode = request.getRequestCode();

        // When all permissions are already granted, neither the system dialog nor the rationale is
        // shown. A synthesized all-granted result is delivered to the host instead.
        if (hasPermissions(context, request.getPermissions())) {
            notifyAlreadyHasPermissions(host, requestCode, perms);
            return;
        }

        request.getHelper().requestPermissions(request.getRequestCode(), request.getPermissions());
    }

    private static void notifyAlreadyHasPermissions(Object object, int requestCode, String[] perms) {
        // Example: perms [CAMERA, RECORD_AUDIO] yields two PERMISSION_GRANTED entries, so the host
        // gets only onPermissionsGranted with both.
        int[] grantResults = new int[perms.length];
        for (int i = 0; i < perms.length; i++) {
            grantResults[i] = PackageManager.PERMISSION_GRANTED;
        }

        onRequestPermissionsResult(object, requestCode, perms, grantResults);
    }

    /**
     * 权限回调处理
     */
    public static void onRequestPermissionsResult(Object object, int requestCode, String[] perms, int[] grantResults) {
        // grantResults must be at least as long as perms, since both are read at the same index.
        // Example: perms [CAMERA, RECORD_AUDIO] with results [GRANTED, DENIED] gives
        // onPermissionsGranted with [CAMERA], then onPermissionsDenied with [RECORD_AUDIO]; an
        // empty list skips its callback.
        List<String> grantedPermission = new ArrayList<>();
        List<String> deniedPermission = new ArrayList<>();
        for (int i = 0; i < perms.length; i++) {
            String perm = perms[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedPermission.add(perm);
            } else {
                deniedPermission.add(perm);
            }
        }

        // A host that does not implement PermissionCallbacks gets no callback at all.
        if (!grantedPermission.isEmpty() && object instanceof PermissionCallbacks) {
            ((PermissionCallbacks) object).onPermissionsGranted(requestCode, grantedPermission);
        }

        if (!deniedPermission.isEmpty() && object instanceof PermissionCallbacks) {
            ((PermissionCallbacks) object).onPermissionsDenied(requestCode, deniedPermission);
        }
    }
}
