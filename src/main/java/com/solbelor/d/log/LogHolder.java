/*
 * Shared, reassignable logger instance; it defaults to the Android log implementation.
 */
package com.solbelor.d.log;

public class LogHolder
{
	public static Logger	logger	= new AndroidLogger();
}
