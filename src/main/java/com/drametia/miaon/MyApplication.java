/*
 * Application subclass that only calls the base onCreate and adds no setup of its own.
 */
package com.drametia.miaon;

import android.app.Application;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
