// Stand-in for the Youmi SDK's offer wall.
package net.youmi.android.appoffers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Both methods only log; nothing is stored or shown.
 */
public class YoumiOffersManager {

    public static void init(Context context, String appId, String secret) {
        Log.i("Youmi", "init " + appId);
    }

    public static void showOffers(Activity activity, int type) {
        Log.i("Youmi", "show offers");
    }
}
