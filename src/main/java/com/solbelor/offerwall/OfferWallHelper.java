/*
 * Static helpers that open or register offer walls for an activity. showOffers picks Youmi when
 * the mobclix flag is on, the network is available and the activity is not restricted; otherwise
 * it lets OfferDispatcher choose between two callbacks, and it toasts an alert either way.
 * showAllOfferWalls runs the SponsorPay currency call and then registers the activity with Tapjoy.
 */
package com.solbelor.offerwall;

import android.app.Activity;
import android.content.Context;

import com.solbelor.dispatch.OfferDispatcher;
import com.solbelor.dispatch.ShowCallback;
import com.solbelor.ads.AdConfig;
import com.solbelor.cocos2dzombie.R;
import com.solbelor.util.ActivityUtil;
import com.solbelor.util.NetworkUtil;
import com.solbelor.util.ToastUtil;
import com.sponsorpay.sdk.android.publisher.a.d;
import com.sponsorpay.sdk.android.publisher.g;
import com.tapjoy.l;

import net.youmi.android.appoffers.YoumiOffersManager;

public class OfferWallHelper
{
	/**
	 * Holds the last activity passed to showOffers; nothing in this class clears it.
	 */
	public static Activity currentActivity;
	
	/**
	 * The cast to l throws ClassCastException if the activity does not implement it, while a
	 * failed cast to d inside showSponsorPayCurrency is caught and printed.
	 */
	public static void showAllOfferWalls(Activity activity, String rewardToken, String secretKey)
	{
		showSponsorPayCurrency(activity, rewardToken, secretKey);
		
		registerTapjoy((l) activity);
	}
	
	public static void showOffers(final Activity activity, final String spRewardToken)
	{
		currentActivity = activity;
		
		if (AdConfig.mobclixEnabled && NetworkUtil.isAvailable() && !ActivityUtil.isRestricted(activity))
		{
			
			YoumiOffersManager.showOffers(activity, 0);
		}
		
		else
		{
			// picks Tapjoy or SponsorPay by the configured weight
			OfferDispatcher.dispatch(AdConfig.offerWallTapjoyWeight, new ShowCallback()
			{
				@Override
				public void showFirst()
				{
					closeTapjoy((l) activity);
				}
				
				@Override
				public void showSecond()
				{
					startSponsorPayOffers(activity, spRewardToken);
				}
			});
		}
		
		// The alert toast is shown whichever branch ran.
		showAlert(activity);
	}
	
	private static void showAlert(Context context)
	{
		ToastUtil.showResource(context, R.string.offer_wall_alert_message);
	}
	
	// --------------------------------------
	// Tapjoy
	public static void closeTapjoy(l offerwallActivity)
	{
		com.tapjoy.b.a().b();
	}
	
	public static void registerTapjoy(l offerwallActivity)
	{
		com.tapjoy.b.a().a(offerwallActivity);
	}
	
	// --------------------------------------
	// SponsorPay
	public static void startSponsorPayOffers(Activity activity, String spRewardToken)
	{
		try
		{
			// Request code 255 identifies this launch in the activity's onActivityResult; runtime
			// errors from building or starting the intent are printed, not thrown.
			activity.startActivityForResult(g.a(activity, ActivityUtil.getUserId(activity), true, spRewardToken), 255);
		}
		catch (RuntimeException re)
		{
			re.printStackTrace();
		}
	}
	
	public static void showSponsorPayCurrency(Activity activity, String spRewardToken, String spSecretKey)
	{
		try
		{
			g.a(activity, ActivityUtil.getUserId(activity), (d) activity, null, spRewardToken, spSecretKey);
		}
		
		catch (RuntimeException re)
		{
			re.printStackTrace();
		}
	}
}
