/*
 * A React Native host activity that keeps the screen on and drops touch-downs that follow too
 * quickly.
 */
package com.quarivel.growthprotect.base;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.facebook.react.ReactActivity;

public class BaseReactActivity extends ReactActivity {

    private long firstDownTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long curDownTime = System.currentTimeMillis();
            // A down within 300 ms of the last accepted one is dropped, and the reference time
            // stays put: downs at 1000, 1200 and 1350 ms pass, drop, pass. Move and up events are
            // still dispatched.
            if (curDownTime - firstDownTime < 300) {
                return false;
            } else {
                firstDownTime = curDownTime;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
