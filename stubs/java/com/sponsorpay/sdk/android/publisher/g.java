// Stand-in for the SponsorPay SDK's publisher: the offer-wall intent and the currency server,
// which keeps the coins the user has earned, starting at 0.
package com.sponsorpay.sdk.android.publisher;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sponsorpay.sdk.android.publisher.a.b;
import com.sponsorpay.sdk.android.publisher.a.d;

public class g {

    private static final String TAG = "SponsorPay";

    /** Coins earned in all; only a test's own call sets it. */
    public static int coins;
    private static int asked;

    public static Intent a(Activity activity, String userId, boolean shouldStayOpen, String token) {
        return new Intent("com.sponsorpay.sdk.android.publisher.OFFER_WALL")
                .putExtra("userId", userId).putExtra("token", token);
    }

    public static void a(Activity activity, String userId, d listener, String transactionId,
                         String token, String secret) {
        int delta = coins - asked;
        asked = coins;
        Log.i(TAG, "new coins " + delta + " for " + userId);
        listener.a(new b(delta));
    }
}
