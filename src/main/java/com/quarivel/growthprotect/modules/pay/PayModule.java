/*
 * A React Native module that starts a card payment from JavaScript and reports the outcome back as
 * a cmbEvent. cmbPushData first registers this module as CMBcallbackActivity's static callback,
 * then hands the protocol to PayManager. The result later arrives in callback.
 */
package com.quarivel.growthprotect.modules.pay;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.quarivel.growthprotect.activity.CMBcallbackActivity;
import com.quarivel.growthprotect.pay.PayCallback;
import com.quarivel.growthprotect.pay.PayManager;

public class PayModule extends ReactContextBaseJavaModule implements PayCallback {

    private ReactApplicationContext reactApplicationContext;

    public PayModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactApplicationContext = reactContext;
    }

    @Override
    public String getName() {
        return "CMBLifeManager";
    }

    @ReactMethod
    public void cmbPushData(final String protocol) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Registering before paying matters, because a result delivered with no registered
                // callback is dropped. Only the latest registered instance receives results.
                CMBcallbackActivity.setPayCallback(PayModule.this);
                PayManager.payCMBCard(reactApplicationContext, protocol);
            }
        });
    }

    @Override
    public void callback(String respCode, String respMsg) {
        // Emits respCode and respMsg as strings, for example respCode "0" with the failure text
        // when the returned result was missing or unreadable.
        if (reactApplicationContext != null) {
            WritableMap params = Arguments.createMap();
            params.putString("respCode", respCode);
            params.putString("respMsg", respMsg);
            reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("cmbEvent", params);
        }
    }
}
