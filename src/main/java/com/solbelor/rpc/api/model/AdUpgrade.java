/*
 * Upgrade offer from the server: version code, download link and message, parsed from JSON.
 */
package com.solbelor.rpc.api.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AdUpgrade
{
	public int		versionCode;
	public String	downloadUrl;
	public String	message;
	
	public static AdUpgrade parse(JSONObject obj) throws JSONException
	{
		AdUpgrade au = new AdUpgrade();
		
		// org.json getInt also accepts numeric strings; any missing key throws JSONException.
		au.versionCode = obj.getInt("versionCode");
		au.downloadUrl = obj.getString("downloadURL");
		au.message = obj.getString("message");
		
		return au;
	}
}
