package com.solbelor.pay;

import android.content.Context;
import android.content.SharedPreferences;

public class PayUtil
{
	public static final String	PREFS	= "pay";
	public static final String	POINTS	= "points";
	
	/**
	 * Adds to the balance kept under key, or under POINTS when key is null.
	 */
	public static void addPoints(Context context, int points, String key)
	{
		String name = key == null ? POINTS : key;
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		prefs.edit().putInt(name, prefs.getInt(name, 0) + points).commit();
	}
}
