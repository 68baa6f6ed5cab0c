/*
 * Runs a background loop that pings one target about every 20 seconds and hands the loss and delay
 * to a callback until stopped. startPing starts the thread, so it can be called only once per
 * instance. stopPing clears the volatile flag and interrupts any sleep so the loop exits.
 */
package com.quarivel.growthprotect.modules.AppInfo;

import android.text.TextUtils;

import com.quarivel.growthprotect.util.Netlog;
import com.quarivel.growthprotect.util.PingUtil;

public class PingThread extends Thread {

    private String targetUrl;
    private volatile boolean threadRunning = true;
    private PingThreadCallback pingThreadCallback;

    public PingThread(PingThreadCallback pingThreadCallback) {
        this.pingThreadCallback = pingThreadCallback;
    }

    public boolean isRunning() {
        return threadRunning;
    }

    public void startPing(String targetUrl) {
        this.targetUrl = targetUrl;
        threadRunning = true;
        start();
    }

    public void stopPing() {
        threadRunning = false;
        interrupt();
    }


    @Override
    public void run() {
        while (threadRunning) {
            if (TextUtils.isEmpty(targetUrl)) {
                break;
            }
            try {
                String str = PingUtil.getPingPacket(targetUrl, 10, 50);
                // The ping result is read as "loss&&delay", so "0&&35" gives loss 0 and delay 35.
                // A malformed string throws and lands in the catch.
                String[] dataBuffer = str.split("&&");
                int delay = Integer.parseInt(dataBuffer[1]);
                int loss = Integer.parseInt(dataBuffer[0]);
                // Checking the flag again stops a ping that finished after stopPing from reaching
                // the callback.
                if (pingThreadCallback != null && threadRunning) {
                    pingThreadCallback.callback(delay, loss);
                }
                Netlog.d("native delay = " + delay + "  lossPercent = " + loss);
                //延时20s再去ping
                Thread.sleep(20000);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    // After a failure it waits the same 20 s before retrying unless already
                    // stopped, and an interrupt here just ends the wait.
                    if (threadRunning) Thread.sleep(20000);
                } catch (InterruptedException stopped) {
                }
            }
        }
    }

    public interface PingThreadCallback {
        void callback(int delay, int loss);
    }

}
