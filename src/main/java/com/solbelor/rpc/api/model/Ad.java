/*
 * One advertised app: its package, title, image link and download link.
 */
package com.solbelor.rpc.api.model;

public class Ad
{
	public String	packageName;
	public String	title;
	public String	imageUrl;
	public String	downloadUrl;
}
