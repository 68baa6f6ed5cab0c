/*
 * Launch activity that renders the "growthprotect" React component. Its delegate hands the
 * starting intent's extras to JS as launch options, so extras put on the intent reach the JS app
 * when it starts.
 */
package com.quarivel.growthprotect.activity;

import android.os.Bundle;

import com.facebook.react.ReactActivityDelegate;
import com.quarivel.growthprotect.base.BaseReactActivity;

public class MainActivity extends BaseReactActivity {

    @Override
    protected String getMainComponentName() {
        return "growthprotect";
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected Bundle getLaunchOptions() {
                return getIntent().getExtras();
            }
        };
    }
}
