// Stand-in for the AdMob SDK's banner view: a plain view that logs its requests and reports each
// ad as received.
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class AdView extends View implements a_2 {

    private final String adUnitId;
    private b listener;

    public AdView(Activity activity, d size, String adUnitId) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void a(b listener) {
        this.listener = listener;
    }

    public void a(c request) {
        Log.i("AdMob", "request " + adUnitId);
        if (listener != null) {
            listener.a(this);
        }
    }
}
