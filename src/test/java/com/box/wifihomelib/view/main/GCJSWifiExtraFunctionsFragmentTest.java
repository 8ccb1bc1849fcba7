/*
 * Drives the home screen's function grid in MainActivity under Robolectric, tapping each entry and
 * checking which activity that tap starts by reading the started-page queue from
 * ScreenTestSupport. The taps are spaced with idleFor so that each one lands outside the click
 * filter's interval, except for one tap that is meant to be dropped. In the last case the storage
 * permission is revoked and the request is answered with a denial, and the test then expects the
 * toast and no started page.
 */
package com.box.wifihomelib.view.main;

import static com.box.wifihomelib.ScreenTestSupport.clearStartedPages;
import static com.box.wifihomelib.ScreenTestSupport.idleFor;
import static com.box.wifihomelib.ScreenTestSupport.nextStartedPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.box.wifihomelib.MainActivity;
import com.box.wifihomelib.R;
import com.box.wifihomelib.view.activity.GCJSAnimationActivity;
import com.box.wifihomelib.view.activity.GCJSCoolingActivity;
import com.box.wifihomelib.view.activity.GCJSDeepCleanActivity;

import lib.box.wifi.util.permission.PermissionHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GCJSWifiExtraFunctionsFragmentTest {

    @After
    public void tearDown() {
        // Runs ButterKnife's re-enable of clicks, so the next test's taps go through.
        idleFor(0);
    }

    /** The home tab's grid: deep clean after the storage permission (or the toast), speed-up, cooling. */
    @Test
    public void gridEntriesOpenTheirPages() {
        // Granted at start, so the main screen's own request is not pending when the grid asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.PERMISSIONS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Empties the queue of pages that setup may already have started, so each nextStartedPage
        // call reflects only the grid tap before it.
        clearStartedPages();

        activity.findViewById(R.id.v_function_2).performClick();
        assertEquals(GCJSAnimationActivity.class.getName(), nextStartedPage());
        // A second tap within the click filter's interval is dropped.
        idleFor(100);
        activity.findViewById(R.id.v_function_3).performClick();
        // A null here means nothing was started: the 100 ms wait is shorter than the filter
        // interval that began with the previous tap.
        assertNull(nextStartedPage());
        // After 1000 ms more the filter lets clicks through again, so the same entry now opens its
        // page.
        idleFor(1000);
        activity.findViewById(R.id.v_function_3).performClick();
        assertEquals(GCJSCoolingActivity.class.getName(), nextStartedPage());

        idleFor(1000);
        activity.findViewById(R.id.v_function_1).performClick();
        assertEquals(GCJSDeepCleanActivity.class.getName(), nextStartedPage());

        idleFor(1000);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.v_function_1).performClick();
        // The grid entry asks for the permission itself, and the shadow records that request so
        // its code and names can be fed back below.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Delivers the denial through the activity's own callback, which is the path a real dialog
        // result takes.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("App需要授予存储权限深度清理!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStartedPage());
    }
}
