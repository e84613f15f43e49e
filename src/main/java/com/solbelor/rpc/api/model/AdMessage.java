/*
 * Title and text sent with an ad answer, read by a static parser that throws if either key is
 * absent.
 */
package com.solbelor.rpc.api.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AdMessage
{
	public String	title;
	public String	message;
	
	public static AdMessage parse(JSONObject obj) throws JSONException
	{
		AdMessage am = new AdMessage();
		
		am.title = obj.getString("title");
		am.message = obj.getString("message");
		
		return am;
	}
}
