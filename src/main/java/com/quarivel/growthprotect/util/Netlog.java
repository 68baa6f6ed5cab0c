/*
 * Writes a debug log line under the "Netlog" tag.
 */
package com.quarivel.growthprotect.util;

import android.util.Log;

public class Netlog {

    private static final String TAG = "Netlog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
