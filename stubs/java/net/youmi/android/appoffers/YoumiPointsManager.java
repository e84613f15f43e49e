// Stand-in for the Youmi SDK's points account, which starts at 0.
package net.youmi.android.appoffers;

import android.content.Context;
import android.util.Log;

public class YoumiPointsManager {

    /** Points earned and not spent; only a test's own call sets it. */
    public static int points;

    public static int queryPoints(Context context) {
        return points;
    }

    public static boolean spendPoints(Context context, int amount) {
        if (amount > points) {
            return false;
        }
        points -= amount;
        Log.i("Youmi", "spent " + amount);
        return true;
    }
}
