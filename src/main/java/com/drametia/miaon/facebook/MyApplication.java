/*
 * Reads two boolean switches from the application's manifest meta-data at process start, hands
 * them to GataAgent, logs them, and then initializes GataAgent with this application.
 */
package com.drametia.miaon.facebook;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.drametia.miaon.gaeaagent.GataAgent;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        //是否采集 androidid 信息，由 meta-data 配置
        try {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getBoolean returns false when the key is absent, so a missing entry turns
            // that collection off.
            boolean isCollectAndroidID = appInfo.metaData.getBoolean("IsCollectAndroidID");
            GataAgent.setCollectAndroidID(isCollectAndroidID);
            //	是否采集设备信息，由 meta-data 配置
            boolean isCollectDeviceInfo = appInfo.metaData.getBoolean("IsCollectDeviceInfo");
            GataAgent.setCollectDeviceInfo(isCollectDeviceInfo);
            Log.i("UNITY", String.format("IsCollectAndroidID: %s, IsCollectDeviceInfo: %s", isCollectAndroidID, isCollectDeviceInfo));
        }catch ( PackageManager.NameNotFoundException e ) {
            e.printStackTrace();
        }

        // Sits outside the try, so initialization runs even when the package lookup throws and the
        // flags were never set.
        GataAgent.initApplication(this);
    }
}
