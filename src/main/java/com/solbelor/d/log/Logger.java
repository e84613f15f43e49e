/*
 * Logging contract that takes the calling class and any number of message parts.
 */
package com.solbelor.d.log;

public interface Logger
{
	void log(Class<?> cls, Object... messages);
}
