/*
 * Receives a payment result handed back to this app as an intent extra, passes it to the
 * PayCallback last stored in the static field, and then closes at once. The extra is a JSON string
 * whose respCode and respMsg are forwarded. An absent, empty or unparsable result is reported as
 * code "0" with a failure message. PayModule stores itself as the callback before it starts a
 * payment, so that registration must happen before this activity opens.
 */
package com.quarivel.growthprotect.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quarivel.growthprotect.pay.PayCallback;
import com.quarivel.growthprotect.util.Netlog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CMBcallbackActivity extends Activity {

    public static final int CMB_REQUEST = 103;

    public static final String CALL_BACK_ACTIVITY = "callBackActivity";
    public static final String PACKAGE_NAME = "packageName";
    public static final String REQUEST_CODE = "requestCode";
    public static final String PROTOCOL = "protocol";
    //支付结果由callback返回
    public static final String RESULT = "result";


    /**
     * 启动或下载掌上生活的URL地址，表示CMBLife下载落地页
     */
    public static final String URL_CMBLIFE_REDIRECT = "http://cmblife.cmbchina.com/cmblife/download/mchAppRedirect.html";


    /**
     * CMBLife的包名
     */
    public static final String CMBLIFE_PACKAGE_NAME = "com.cmbchina.ccd.pluto.cmbActivity";


    /**
     * CMBLife的进入页面的全路径，在启动Activity时使用
     */
    public static final String CMBLIFE_ENTRANCE_ACTIVITY = CMBLIFE_PACKAGE_NAME + ".open.OpenSplashActivity";
    /**
     * Static, so it is shared by every instance. Each setPayCallback replaces the previous
     * receiver, and while it is null, results are dropped.
     */
    public static PayCallback payCallback;

    public static void setPayCallback(PayCallback payCallback) {
        CMBcallbackActivity.payCallback = payCallback;
    }

    /**
     * Does nothing when no callback is registered, so a result that arrives before registration is
     * lost.
     */
    public static void payCallback(String respCode,String respMsg) {
        if (payCallback != null) {
            payCallback.callback(respCode,respMsg);
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = getIntent().getStringExtra(RESULT);
        if (!TextUtils.isEmpty(result)) {
            Netlog.d("CMB pay callback result = " + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                // optString gives an empty string for a missing key, so {"respCode":"1000"}
                // reports "1000" with an empty respMsg instead of failing.
                payCallback(jsonObject.optString("respCode"), jsonObject.optString("respMsg"));
            } catch (JSONException e) {
                e.printStackTrace();
                payCallback("0", "支付失败");
            }

        } else {
            payCallback("0", "支付失败");
        }

        // Every path finishes here, so the activity only routes the result and never stays open.
        finish();
    }


    private Map<String, String> jsonStringToMap(String jsonString) throws Exception {
        JSONObject jsonObject = new JSONObject(jsonString);
        Map<String, String> resultMap = new HashMap<>();
        Iterator<String> iterator = jsonObject.keys();
        String key;
        String value;
        while (iterator.hasNext()) {
            key = iterator.next();
            value = jsonObject.getString(key);
            resultMap.put(key, value);
        }
        return resultMap;
    }

}
