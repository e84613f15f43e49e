// Stand-in for the Flurry analytics SDK: logs the sessions and events it is given.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class f {

    private static final String TAG = "Flurry";

    public static void a(Context context, String key) {
        Log.i(TAG, "session start " + key);
    }

    public static void a(Context context) {
        Log.i(TAG, "session end");
    }

    public static void a(String event) {
        Log.i(TAG, "event " + event);
    }
}
