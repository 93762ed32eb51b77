/*
 * Exercises PermissionHelper with an Activity host and a Fragment host that both log every
 * callback into CALLS as "<host> granted|denied <code> <perms>". One string comparison therefore
 * checks the callback, the order, the request code and the permission list. Permissions are
 * granted through the Robolectric application shadow, and system requests are read back from the
 * activity shadow. The tests cover already-granted permissions answered at once, missing ones
 * requested together with the whole set, results split into granted and denied calls, a rationale
 * dialog that comes before the request, and a Fragment host.
 */
package com.ixtalor.sdk.core.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ixtalor.sdk.core.provider.ApplicationWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String AUDIO = Manifest.permission.RECORD_AUDIO;
    /**
     * Static because Robolectric and the fragment manager create the hosts, so they cannot reach
     * test instance fields. It is cleared before each test so no calls carry over.
     */
    private static final List<String> CALLS = new ArrayList<>();

    public static class HostActivity extends Activity implements PermissionCallbacks {
        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {
            CALLS.add("activity granted " + requestCode + " " + perms);
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
            CALLS.add("activity denied " + requestCode + " " + perms);
        }
    }

    public static class HostFragment extends Fragment implements PermissionCallbacks {
        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {
            CALLS.add("fragment granted " + requestCode + " " + perms);
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
            CALLS.add("fragment denied " + requestCode + " " + perms);
        }
    }

    private HostActivity host;

    @Before
    public void setUp() {
        CALLS.clear();
        // Registers the Robolectric application with ApplicationWrapper before any host is built.
        ApplicationWrapper.register(RuntimeEnvironment.getApplication());
        // setup() runs create, start and resume, so each test starts with a resumed host Activity.
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @Test
    public void grantedPermissionComesBackAtOnceAndAMissingOneIsRequested() {
        // Only CAMERA is granted; AUDIO stays ungranted for the second half of this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        PermissionHelper.requestPermissions(host, 7, CAMERA);
        // The granted callback arrives synchronously during the request, and the null last request
        // shows the system was never asked.
        assertEquals("[activity granted 7 [" + CAMERA + "]]", CALLS.toString());
        assertNull(shadowOf(host).getLastRequestedPermission());
        assertTrue(PermissionHelper.hasPermissions(host, CAMERA));

        // With AUDIO missing, the system request carries both permissions under code 8, not just
        // the missing one, and hasPermissions is false as soon as any permission is missing.
        PermissionHelper.requestPermissions(host, 8, CAMERA, AUDIO);
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        assertEquals(8, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);
        assertFalse(PermissionHelper.hasPermissions(host, CAMERA, AUDIO));
    }

    @Test
    public void resultIsSplitIntoGrantedAndDenied() {
        // The arrays are matched by index: CAMERA is GRANTED and AUDIO is DENIED. That yields a
        // granted call and then a denied call, both with code 9.
        PermissionHelper.onRequestPermissionsResult(host, 9, new String[]{CAMERA, AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("[activity granted 9 [" + CAMERA + "], activity denied 9 [" + AUDIO + "]]", CALLS.toString());
    }

    @Test
    public void rationaleDialogStaysOnBackAndAsksAgain() {
        // AUDIO has a rationale due while CAMERA keeps the default false.
        // somePermissionPermanentlyDenied treats that false as permanently denied, and the two
        // assertions below check exactly this.
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale(AUDIO, true);
        assertFalse(PermissionHelper.somePermissionPermanentlyDenied(host, Collections.singletonList(AUDIO)));
        assertTrue(PermissionHelper.somePermissionPermanentlyDenied(host, Collections.singletonList(CAMERA)));

        // Because AUDIO needs a rationale, no system request is made yet. Pending fragment
        // transactions and main-thread work are flushed before the dialog is inspected.
        PermissionHelper.requestPermissions(host, 10, CAMERA, AUDIO);
        host.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(host).getLastRequestedPermission());

        // The rationale is an AlertDialog with a fixed message and a positive button.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("需要相关权限才能继续，请允许授权", shadowOf(dialog).getMessage().toString());
        assertEquals("去授权", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // The dialog cannot be dismissed with back, so the user must press its button to go on.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        // The positive button makes the deferred request, keeping the original code 10 and both
        // permissions.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        assertEquals(10, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);
    }

    @Test
    public void fragmentHostHearsOfGrantedPermissions() {
        HostFragment fragment = new HostFragment();
        // commitNow attaches the fragment synchronously, so it has its host Activity before the
        // request is made.
        host.getFragmentManager().beginTransaction().add(fragment, "host").commitNow();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);

        PermissionHelper.requestPermissions(fragment, 11, CAMERA);

        assertEquals("[fragment granted 11 [" + CAMERA + "]]", CALLS.toString());
        // An empty list counts as nothing permanently denied.
        assertFalse(PermissionHelper.somePermissionPermanentlyDenied(fragment, Collections.<String>emptyList()));
    }
}
