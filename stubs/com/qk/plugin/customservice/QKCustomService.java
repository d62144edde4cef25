/*
 * Stand-in for the customer-service panel, which no registry serves: it logs what it is asked to show.
 */
package com.qk.plugin.customservice;

import android.app.Activity;
import android.util.Log;

public class QKCustomService {

    private static final String TAG = "QKCustomService";
    private static final QKCustomService instance = new QKCustomService();

    public static QKCustomService getInstance() {
        return instance;
    }

    public void launch(Activity activity, CustomServiceBean customServiceBean) {
        Log.i(TAG, "launch " + customServiceBean);
    }

    public void showCustomService(Activity activity, CustomServiceBean customServiceBean) {
        Log.i(TAG, "showCustomService " + customServiceBean);
    }

    public void showFloatMenu(Activity activity) {
        Log.i(TAG, "showFloatMenu");
    }

    public void closeFloatMenu(Activity activity) {
        Log.i(TAG, "closeFloatMenu");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }
}
