/*
 * Robolectric tests that start MainActivity and then drive the native modules, the deep-link
 * activity and the payment callback activity. The React context records each JS call in jsCalls
 * instead of running JS. The tests check both the intents the app starts and these recorded calls;
 * after start, index 0 of jsCalls is the runApplication call.
 */
package com.quarivel.growthprotect;

import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static com.quarivel.growthprotect.activity.CMBcallbackActivity.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.quarivel.growthprotect.activity.CMBcallbackActivity;
import com.quarivel.growthprotect.activity.MainActivity;
import com.quarivel.growthprotect.activity.SchemeActivity;
import com.quarivel.growthprotect.modules.AppInfo.AppInfoModule;
import com.quarivel.growthprotect.modules.AppInfo.PingThread;
import com.quarivel.growthprotect.modules.pay.PayModule;
import com.reactnative.um.UmengApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * These fields are filled by start, and each test calls start before reading them.
     */
    private MainActivity activity;
    private ReactApplicationContext context;
    private AppInfoModule rnManager;

    private void start(Intent intent) {
        // setup() drives the activity from create through resume, so the app has run and the
        // current activity is recorded before the context is read.
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        context = ((ReactApplication) activity.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
        rnManager = context.getNativeModule(AppInfoModule.class);
    }

    private Intent startedActivity() {
        // Idles the main looper so posted work runs, then pops the next started intent. It returns
        // null once none remain.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private boolean keepsScreenOn() {
        // Idling first lets a flag change posted to the main looper land before the window flags
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        return (activity.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void startBuildsModulesAndRunsJsApp() {
        start(null);
        assertEquals("CMBLifeManager", context.getNativeModule(PayModule.class).getName());
        assertEquals("RNManager", rnManager.getName());
        // With no intent there are no extras, so the launch options in the first JS call are null.
        assertEquals(asList("runApplication", "growthprotect", null), context.jsCalls.get(0));
        assertTrue(keepsScreenOn());
    }

    @Test
    public void secondTouchWithin300msIsIgnored() throws InterruptedException {
        start(null);
        // A consuming listener makes dispatch return true whenever the activity lets an event
        // through.
        activity.findViewById(android.R.id.content).setOnTouchListener((view, event) -> true);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertTrue(activity.dispatchTouchEvent(down));
        // The same touch sent again at once is dropped, so dispatch returns false.
        assertFalse(activity.dispatchTouchEvent(down));
        Thread.sleep(300);
        assertTrue(activity.dispatchTouchEvent(down));
    }

    @Test
    public void czbLinkOpensMainActivityWithLaunchOptions() {
        // Only the last link, with the czb scheme and the href host, is expected to start an
        // activity. SchemeActivity finishes for all three links.
        for (String link : new String[]{"czb://other/page", "http://href/page", "czb://href/page?id=1"}) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            assertTrue(Robolectric.buildActivity(SchemeActivity.class, view).create().get().isFinishing());
        }
        Intent started = startedActivity();
        // A second poll returning null shows that exactly one intent was started.
        assertNull(startedActivity());
        // Starting MainActivity with that intent turns its extras into the launch options, which
        // are the third element of the runApplication call.
        start(started);
        Bundle launchOptions = (Bundle) context.jsCalls.get(0).get(2);
        assertEquals("NATIVE", launchOptions.getString("jumpType"));
        assertEquals("czb://href/page?id=1", launchOptions.getString("jumpContent"));
    }

    @Test
    public void rnManagerConstantsAndPages() {
        start(null);
        Map<String, Object> constants = rnManager.getConstants();
        assertEquals("1.0.0", constants.get("appVersion"));
        assertEquals(Build.VERSION.RELEASE, constants.get("deviceInfo"));
        assertEquals(Build.MODEL, constants.get("deviceName"));
        assertEquals("com.quarivel.growthprotect", constants.get("bundleId"));
        // This is compared with UmengApplication's static deviceId rather than a fixed string.
        assertEquals(UmengApplication.deviceId, constants.get("deviceId"));
        rnManager.grade();
        assertEquals("market://details?id=com.quarivel.growthprotect", startedActivity().getDataString());
        rnManager.openSetting();
        Intent settings = startedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The settings intent targets this app through a "package:" URI.
        assertEquals("package:com.quarivel.growthprotect", settings.getDataString());
    }

    @Test
    public void pingEmitsLossAndDelayUntilStopped() throws Exception {
        start(null);
        // pingThread is private, so it is read through reflection.
        Field pingThread = AppInfoModule.class.getDeclaredField("pingThread");
        pingThread.setAccessible(true);
        // An empty host is pinged first and its thread is joined. The later count of two calls
        // means this run is expected to emit no event.
        rnManager.startPing("");
        ((PingThread) pingThread.get(rnManager)).join(5000);
        rnManager.startPing("127.0.0.1");
        // Polls for up to 60 s (600 × 100 ms) until one event follows runApplication.
        for (int i = 0; i < 600 && context.jsCalls.size() < 2; i++) {
            Thread.sleep(100);
        }
        // The field is read after the second startPing, so it holds the thread pinging 127.0.0.1.
        PingThread thread = (PingThread) pingThread.get(rnManager);
        rnManager.stopPing();
        thread.join(5000);
        assertFalse(thread.isAlive());
        // Two calls means runApplication plus exactly one PingEvent, with nothing emitted after
        // stopping.
        assertEquals(2, context.jsCalls.size());
        // A recorded emit call holds the method name, the event name and then the payload map.
        assertEquals("PingEvent", context.jsCalls.get(1).get(1));
        Map<?, ?> ping = (Map<?, ?>) context.jsCalls.get(1).get(2);
        assertEquals(0, ping.get("loss"));
        assertTrue(ping.containsKey("delay"));
    }

    @Test
    public void authorizationAndIdleTimer() {
        start(null);
        List<Object> answers = new ArrayList<>();
        Callback answer = args -> answers.add(asList(args));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        rnManager.checkCameraAuthorization(answer);
        rnManager.checkMicAuthorization(answer);
        // The granted camera answers 200 with a message, while the mic, never granted, answers
        // only 404.
        assertEquals(asList(asList(200, "已授权"), asList(404)), answers);

        rnManager.settingIdleTimer(false);
        // false clears the keep-screen-on flag, and true sets it again below.
        assertFalse(keepsScreenOn());
        rnManager.settingIdleTimer(true);
        assertTrue(keepsScreenOn());
    }

    @Test
    public void cmbPushDataOpensCmbLifeOrItsDownloadPage() {
        start(null);
        PayModule cmbLifeManager = context.getNativeModule(PayModule.class);
        cmbLifeManager.cmbPushData("cmblife://pay?id=1");
        // CMB Life is not installed yet, so PayManager falls back to the redirect URL.
        assertEquals(URL_CMBLIFE_REDIRECT, startedActivity().getDataString());

        PackageInfo cmbLife = new PackageInfo();
        cmbLife.packageName = CMBLIFE_PACKAGE_NAME;
        // Registering the package makes PayManager's installed check succeed, which switches it to
        // the explicit intent.
        shadowOf(activity.getPackageManager()).installPackage(cmbLife);
        cmbLifeManager.cmbPushData("cmblife://pay?id=1");
        Intent pay = startedActivity();
        assertEquals(CMBLIFE_ENTRANCE_ACTIVITY, pay.getComponent().getClassName());
        assertEquals("com.quarivel.growthprotect", pay.getStringExtra(PACKAGE_NAME));
        assertEquals(CMBcallbackActivity.class.getName(), pay.getStringExtra(CALL_BACK_ACTIVITY));
        assertEquals(CMB_REQUEST, pay.getIntExtra(REQUEST_CODE, 0));
        assertEquals("cmblife://pay?id=1", pay.getStringExtra(PROTOCOL));

        // One well-formed result followed by two unusable ones, empty and not JSON.
        for (String result : new String[]{"{\"respCode\":\"1000\",\"respMsg\":\"支付成功\"}", "", "not json"}) {
            Intent answer = new Intent().putExtra(RESULT, result);
            assertTrue(Robolectric.buildActivity(CMBcallbackActivity.class, answer).create().get().isFinishing());
        }
        // Unusable results are expected to emit respCode "0" with a failure message rather than be
        // dropped.
        List<Object> failed = asList("emit", "cmbEvent", Map.of("respCode", "0", "respMsg", "支付失败"));
        // subList skips index 0, the runApplication call, leaving one cmbEvent per callback in
        // order.
        assertEquals(asList(asList("emit", "cmbEvent", Map.of("respCode", "1000", "respMsg", "支付成功")), failed, failed),
                context.jsCalls.subList(1, context.jsCalls.size()));
    }
}
