// Stand-in for React Native's ReactNativeHost (see README).
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
    private final Application mApplication;
    /**
     * Made eagerly here; React Native builds it lazily on first request.
     */
    private final ReactInstanceManager mReactInstanceManager = new ReactInstanceManager(this);

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    protected final Application getApplication() {
        return mApplication;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return mReactInstanceManager;
    }

    protected String getJSBundleFile() {
        return null;
    }

    protected abstract List<ReactPackage> getPackages();
}
