/*
 * Shows short toasts from plain text or a string resource; both resource methods resolve the text
 * and then call showText.
 */
package com.solbelor.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil
{
	public static void showMessage(Context context, int resId)
	{
		showResource(context, resId);
	}
	
	public static void showResource(Context context, int resId)
	{
		// getString throws Resources.NotFoundException for an unknown id.
		showText(context, context.getString(resId));
	}
	
	public static void showText(Context context, String text)
	{
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
