/*
 * Tests AdService over HTTP against StubServer. The shared instance uses ChannelConfig's base URL,
 * and serviceAt builds a service on another base URL to reach other answers. The tests check how
 * banner and more-games answers are parsed. They check that submit calls post their fields, read
 * back from StubServer.submitted by interface name. They also check that transport and parse
 * failures surface as ApiException carrying the original cause.
 */
package com.solbelor.d.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solbelor.rpc.api.model.Ad;
import com.solbelor.rpc.api.model.AdResponse;
import com.solbelor.rpc.api.model.MoreGamesResponse;
import com.solbelor.rpc.config.ChannelConfig;
import com.solbelor.rpc.error.ApiException;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdServiceTest
{
	@Before
	public void setUp() throws Exception
	{
		StubServer.start("stubs/server/data");
	}
	
	private static AdService serviceAt(final String baseUrl)
	{
		// Only the base URL is overridden; the trailing empty braces make an anonymous subclass of
		// AdService.
		return new AdService(new ChannelConfig()
		{
			@Override
			public String getBaseUrl()
			{
				return baseUrl;
			}
		})
		{
		};
	}
	
	@Test
	public void loadBannerAdsParsesTheAnswer() throws Exception
	{
		AdResponse resp = AdService.instance.loadBannerAds("imei", "en", "US", 8, "com.solbelor.cocos2dzombie", "release", "imsi");
		
		assertEquals(2, resp.ads.size());
		// The second ad is checked field by field, including both link keys.
		Ad ad = resp.ads.get(1);
		assertEquals("com.solbelor.racer", ad.packageName);
		assertEquals("Racer", ad.title);
		assertEquals("http://apps.config.example/img/racer.png", ad.imageUrl);
		assertEquals("http://apps.config.example/dl/racer.apk", ad.downloadUrl);
		assertEquals(30, resp.percentage);
		assertEquals("New game", resp.adMessage.title);
		assertEquals("Try Racer today", resp.adMessage.message);
		assertEquals(12, resp.adUpgrade.versionCode);
		assertEquals("http://apps.config.example/dl/zombie.apk", resp.adUpgrade.downloadUrl);
		assertEquals("A new version is out", resp.adUpgrade.message);
		assertEquals("com.solbelor.pay", resp.paymentPackage);
		
		// The "plain" path answers with one ad and no message, so adMessage is null rather than an
		// error.
		resp = serviceAt("http://apps.config.example/api/plain/").loadBannerAds("imei", "en", "US", 8, "p", "release", "imsi");
		assertEquals(1, resp.ads.size());
		assertNull(resp.adMessage);
	}
	
	@Test
	public void loadMoreGamesParsesTheAnswerAndLogsTheCall() throws Exception
	{
		MoreGamesResponse resp = AdService.instance.loadMoreGames("imei", "en", "US", 8, "com.solbelor.cocos2dzombie");
		
		assertEquals("http://apps.config.example/dl/moregames.apk", resp.downloadUrl);
		assertEquals(3, resp.versionCode);
		assertEquals("moregames.apk", resp.fileName);
		// The channel logs each call under the Solbelor tag with its full URL, base plus interface
		// name.
		assertTrue(ShadowLog.getLogsForTag("Solbelor").stream().anyMatch(
				item -> item.msg.equals("[HttpRpcChannel]:invoke json rpc call to url:http://apps.config.example/api/loadMoreGamesAds")));
	}
	
	@Test
	public void submitCallsReachTheServerWithTheirFields() throws Exception
	{
		// The server stores each call's JSON body under its interface name.
		AdService.instance.submitClick("from.pkg", "imei", "to.pkg", 2, "en", "US");
		AdService.instance.submitInstall("installed.pkg", "imei", "en", "US");
		AdService.instance.submitPayment("paid.pkg", "imei", "en", "US", 3);
		AdService.instance.submitEMS("a@b.example", "Ann", "Lee", "ems.pkg", "US");
		AdService.instance.submitActiveUser("active.pkg", "imei", "en", "US");
		
		assertEquals("to.pkg", new JSONObject(StubServer.submitted.get("submitClick")).getString("toPackageName"));
		assertEquals("installed.pkg", new JSONObject(StubServer.submitted.get("submitInstall")).getString("packageName"));
		JSONObject payment = new JSONObject(StubServer.submitted.get("submitPayment"));
		assertEquals(3, payment.getInt("type"));
		// submitPayment gets only a type, 3 here, yet num arrives as 1.
		assertEquals(1, payment.getInt("num"));
		assertEquals("Lee", new JSONObject(StubServer.submitted.get("submitEMS")).getString("lastName"));
		assertEquals("active.pkg", new JSONObject(StubServer.submitted.get("submitActiveUser")).getString("packageName"));
	}
	
	@Test
	public void unknownCallsAndNonJsonAnswersAreApiExceptions() throws Exception
	{
		try
		{
			// The v2 path is unknown to the server, so the call fails with an IOException cause.
			serviceAt("http://apps.config.example/api/v2/").loadMoreGames("imei", "en", "US", 8, "p");
			fail();
		}
		catch (ApiException e)
		{
			assertTrue(e.getCause() instanceof IOException);
		}
		try
		{
			// the config text file answers instead of the back end
			serviceAt("http://apps.config.example/ads/cocos2dzombie.txt?").loadBannerAds("imei", "en", "US", 8, "p", "release", "imsi");
			fail();
		}
		catch (ApiException e)
		{
			// Parsing that text answer as JSON is what fails, so the cause is a JSONException.
			assertTrue(e.getCause() instanceof JSONException);
		}
	}
}
