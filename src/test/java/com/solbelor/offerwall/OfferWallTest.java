/*
 * Tests the offer walls and point crediting on a fully started ZombieActivity. The SDK classes
 * used here log under their SDK names. Points from Tapjoy, SponsorPay and Youmi are added to the
 * PayUtil balance in shared preferences, which balance() reads. setUp starts the game again for
 * every test.
 */
package com.solbelor.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.solbelor.ads.AdConfig;
import com.solbelor.cocos2dzombie.Game;
import com.solbelor.cocos2dzombie.R;
import com.solbelor.cocos2dzombie.ZombieActivity;
import com.solbelor.pay.PayUtil;
import com.sponsorpay.sdk.android.publisher.g;

import net.youmi.android.appoffers.YoumiPointsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfferWallTest
{
	private ZombieActivity	activity;
	
	@Before
	public void setUp() throws Exception
	{
		activity = Game.start();
	}
	
	private int balance()
	{
		return activity.getSharedPreferences(PayUtil.PREFS, Context.MODE_PRIVATE).getInt(PayUtil.POINTS, 0);
	}
	
	private void assertLogged(String tag, String message)
	{
		// The tag and message are put in the failure text, so a failure shows which entry was
		// missing.
		assertTrue(tag + ": " + message, ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message)));
	}
	
	@Test
	public void showOffersPicksTheWallAndAlerts()
	{
		String alert = activity.getString(R.string.offer_wall_alert_message);
		// With Mobclix on and a network, the Youmi wall opens and the alert toast shows.
		AdConfig.mobclixEnabled = true;
		OfferWallHelper.showOffers(activity, "token");
		assertLogged("Youmi", "show offers");
		assertEquals(alert, ShadowToast.getTextOfLatestToast());
		
		ShadowLog.clear();
		// Without a network Youmi is skipped, and at Tapjoy weight 1 Tapjoy is shown instead.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		AdConfig.offerWallTapjoyWeight = 1;
		OfferWallHelper.showOffers(activity, "token");
		assertTrue(ShadowLog.getLogsForTag("Youmi").isEmpty());
		assertLogged("Tapjoy", "show offers");
		
		// With both off, an activity is started for result with request code 255, and the toast
		// count reaches three.
		AdConfig.mobclixEnabled = false;
		AdConfig.offerWallTapjoyWeight = 0;
		OfferWallHelper.showOffers(activity, "token");
		assertEquals(255, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals(alert, ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void earnedPointsAreCredited() throws Exception
	{
		// at create both walls were asked: SponsorPay for new coins, Tapjoy for the balance
		assertLogged("Tapjoy", "balance 0");
		assertTrue(ShadowLog.getLogsForTag("SponsorPay").get(0).msg.startsWith("new coins 0"));
		
		// Registering collects Tapjoy's 40 points, zeroes them there and adds them to the local
		// balance.
		com.tapjoy.b.a().points = 40;
		OfferWallHelper.registerTapjoy(activity);
		// The looper is idled so that any posted crediting has run before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(40, balance());
		assertEquals(0, com.tapjoy.b.a().points);
		assertLogged("ZombieActivity", "points awarded: 40");
		assertEquals(activity.formatPoints(40), ShadowToast.getTextOfLatestToast());
		
		// SponsorPay reports only new coins: 25 lifts 40 to 65, and asking again with nothing new
		// adds no points and shows no toast.
		g.coins += 25;
		OfferWallHelper.showSponsorPayCurrency(activity, "token", "secret");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(65, balance());
		assertEquals(activity.formatPoints(25), ShadowToast.getTextOfLatestToast());
		OfferWallHelper.showSponsorPayCurrency(activity, "token", "secret");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(65, balance());
		assertEquals(2, ShadowToast.shownToastCount());
		
		// Starting the game again collects Youmi points, 65 + 7 = 72, and resets the Youmi store.
		YoumiPointsManager.points = 7;
		Game.start();
		assertEquals(72, balance());
		assertEquals(0, YoumiPointsManager.points);
	}
	
	@Test
	public void payBroadcastReachesPayReceiver()
	{
		// No toast is shown before the broadcast, so the toast checked afterwards comes from the
		// pay receiver.
		assertNull(ShadowToast.getTextOfLatestToast());
		// The receiver reads paySize 5, shows the success text and logs a Flurry event naming the
		// size.
		activity.sendBroadcast(new Intent("com.solbelor.pay.PAY_SUCCESS").putExtra("paySize", 5));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
		assertLogged("Flurry", "event zombie_pay_success_5");
	}
}
