/*
 * Each test sets the shadow application's grants or denials, subscribes to a request while
 * collecting every PermissionState in a list, and idles the main looper before reading that list.
 * When a permission is missing, the test builds the started RxCheckPermissionActivity and hands it
 * a permission result directly, standing in for the system's answer, then idles the looper again.
 * status() turns each state's message back into a PermissionStatus so tests can compare outcomes
 * and not only the granted flag.
 */
package app.permission3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.dtcommon.rx.rxpage.RxCheckPermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import testsupport.AppTest;

/**
 * The permission requests the location, camera and photo jobs make: a held permission answers at
 * once, a missing one goes through the permission page, and a refusal comes back as NO_PERMISSION.
 */
@Config(application = BaseApplication.class)
public class RxPermissionsTest extends AppTest {

    /**
     * The message holds a PermissionStatus as JSON; Gson parses it back, so comparing it against
     * HAVE_PERMISSION or NO_PERMISSION checks the outcome's kind.
     */
    private static PermissionStatus status(PermissionState state) {
        return new Gson().fromJson(state.getMessage(), PermissionStatus.class);
    }

    @Test
    public void aHeldPermissionIsGrantedWithoutAsking() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        List<PermissionState> states = new ArrayList<>();
        // Subscribing adds each emitted state to the list; with both location permissions held,
        // exactly one granted state is expected.
        RxPermissions.requestLocation().subscribe(states::add);
        ShadowLooper.idleMainLooper();

        assertEquals(1, states.size());
        assertTrue(states.get(0).isGranted());
        assertEquals(PermissionStatus.HAVE_PERMISSION, status(states.get(0)));
        // No started activity shows the answer came without the permission page.
        assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aRefusedRequestAnswersNoPermission() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        List<PermissionState> states = new ArrayList<>();
        RxPermissions.requestLocation().subscribe(states::add);
        ShadowLooper.idleMainLooper();
        // With the permissions denied, nothing is emitted yet: the answer waits for the page's
        // result.
        assertTrue(states.isEmpty());

        Intent page = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(RxCheckPermissionActivity.class.getName(), page.getComponent().getClassName());
        // setup runs the page through its lifecycle up to visible, so its explanation popup is
        // already showing when checked.
        RxCheckPermissionActivity activity = Robolectric.buildActivity(RxCheckPermissionActivity.class, page).setup().get();
        // The explanation card is shown while the system asks.
        assertTrue(activity.permissionPopup.isShowing());

        // One denial per entry in the request, passed under the location request code the page
        // uses.
        activity.onRequestPermissionsResult(PermissionRequester.REQUEST_LOCATION,
                PermissionRequester.LOCATION_PERMISSIONS,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The answer is read only after the main looper has run what the result posted.
        ShadowLooper.idleMainLooper();

        assertFalse(activity.permissionPopup.isShowing());
        assertEquals(1, states.size());
        assertFalse(states.get(0).isGranted());
        assertEquals(PermissionStatus.NO_PERMISSION, status(states.get(0)));
    }

    @Test
    public void aFirstCameraRefusalJustClosesThePage() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        List<PermissionState> states = new ArrayList<>();
        RxPermissions.requestCamera().subscribe(states::add);
        ShadowLooper.idleMainLooper();

        Intent page = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(page);
        RxCheckPermissionActivity activity = Robolectric.buildActivity(RxCheckPermissionActivity.class, page).setup().get();
        // The user refuses once, without "don't ask again": the system may ask again later.
        Shadows.shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // With the rationale flag true the refusal is a plain one, so the page closes and shows no
        // dialog.
        activity.onRequestPermissionsResult(PermissionRequester.REQUEST_CAMERA,
                PermissionRequester.CAMERA_PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();

        assertEquals(1, states.size());
        assertEquals(PermissionStatus.NO_PERMISSION, status(states.get(0)));
        // No "go to settings" dialog: the page just closes.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedCameraAnswersTheCameraPageRequestWithNotGranted() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        List<PermissionState> states = new ArrayList<>();
        // A one-element array lets the completion lambda record that it ran, since a local boolean
        // captured by a lambda cannot be reassigned.
        boolean[] completed = new boolean[1];
        // Errors are ignored here; the test needs the emitted states and whether the stream
        // completed.
        RxPageLauncher.openCameraPermission().subscribe(states::add, e -> { }, () -> completed[0] = true);
        ShadowLooper.idleMainLooper();

        Intent page = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(RxCheckPermissionActivity.class.getName(), page.getComponent().getClassName());
        RxCheckPermissionActivity activity = Robolectric.buildActivity(RxCheckPermissionActivity.class, page).setup().get();
        activity.onRequestPermissionsResult(PermissionRequester.REQUEST_CAMERA,
                PermissionRequester.CAMERA_PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();

        // The camera page is not opened, and the caller is told so instead of waiting forever.
        assertEquals(1, states.size());
        assertFalse(states.get(0).isGranted());
        assertTrue(completed[0]);
        // No subject left pending under REQUEST_CODE_110 means no caller is still waiting on a
        // result that will not come.
        assertFalse(RxPageLauncher.hasPendingSubject(RxPageLauncher.REQUEST_CODE_110));
    }
}
