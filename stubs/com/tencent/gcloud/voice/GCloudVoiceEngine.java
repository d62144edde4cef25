/*
 * Stand-in for the voice engine, whose native library no registry serves: it logs the call.
 */
package com.tencent.gcloud.voice;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GCloudVoiceEngine {

    private static final GCloudVoiceEngine instance = new GCloudVoiceEngine();

    public static GCloudVoiceEngine getInstance() {
        return instance;
    }

    public void init(Context context, Activity activity) {
        Log.i("GCloudVoiceEngine", "init " + activity.getLocalClassName());
    }
}
