// Stand-in for React Native's ReactActivityDelegate (see README).
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public class ReactActivityDelegate {
    private final Activity mActivity;

    /**
     * Ignores mainComponentName, which React Native stores and uses.
     */
    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        mActivity = activity;
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    ReactInstanceManager getReactInstanceManager() {
        return ((ReactApplication) mActivity.getApplication()).getReactNativeHost().getReactInstanceManager();
    }
}
