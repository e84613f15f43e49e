/*
 * Fixed channel settings: one base URL, UTF-8 JSON content and a 15000 ms connection timeout; the
 * tests subclass it to change only the base URL.
 */
package com.solbelor.rpc.config;

public class ChannelConfig implements ChannelSettings
{
	@Override
	public String getBaseUrl()
	{
		return "http://apps.config.example/api/";
	}
	
	@Override
	public String getCharset()
	{
		return "UTF-8";
	}
	
	@Override
	public String getContentType()
	{
		return "application/json";
	}
	
	@Override
	public int getConnectionTimeout()
	{
		return 15000;
	}
}
