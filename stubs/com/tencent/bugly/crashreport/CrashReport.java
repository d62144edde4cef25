/*
 * Stand-in for the crash-reporting client: the served one talks only to its vendor's internet
 * server. It keeps each setting it is given and logs it.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class CrashReport {

    private static final Map<String, Object> settings = new HashMap<String, Object>();

    public static void initCrashReport(Context context) {
        keep("package", context.getPackageName());
    }

    public static void enableBugly(boolean enable) {
        keep("enabled", enable);
    }

    public static void setAppChannel(Context context, String appChannel) {
        keep("appChannel", appChannel);
    }

    public static void setAppVersion(Context context, String appVersion) {
        keep("appVersion", appVersion);
    }

    public static void setUserSceneTag(Context context, int tagId) {
        keep("userSceneTag", tagId);
    }

    public static void setUserId(Context context, String userId) {
        keep("userId", userId);
    }

    private static void keep(String name, Object value) {
        settings.put(name, value);
        Log.i("CrashReport", name + "=" + value);
    }
}
