// Stand-in for the Tapjoy SDK's connection: keeps the user's points balance, which starts at 0.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

public class b {

    private static final String TAG = "Tapjoy";
    private static final String CURRENCY = "points";
    private static b connected;

    /** What the user has earned and not spent; only a test's own call sets it. */
    public int points;

    public static void a(Context context, String appId, String secret) {
        Log.i(TAG, "connect " + appId);
        connected = new b();
    }

    public static b a() {
        return connected;
    }

    public void a(l notifier) {
        Log.i(TAG, "balance " + points);
        notifier.a(CURRENCY, points);
    }

    public void a(int amount, m notifier) {
        if (amount <= points) {
            points -= amount;
            Log.i(TAG, "spent " + amount);
            notifier.b(CURRENCY, points);
        } else {
            notifier.b("balance too low");
        }
    }

    public void b() {
        Log.i(TAG, "show offers");
    }
}
