/*
 * Builds JSON request bodies from device, locale and package values and posts them to named
 * interfaces through an RpcChannel, turning every URISyntaxException, IOException or JSONException
 * into an ApiException. A shared static instance is created with a default ChannelConfig. Its
 * channel is built once in the constructor and reused by every call except loadMoreGames, which
 * builds a fresh HttpRpcChannel from the same config. Only loadBannerAds and loadMoreGames read
 * the reply; the submit methods discard it.
 */
package com.solbelor.d.api;

import com.solbelor.rpc.api.model.AdListParser;
import com.solbelor.rpc.api.model.AdMessage;
import com.solbelor.rpc.api.model.AdResponse;
import com.solbelor.rpc.api.model.AdUpgrade;
import com.solbelor.rpc.api.model.MoreGamesResponse;
import com.solbelor.rpc.config.ChannelConfig;
import com.solbelor.rpc.RpcChannel;
import com.solbelor.rpc.error.ApiException;
import com.solbelor.d.http.HttpRpcChannel;

import java.io.IOException;
import java.net.URISyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdService
{
	/**
	 * Built when the class initialises, so the channel and its HTTP client exist before the first
	 * call.
	 */
	public static AdService instance = new AdService(new ChannelConfig());
	
	protected ChannelConfig config;
	protected RpcChannel channel;
	
	/**
	 * Keeps config so that loadMoreGames can build its own channel later.
	 */
	protected AdService(ChannelConfig config)
	{
		this.config = config;
		
		try
		{
			channel = new HttpRpcChannel(config);
		}
		
		catch (URISyntaxException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends all seven values under keys matching their parameter names. The reply must hold an ads
	 * array and an integer percentage; if either is missing, a JSONException is raised and
	 * reported as ApiException.
	 */
	public AdResponse loadBannerAds(String imei, String lan, String con, int os, String pname, String buildType, String imsi) throws ApiException
	{
		try
		{
			JSONObject req = new JSONObject();
			
			req.put("imei", imei);
			req.put("lan", lan);
			req.put("con", con);
			req.put("os", os);
			req.put("pname", pname);
			req.put("buildType", buildType);
			req.put("imsi", imsi);
			
			String ret = channel.postJson("loadBannerads", req.toString());
			
			JSONObject retObj = new JSONObject(ret);
			JSONArray adsArray = retObj.getJSONArray("ads");
			
			AdResponse resp = new AdResponse();
			
			resp.ads = AdListParser.parse(adsArray);
			resp.percentage = retObj.getInt("percentage");
			
			// adMessage is optional: any failure while reading or parsing it is ignored, and the
			// field keeps its default.
			try
			{
				resp.adMessage = AdMessage.parse(retObj.getJSONObject("adMessage"));
			}
			
			catch (Exception e)
			{
				
			}
			
			// adUpgrade and paymentPackage share one try block, so if adUpgrade is absent or fails
			// to parse, paymentPackage is not read even when it is present.
			try
			{
				resp.adUpgrade = AdUpgrade.parse(retObj.getJSONObject("adUpgrade"));
				resp.paymentPackage = retObj.getString("paymentPackage");
			}
			
			catch (Exception e)
			{
				
			}
			
			return resp;
		}
		
		catch (URISyntaxException e)
		{
			throw new ApiException(e);
		}
		
		catch (IOException e)
		{
			throw new ApiException(e);
		}
		
		catch (JSONException e)
		{
			throw new ApiException(e);
		}
	}
	
	/**
	 * Unlike the other calls, it posts over a new HttpRpcChannel built from config rather than the
	 * shared channel. The reply must contain downloadURL, versionCode and fileName.
	 */
	public MoreGamesResponse loadMoreGames(String imei, String lan, String con, int os, String pname) throws ApiException
	{
		try
		{
			JSONObject req = new JSONObject();
			
			req.put("imei", imei);
			req.put("lan", lan);
			req.put("con", con);
			req.put("os", os);
			req.put("pname", pname);
			
			HttpRpcChannel httpChannel = new HttpRpcChannel(config);
			String ret = httpChannel.postJson("loadMoreGamesAds", req.toString());
			JSONObject retObj = new JSONObject(ret);
			
			MoreGamesResponse resp = new MoreGamesResponse();
			
			resp.downloadUrl = retObj.getString("downloadURL");
			resp.versionCode = retObj.getInt("versionCode");
			resp.fileName = retObj.getString("fileName");
			
			return resp;
		}
		catch (URISyntaxException e)
		{
			throw new ApiException(e);
		}
		catch (IOException e)
		{
			throw new ApiException(e);
		}
		catch (JSONException e)
		{
			throw new ApiException(e);
		}
	}
	
	/**
	 * The reply body is dropped, so a normal return means only that the post came back with status
	 * 200.
	 */
	public void submitClick(String fromPackageName, String imei, String toPackageName, int type, String lan, String con) throws ApiException
	{
		try
		{
			JSONObject req = new JSONObject();
			
			req.put("fromPackageName", fromPackageName);
			req.put("imei", imei);
			req.put("toPackageName", toPackageName);
			req.put("type", type);
			req.put("lan", lan);
			req.put("con", con);
			
			channel.postJson("submitClick", req.toString());
		}
		
		catch (URISyntaxException e)
		{
			throw new ApiException(e);
		}
		
		catch (IOException e)
		{
			throw new ApiException(e);
		}
		
		catch (JSONException e)
		{
			throw new ApiException(e);
		}
	}
	
	public void submitInstall(String packageName, String imei, String lan, String con) throws ApiException
	{
		try
		{
			JSONObject req = new JSONObject();
			
			req.put("packageName", packageName);
			req.put("imei", imei);
			req.put("lan", lan);
			req.put("con", con);
			
			channel.postJson("submitInstall", req.toString());
		}
		
		catch (URISyntaxException e)
		{
			throw new ApiException(e);
		}
		
		catch (IOException e)
		{
			throw new ApiException(e);
		}
		
		catch (JSONException e)
		{
			throw new ApiException(e);
		}
	}
	
	/**
	 * num is sent as a JSON number; being protected, this lets subclasses report amounts other
	 * than the 1 that submitPayment fixes.
	 */
	protected void submitPaymentAmount(String packageName, String imei, String lan, String con, float num, int type) throws ApiException
	{
		try
		{
			JSONObject req = new JSONObject();
			
			req.put("packageName", packageName);
			req.put("imei", imei);
			req.put("lan", lan);
			req.put("con", con);
			req.put("num", num);
			req.put("type", type);
			
			channel.postJson("submitPayment", req.toString());
		}
		
		catch (URISyntaxException e)
		{
			throw new ApiException(e);
		}
		
		catch (IOException e)
		{
			throw new ApiException(e);
		}
		
		catch (JSONException e)
		{
			throw new ApiException(e);
		}
	}
	
	/**
	 * Reports one unit of payment of the given type by delegating to submitPaymentAmount with num
	 * 1.
	 */
	public void submitPayment(String packageName, String imei, String lan, String con, int type) throws ApiException
	{
		submitPaymentAmount(packageName, imei, lan, con, 1, type);
	}
	
	/**
	 * Unlike the other reports, it carries no device or locale fields, only contact details, the
	 * package and the country.
	 */
	public void submitEMS(String email, String firstName, String lastName, String packageName, String country) throws ApiException
	{
		try
		{
			JSONObject req = new JSONObject();
			
			req.put("email", email);
			req.put("firstName", firstName);
			req.put("lastName", lastName);
			req.put("packageName", packageName);
			req.put("country", country);
			
			channel.postJson("submitEMS", req.toString());
		}
		
		catch (URISyntaxException e)
		{
			throw new ApiException(e);
		}
		
		catch (IOException e)
		{
			throw new ApiException(e);
		}
		
		catch (JSONException e)
		{
			throw new ApiException(e);
		}
	}
	
	/**
	 * Same body shape as submitInstall, differing only in the interface name submitActiveUser.
	 */
	public void submitActiveUser(String packageName, String imei, String lan, String con) throws ApiException
	{
		try
		{
			JSONObject req = new JSONObject();
			
			req.put("packageName", packageName);
			req.put("imei", imei);
			req.put("lan", lan);
			req.put("con", con);
			
			channel.postJson("submitActiveUser", req.toString());
		}
		
		catch (URISyntaxException e)
		{
			throw new ApiException(e);
		}
		
		catch (IOException e)
		{
			throw new ApiException(e);
		}
		
		catch (JSONException e)
		{
			throw new ApiException(e);
		}
	}
}
