// Stand-in for the SmartMad SDK's banner view: a plain view that keeps its listener.
package com.madhouse.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    private AdListener listener;

    public AdView(Context context, AttributeSet attrs, int defStyle, String adId, int interval,
                  int animation, int size, boolean test) {
        super(context, attrs, defStyle);
        Log.i("SmartMad", "banner " + adId);
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }
}
