/*
 * Logger that is always enabled and writes each formatted message at info level under one fixed
 * tag.
 */
package com.solbelor.d.log;

import android.util.Log;

public class AndroidLogger extends AbstractLogger
{
	private static final String	TAG	= "Solbelor";
	
	@Override
	public boolean isEnabled()
	{
		return true;
	}
	
	@Override
	protected void print(Class<?> cls, Object... messages)
	{
		Log.i(TAG, format(cls, messages));
	}
}
