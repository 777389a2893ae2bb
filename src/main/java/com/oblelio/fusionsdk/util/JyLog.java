/*
 * Wraps android.util.Log so every SDK message carries the one tag FusionSDK, which the tests
 * filter by.
 */
package com.oblelio.fusionsdk.util;

import android.util.Log;

public class JyLog {

    public static final String TAG = "FusionSDK";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
