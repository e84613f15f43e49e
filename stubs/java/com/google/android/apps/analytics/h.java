// Stand-in for the Google Analytics tracker: logs what it is asked to track.
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public class h {

    private static final String TAG = "Analytics";
    private static final h tracker = new h();

    public static h a() {
        return tracker;
    }

    public void a(String key, Context context) {
        Log.i(TAG, "start " + key);
    }

    public void a(String page) {
        Log.i(TAG, "page view " + page);
    }

    public void b() {
        Log.i(TAG, "dispatch");
    }

    public void d() {
        Log.i(TAG, "stop");
    }
}
