/*
 * Settings a channel needs: base URL, charset, content type and timeout.
 */
package com.solbelor.rpc.config;

public interface ChannelSettings
{
	String getBaseUrl();
	
	String getCharset();
	
	String getContentType();
	
	int getConnectionTimeout();
}
