/*
 * A React Native module registered as "RNManager" that gives JavaScript app and device constants
 * along with native actions. The constants come from the static application instance and from
 * build info. startPing replaces the current PingThread with a new one, which reports each result
 * through callback as a PingEvent to JavaScript. The permission checks answer through a Callback.
 * openSetting and settingIdleTimer act on the current activity, so each does nothing while no
 * activity is attached.
 */
package com.quarivel.growthprotect.modules.AppInfo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.view.WindowManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.reactnative.um.UmengApplication;
import com.quarivel.growthprotect.CZBApplication;
import com.quarivel.growthprotect.util.AppUtil;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class AppInfoModule extends ReactContextBaseJavaModule implements PingThread.PingThreadCallback {
    private static final String APP_VERSION_NAME = "appVersion";
    private static final String APP_SYSTEM_VERSION = "deviceInfo";
    private static final String APP_SYSTEM_MODEL = "deviceName";
    private static final String APP_BUNDLE_ID = "bundleId";
    private static final String DEVICE_ID = "deviceId";
    private ReactApplicationContext reactContext;

    /**
     * A thread is created here but not started, so calling stopPing before any startPing only
     * clears its flag.
     */
    private PingThread pingThread = new PingThread(this);

    public AppInfoModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    @Override
    public String getName() {
        return "RNManager";
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // Keys are the names JavaScript reads, such as appVersion and deviceName. The values are
        // computed each time this method runs.
        Map<String, Object> constants = new HashMap<>();
        constants.put(APP_VERSION_NAME, AppUtil.getAppVersionName(CZBApplication.mainApplication));
        constants.put(APP_SYSTEM_VERSION, Build.VERSION.RELEASE);
        constants.put(APP_SYSTEM_MODEL, Build.MODEL);
        constants.put(APP_BUNDLE_ID, CZBApplication.mainApplication.getPackageName());
        constants.put(DEVICE_ID, UmengApplication.deviceId);
        return constants;
    }


    @ReactMethod
    public void grade() {

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtil.goGrade(CZBApplication.mainApplication);
            }
        });
    }

    @ReactMethod
    public void startPing(String url) {
        // A Thread can be started only once, so each startPing stops the old thread and builds a
        // new one. Two calls in a row leave one thread pinging the latest url.
        if (pingThread != null) {
            pingThread.stopPing();
        }
        pingThread = new PingThread(this);
        pingThread.startPing(url);
    }


    /**
     * Runs on the ping thread, not the UI thread, and emits integer delay and loss, for example
     * {delay: 35, loss: 0}.
     */
    @Override
    public void callback(int delay, int loss) {
        if (reactContext != null) {
            WritableMap writableMap = Arguments.createMap();
            writableMap.putInt("delay", delay);
            writableMap.putInt("loss", loss);
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("PingEvent", writableMap);
        }
    }

    @ReactMethod
    public void stopPing() {
        if (pingThread != null) {
            pingThread.stopPing();
        }
    }

    @ReactMethod
    public void checkCameraAuthorization(final Callback callback) {
        // With no current activity the callback is never invoked, so JavaScript waiting on it gets
        // no answer. Granted yields 200 plus a message, and anything else yields a lone 404.
        if (reactContext != null && reactContext.getCurrentActivity() != null) {
            boolean isAuthorized = checkPermission(reactContext.getCurrentActivity(), Manifest.permission.CAMERA);
            if (isAuthorized) {
                callback.invoke(200, "已授权");
            } else {
                callback.invoke(404);
            }
        }
    }


    @ReactMethod
    public void checkMicAuthorization(final Callback callback) {
        // Same contract as the camera check, applied to the record-audio permission.
        if (reactContext != null && reactContext.getCurrentActivity() != null) {
            boolean isAuthorized = checkPermission(reactContext.getCurrentActivity(), Manifest.permission.RECORD_AUDIO);
            if (isAuthorized) {
                callback.invoke(200, "已授权");
            } else {
                callback.invoke(404);
            }
        }
    }


    @ReactMethod
    public void openSetting() {
        if (reactContext != null && reactContext.getCurrentActivity() != null) {
            // Opens this app's details page in system settings. NEW_TASK is needed because the
            // start goes through the application context rather than an activity.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", reactContext.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            reactContext.startActivity(intent);
        }
    }

    private boolean checkPermission(Context context, String permission) {
        boolean result = true;
        // Any result other than PERMISSION_GRANTED counts as denied. Below Android M the support
        // PermissionChecker is used, which can also report a denial through app ops.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED) {
                result = false;
            }
        } else if (PermissionChecker.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED) {
            result = false;
        }
        return result;
    }


    /*
    开启或者关闭自动锁屏
     */
    @ReactMethod
    public void settingIdleTimer(final boolean open) {
        // Window flags must change on the UI thread, so the activity is looked up there. true
        // keeps the screen on, and false clears the flag so the screen can lock again.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != reactContext && null != reactContext.getCurrentActivity()) {
                    if (open) {
                        reactContext.getCurrentActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } else {
                        reactContext.getCurrentActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                    }
                }
            }
        });

    }

}
