/*
 * Two alternative display actions; a dispatcher runs exactly one of them.
 */
package com.solbelor.dispatch;

public interface ShowCallback
{
	void showFirst();
	
	void showSecond();
}
