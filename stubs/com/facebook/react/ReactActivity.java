// Stand-in for React Native's ReactActivity (see README).
package com.facebook.react;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class ReactActivity extends AppCompatActivity {
    private final ReactActivityDelegate mDelegate = createReactActivityDelegate();

    protected String getMainComponentName() {
        return null;
    }

    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the app at once without a root view; React Native loads JS asynchronously.
        mDelegate.getReactInstanceManager().runApplication(getMainComponentName(), mDelegate.getLaunchOptions());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDelegate.getReactInstanceManager().getCurrentReactContext().onHostResume(this);
    }
}
