/*
 * Returns null for every application passed in, naming no bundle file.
 */
package com.quarivel.growthprotect.bundle;

import android.app.Application;

public class JSBundleManager {

    public static String getJSbundleFile(Application mainApplication) {

        return null;
    }
}
