// Stand-in for the SmartMad SDK: the banner listener.
package com.madhouse.android.ads;

public interface AdListener {

    void onAdEvent(AdView view, int event);

    void onAdFullScreenStatus(boolean fullScreen);
}
