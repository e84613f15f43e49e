/*
 * Download details for the more-games app: link, version code and file name.
 */
package com.solbelor.rpc.api.model;

public class MoreGamesResponse
{
	public String	downloadUrl;
	public int		versionCode;
	public String	fileName;
}
