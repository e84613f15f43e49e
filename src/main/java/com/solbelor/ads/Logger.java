/*
 * Static helpers that write debug and info messages to the Android log under one tag.
 */
package com.solbelor.ads;

import android.util.Log;

public class Logger {

    private static final String TAG = "SolbelorAds";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
