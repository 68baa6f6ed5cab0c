// Stand-in for Umeng analytics' UmengApplication (see README): sets the device id, sends nothing.
package com.reactnative.um;

import android.app.Application;
import android.provider.Settings;

public class UmengApplication extends Application {
    public static String deviceId;

    @Override
    public void onCreate() {
        super.onCreate();
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
