/*
 * Small activity helpers: whether the activity is restricted, and the device's Android ID used as
 * the user id.
 */
package com.solbelor.util;

import android.app.Activity;
import android.provider.Settings;

public class ActivityUtil
{
	public static boolean isRestricted(Activity activity)
	{
		return activity.isRestricted();
	}
	
	public static String getUserId(Activity activity)
	{
		return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
