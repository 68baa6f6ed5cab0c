/*
 * Application object that hosts React Native. Its host offers the pay and app-info packages to the
 * bridge and asks JSBundleManager for the bundle file. That lookup uses the static application
 * reference, which onCreate fills, so the bundle lookup only sees this object once onCreate has
 * run.
 */
package com.quarivel.growthprotect;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.reactnative.um.UmengApplication;
import com.quarivel.growthprotect.bundle.JSBundleManager;
import com.quarivel.growthprotect.modules.AppInfo.AppInfoReactPackage;
import com.quarivel.growthprotect.modules.pay.PayReactPackage;

import java.util.Arrays;
import java.util.List;

public class CZBApplication extends UmengApplication implements ReactApplication {

    public static Application mainApplication;

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(new PayReactPackage(), new AppInfoReactPackage());
        }

        @Override
        protected String getJSBundleFile() {
            return JSBundleManager.getJSbundleFile(mainApplication);
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set after the base onCreate. Until this line runs, getJSBundleFile passes null
        // to JSBundleManager.
        mainApplication = this;
    }
}
