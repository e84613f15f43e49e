/*
 * Launcher activity for the game. It loads the native library, sets up analytics and ad services
 * with fixed keys, and attaches an AdController to the ad_wrapper view. It then starts loading the
 * ad config in the background; when that load finishes, the listener loads the ads. It also asks
 * the offer walls at create, forwards start and stop to AdConfig, and gives its
 * FTOfferWallActivity base the Youmi credentials and the points text.
 */
package com.solbelor.cocos2dzombie;

import android.os.Bundle;
import android.util.Log;

import com.solbelor.ads.AdConfig;
import com.solbelor.ads.AdController;
import com.solbelor.ads.BannerListener;
import com.solbelor.offerwall.FTOfferWallActivity;
import com.solbelor.offerwall.OfferWallHelper;

public class ZombieActivity extends FTOfferWallActivity
{
	static
	{
		// Loads the native game library once, when the class is initialised; if the library is
		// missing, the class fails to load.
		System.loadLibrary("game");
	}
	
	private static final String	DEFAULT_ADMOB_ID	= "a14e0000000zombie";
	private static final String	ANALYTICS_KEY		= "UA-00000000-1";
	private static final String	TAPJOY_APP_ID		= "zombie-tapjoy-app";
	private static final String	TAPJOY_SECRET		= "zombie-tapjoy-secret";
	private static final String	FLURRY_KEY			= "zombie-flurry-key";
	private static final String	YOUMI_APP_ID		= "zombie-youmi-app";
	private static final String	YOUMI_SECRET		= "zombie-youmi-secret";
	private static final String	SP_REWARD_TOKEN		= "zombie-sponsorpay-token";
	private static final String	SP_SECRET			= "zombie-sponsorpay-secret";
	
	private AdController		adController;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		AdConfig.initServices(this, ANALYTICS_KEY, TAPJOY_APP_ID, TAPJOY_SECRET, FLURRY_KEY);
		// The listener reads adController only when it is called, so the field must be set before
		// the config load below starts.
		AdConfig.init(this, DEFAULT_ADMOB_ID, "cocos2dzombie", new BannerListener()
		{
			@Override
			public void onLoadFinished()
			{
				adController.loadAds();
			}
		});
		
		adController = new AdController(this, R.id.ad_wrapper);
		AdConfig.registerAd(adController);
		AdConfig.loadConfigAsync();
		
		OfferWallHelper.showAllOfferWalls(this, SP_REWARD_TOKEN, SP_SECRET);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		AdConfig.onStart(this);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		AdConfig.onStop(this);
	}
	
	@Override
	public String getYoumiAppId()
	{
		return YOUMI_APP_ID;
	}
	
	@Override
	public String getYoumiSecret()
	{
		return YOUMI_SECRET;
	}
	
	@Override
	public void onPointsAwarded(int points)
	{
		Log.i("ZombieActivity", "points awarded: " + points);
	}
	
	@Override
	public String formatPoints(float pointsEarned)
	{
		// The cast truncates, so 2.9 points formats as 2.
		return getString(R.string.points_earned, (int) pointsEarned);
	}
}
