/*
 * Callback given to AdConfig.init; the game loads its ads in it.
 */
package com.solbelor.ads;

public interface BannerListener {

    void onLoadFinished();
}
