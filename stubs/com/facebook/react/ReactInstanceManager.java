// Stand-in for React Native's ReactInstanceManager (see README): builds the modules, runs no JS.
package com.facebook.react;

import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.appregistry.AppRegistry;

public class ReactInstanceManager {
    private final ReactNativeHost mHost;
    private ReactApplicationContext mContext;

    ReactInstanceManager(ReactNativeHost host) {
        mHost = host;
    }

    public ReactApplicationContext getCurrentReactContext() {
        return mContext;
    }

    /**
     * Builds the context synchronously on the first call and reuses it afterwards; React Native
     * builds it on a background thread.
     */
    void runApplication(String appKey, Bundle launchOptions) {
        if (mContext == null) {
            mContext = new ReactApplicationContext(mHost.getApplication());
            for (ReactPackage reactPackage : mHost.getPackages()) {
                for (NativeModule module : reactPackage.createNativeModules(mContext)) {
                    mContext.addNativeModule(module);
                    Log.i("ReactNative", "native module " + module.getName());
                }
            }
        }
        Log.i("ReactNative", "JS bundle file (null: in the app) " + mHost.getJSBundleFile());
        mContext.getJSModule(AppRegistry.class).runApplication(appKey, launchOptions);
    }
}
