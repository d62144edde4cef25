/*
 * Checks how the app starts: the launcher screen's permission request and its hand-off to
 * MainActivity, what each library logs when MainActivity starts, and the order in which lifecycle
 * calls reach them. Permissions are granted or denied through the shadow application, and answers
 * are fed back by calling onRequestPermissionsResult directly, because Robolectric shows no real
 * dialog.
 */
package com.drametia.miaon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LaunchTest extends GameTest {

    @Test
    public void launcherAsksOnlyMissingPermissionsAndStartsMainOnceEvenWhenDenied() {
        // This line is already in the log before any activity of this test is built.
        assertEquals(Arrays.asList("IsCollectAndroidID: false, IsCollectDeviceInfo: true"), logs("UNITY", ""));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        ActivityController<PermissionRequireActivity> launcher = Robolectric.buildActivity(PermissionRequireActivity.class).setup();
        ShadowActivity shadow = shadowOf(launcher.get());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        List<String> asked = Arrays.asList(request.requestedPermissions);
        // Thirteen permissions are asked for; INTERNET, granted above, is not among them.
        assertEquals(13, asked.size());
        assertFalse(asked.contains(Manifest.permission.INTERNET));
        // The request itself appears as a started activity with the system's permission action, so
        // it is taken off the queue here before the MainActivity check.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());

        int[] denied = new int[asked.size()];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The result is delivered twice, yet only one MainActivity start follows, as the null
        // check below shows.
        launcher.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        launcher.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertNull(shadow.getNextStartedActivity());
        // Denied permissions still lead on to MainActivity and close the launcher.
        assertTrue(launcher.get().isFinishing());
    }

    @Test
    public void launcherWithAllPermissionsGrantedStartsMainAtOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission that the package's manifest requests.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        PermissionRequireActivity launcher = Robolectric.buildActivity(PermissionRequireActivity.class).setup().get();
        // When nothing is missing, no request is made at all.
        assertNull(shadowOf(launcher).getLastRequestedPermission());
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void mainStartInitsEachPartAndMarksTheFirstLaunch() {
        MainActivity main = UnityHost.launch();
        // get(0) checks only the first message for each tag; later ones are not compared.
        assertEquals("init com.drametia.miaon.MainActivity", logs("GCloudVoiceEngine", "").get(0));
        // 10001 is the same channel string that GetChannel returns in AccountTest.
        assertEquals("init productCode=10001 adCode=20002", logs("QuickGameManager", "").get(0));
        assertEquals(Arrays.asList("package=com.drametia.miaongp", "enabled=true"), logs("CrashReport", ""));
        assertEquals(1, logs("QKCustomService", "launch").size());
        // Launch stores 1 under firstopenapp in the ztjytmp preferences; the 0 passed here is only
        // the default for a missing key.
        assertEquals(1, main.getSharedPreferences("ztjytmp", 0).getInt("firstopenapp", 0));
    }

    @Test
    public void eachLifecycleHookForwardsToTheSdkThenToCustomService() {
        // The activity is built directly, not through UnityHost.launch, so no permission step
        // runs; the controller walks through create, start, resume, pause, stop and destroy.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        List<String> hooks = new ArrayList<String>();
        // Any message starting with on counts, whatever its tag, and is recorded as tag.message.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith("on")) {
                hooks.add(item.tag + "." + item.msg);
            }
        }
        // QKCustomService hears only resume, stop and destroy, each right after QuickGameManager's
        // call of the same name; it gets no create, start or pause.
        assertEquals(Arrays.asList("QuickGameManager.onCreate", "QuickGameManager.onStart", "QuickGameManager.onResume",
                "QKCustomService.onResume", "QuickGameManager.onPause", "QuickGameManager.onStop", "QKCustomService.onStop",
                "QuickGameManager.onDestroy", "QKCustomService.onDestroy"), hooks);
    }
}
