/*
 * Turns a JSON array of ad objects into Ad instances, keeping their order.
 */
package com.solbelor.rpc.api.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdListParser
{
	public static List<Ad> parse(JSONArray array) throws JSONException
	{
		List<Ad> ads = new ArrayList<Ad>();
		
		for (int i = 0; i < array.length(); i++)
		{
			JSONObject obj = array.getJSONObject(i);
			Ad ad = new Ad();
			
			// getString throws JSONException for any missing key, so one bad entry fails the whole
			// list; the link keys are spelled with URL in capitals.
			ad.packageName = obj.getString("packageName");
			ad.title = obj.getString("title");
			ad.imageUrl = obj.getString("imageURL");
			ad.downloadUrl = obj.getString("downloadURL");
			
			ads.add(ad);
		}
		
		return ads;
	}
}
