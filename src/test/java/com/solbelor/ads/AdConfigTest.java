/*
 * Robolectric tests of AdConfig and AdController against StubServer, which serves config files
 * from stubs/server/data. AdConfig keeps its settings in static fields, so values from one load or
 * test carry into the next. For that reason each test sets the fields it depends on directly. The
 * load helper inits AdConfig with a config name and waits for the banner callback. Banner choices
 * are checked by which child of ad_wrapper is visible.
 */
package com.solbelor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.solbelor.cocos2dzombie.Game;
import com.solbelor.cocos2dzombie.R;

import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest
{
	private Activity	activity;
	private boolean		told;
	
	@Before
	public void setUp() throws Exception
	{
		StubServer.start("stubs/server/data");
		// Both switches are static and another test turns ads off, so they are reset before every
		// test.
		AdConfig.disabled = false;
		AdConfig.adEnabled = true;
		activity = newActivity();
	}
	
	private Activity newActivity()
	{
		Activity act = Robolectric.buildActivity(Activity.class).create().get();
		act.setContentView(R.layout.main);
		return act;
	}
	
	private void load(String name) throws Exception
	{
		// Reset so each call sees only its own callback, which also fires when the config is
		// missing, as the first test shows.
		told = false;
		AdConfig.init(activity, "default-admob", name, () -> told = true);
		AdConfig.loadConfigAsync();
		// idleUntil gives up silently, so the tests assert told themselves.
		Game.idleUntil(() -> told);
	}
	
	private View shown(Activity act)
	{
		List<View> visible = Game.visibleChildren((ViewGroup) act.findViewById(R.id.ad_wrapper));
		// The controller must leave exactly one banner visible.
		assertEquals(1, visible.size());
		return visible.get(0);
	}
	
	@Test
	public void missingConfigFailsAndShowsDefaultAdmob() throws Exception
	{
		// Cleared first so the assertion proves this load set it.
		AdConfig.configFailed = false;
		load("missing");
		
		assertTrue(told);
		assertTrue(AdConfig.configFailed);
		// With the config failed, a fresh controller falls back to the default AdMob banner.
		AdController controller = new AdController(activity, R.id.ad_wrapper);
		controller.loadAds();
		assertTrue(shown(activity) instanceof com.google.ads.AdView);
	}
	
	@Test
	public void malformedOrMissingLinesKeepEarlierValues() throws Exception
	{
		// The second load applies the "other" file over what the first left. Values it changes are
		// replaced, for example mobsage 0.3 to 0.5 and admob 0.8 to 0.9. Values it lacks or cannot
		// parse stay, such as smartmad 0.7 and its id.
		load("cocos2dzombie");
		load("other");
		
		assertTrue(told);
		assertFalse(AdConfig.configFailed);
		assertTrue(AdConfig.adEnabled);
		assertFalse(AdConfig.localeEnabled);
		assertTrue(AdConfig.mobclixEnabled);
		assertEquals(0.5f, AdConfig.mobsageWeight, 0);
		assertEquals("mobsage-other", AdConfig.mobsageId);
		assertEquals(0.7f, AdConfig.smartmadRate, 0);
		assertEquals("smartmad-zombie", AdConfig.smartmadId);
		assertEquals(0.9f, AdConfig.admobRate, 0);
		assertEquals("admob-other", AdConfig.admobId);
		assertEquals(0.4f, AdConfig.offerWallTapjoyWeight, 0);
		assertEquals(0.6f, AdConfig.offerWallSponspayWeight, 0);
	}
	
	@Test
	public void loadAdsShowsTheNetworkThatTheConfigPicks() throws Exception
	{
		AdController controller = new AdController(activity, R.id.ad_wrapper);
		AdConfig.registerAd(controller);
		load("cocos2dzombie");
		ViewGroup wrapper = activity.findViewById(R.id.ad_wrapper);
		
		// With locale ads off and AdMob rate 1, refresh keeps child 0, the AdMob slot, as the
		// visible banner.
		AdConfig.localeEnabled = false;
		AdConfig.admobRate = 1;
		controller.refresh();
		assertTrue(shown(activity) == wrapper.getChildAt(0));
		// At rate 0 AdMob is never picked, so the Mobclix view shows.
		AdConfig.admobRate = 0;
		controller.loadAds();
		assertTrue(shown(activity) instanceof com.mobclix.android.sdk.e);
		
		// With ads off, Mobclix shows even at AdMob rate 1.
		AdConfig.adEnabled = false;
		AdConfig.admobRate = 1;
		controller.loadAds();
		assertTrue(shown(activity) instanceof com.mobclix.android.sdk.e);
		
		AdConfig.adEnabled = true;
		AdConfig.localeEnabled = true;
		Locale locale = Locale.getDefault();
		// The activity and controller are built after the switch so they see the China locale.
		Locale.setDefault(Locale.CHINA);
		try
		{
			Activity china = newActivity();
			AdController chinaController = new AdController(china, R.id.ad_wrapper);
			chinaController.initAds(china);
			AdConfig.mobsageWeight = 1;
			// At mobsage weight 1 the wrapper stays visible but none of its children is.
			chinaController.loadAds();
			assertEquals(View.VISIBLE, china.findViewById(R.id.ad_wrapper).getVisibility());
			assertTrue(Game.visibleChildren((ViewGroup) china.findViewById(R.id.ad_wrapper)).isEmpty());
			AdConfig.mobsageWeight = 0;
			// With mobsage at 0 and smartmad at 1, the SmartMad view is chosen.
			AdConfig.smartmadRate = 1;
			chinaController.loadAds();
			assertTrue(shown(china) instanceof com.madhouse.android.ads.AdView);
		}
		finally
		{
			// The default locale is JVM-wide, so it is restored even when an assertion fails.
			Locale.setDefault(locale);
		}
	}
	
	@Test
	public void configAdmobReplacesTheDefaultShownBeforeTheLoad() throws Exception
	{
		AdConfig.configFailed = true;
		AdController controller = new AdController(activity, R.id.ad_wrapper);
		AdConfig.registerAd(controller);
		controller.loadAds();
		load("cocos2dzombie");
		AdConfig.localeEnabled = false;
		AdConfig.admobRate = 1;
		ShadowLog.clear();
		controller.loadAds();
		assertTrue(shown(activity) instanceof com.google.ads.AdView);
		assertEquals("request admob-zombie", ShadowLog.getLogsForTag("AdMob").get(0).msg);
	}
	
	@Test
	public void hideAdsHidesWrapperAndDisableAdsStopsEverything() throws Exception
	{
		AdConfig.configFailed = true;
		AdController controller = new AdController(activity, R.id.ad_wrapper);
		controller.loadAds();
		// Hiding makes the whole wrapper GONE rather than only its children.
		controller.hideAds();
		assertEquals(View.GONE, activity.findViewById(R.id.ad_wrapper).getVisibility());
		
		// disableAds is global; the finally block clears disabled so later tests run with ads.
		AdConfig.disableAds();
		try
		{
			Activity other = newActivity();
			new AdController(other, R.id.ad_wrapper).loadAds();
			// Once ads are disabled, a new controller adds no views at all.
			assertEquals(0, ((ViewGroup) other.findViewById(R.id.ad_wrapper)).getChildCount());
			load("cocos2dzombie");
			// A config load then neither calls back nor succeeds.
			assertFalse(told);
			assertTrue(AdConfig.configFailed);
		}
		finally
		{
			AdConfig.disabled = false;
		}
	}
	
	@Test
	public void emptyKeyTurnsServiceOff() throws Exception
	{
		// Empty analytics and Tapjoy keys with a Flurry key: onStart logs one Flurry entry and
		// nothing for analytics.
		AdConfig.initServices(activity, "", "", "", "flurry-key");
		ShadowLog.clear();
		AdConfig.onStart(activity);
		assertEquals(1, ShadowLog.getLogsForTag("Flurry").size());
		assertTrue(ShadowLog.getLogsForTag("Analytics").isEmpty());
		
		// Reversed: a null Flurry key turns Flurry off, while the analytics key yields the
		// /gameScreen page view as the first entry.
		AdConfig.initServices(activity, "UA-1", "", "", null);
		ShadowLog.clear();
		AdConfig.onStart(activity);
		AdConfig.onStop(activity);
		assertTrue(ShadowLog.getLogsForTag("Flurry").isEmpty());
		assertEquals("page view /gameScreen", ShadowLog.getLogsForTag("Analytics").get(0).msg);
	}
}
