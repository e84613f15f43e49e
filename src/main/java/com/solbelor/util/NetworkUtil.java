package com.solbelor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solbelor.offerwall.OfferWallHelper;

public class NetworkUtil
{
	/**
	 * Checks the network of the activity that OfferWallHelper is showing offers for.
	 */
	public static boolean isAvailable()
	{
		ConnectivityManager manager = (ConnectivityManager) OfferWallHelper.currentActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		
		return info != null && info.isConnected();
	}
}
