/*
 * Launch screen that asks for any listed runtime permissions the app lacks, then opens
 * MainActivity and finishes itself. Below API 23 it moves on at once. Otherwise it checks each
 * listed permission, requests the missing ones in one batch, and moves on when the answer returns,
 * whatever the user chose. The mainActivityHasStarted flag keeps MainActivity from being opened
 * twice by this instance.
 */
package com.drametia.miaon;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequireActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private static final int REQUEST_PERMISSION_CODE = 0xff;
    private static final int OVERLAY_PERMISSION_REQ_CODE = 1;
    /**
     * Set on the first call to onPermissionRemindOk. Any later call does nothing.
     */
    private boolean mainActivityHasStarted = false;
    // 在这里添加App所需要的所有权限
    private final String[] manifestPermissions = {
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.VIBRATE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.BROADCAST_STICKY,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.RECEIVE_BOOT_COMPLETED,
            Manifest.permission.REORDER_TASKS,
            Manifest.permission.READ_SYNC_SETTINGS,
            Manifest.permission.WRITE_SYNC_SETTINGS,
    };
    /**
     * Empty horizontal layout used as the content view while the permission dialog is shown.
     */
    private LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        setContentView(layout);
        startCheckPermission();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void applyAlterWindowPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean canDraw = Settings.canDrawOverlays(this);
            if (!canDraw) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            Settings.canDrawOverlays(this);
        }
    }

    public void startCheckPermission() {
        // Before API 23 permissions are settled at install time, so there is nothing to ask and
        // MainActivity opens straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //6.0才用动态权限
            onPermissionRemindOk();
            Log.i("Unity", "onPermissionRemindOk Because SDK version is less than 23");
            return;
        }

        List<String> permissionsNeedReq = new ArrayList<String>();
        String permission;
        int hasPermission;

        Log.i("Unity", "Prepare Check Permissions");
        for (int i = 0; i < manifestPermissions.length; ++i) {
            permission = manifestPermissions[i];
            // Every listed permission not reported as granted is gathered for one combined
            // request.
            hasPermission = ContextCompat.checkSelfPermission(this, permission);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                permissionsNeedReq.add(permission);
            }
        }
        Log.i("Unity", "Finish Check Permissions");

        if (permissionsNeedReq.size() > 0) {
            Log.i("Unity", "request user for permission: " + TextUtils.join("|", permissionsNeedReq));
            // The user's answer comes back in onRequestPermissionsResult tagged with
            // REQUEST_PERMISSION_CODE, which is how it is told apart from other results.
            ActivityCompat.requestPermissions(this,
                    permissionsNeedReq.toArray(new String[0]),
                    REQUEST_PERMISSION_CODE);
        } else {
            // Nothing is missing, so no dialog is shown.
            onPermissionRemindOk();
            Log.i("Unity", "onPermissionRemindOk Because all permission is required");
        }
    }

    private void onPermissionRemindOk() {
        if (!mainActivityHasStarted) {
            mainActivityHasStarted = true;
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // Finishing here removes this screen, so going back from MainActivity does not return
            // to it.
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults are not checked: MainActivity opens whether the user granted or denied.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            onPermissionRemindOk();
        }
    }
}
