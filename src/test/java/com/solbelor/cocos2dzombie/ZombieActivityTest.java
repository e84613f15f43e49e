/*
 * Starts the real activity against StubServer and checks that the served cocos2dzombie config
 * reached AdConfig. It also checks that the wrapper ends with two banner views, only one of them
 * visible.
 */
package com.solbelor.cocos2dzombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;

import com.solbelor.ads.AdConfig;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZombieActivityTest
{
	@Test
	public void startLoadsServedConfigAndShowsOneBanner() throws Exception
	{
		// Set first so that a false value afterwards proves the start loaded the config.
		AdConfig.configFailed = true;
		ViewGroup wrapper = Game.start().findViewById(R.id.ad_wrapper);
		
		assertFalse(AdConfig.configFailed);
		assertEquals(0.3f, AdConfig.mobsageWeight, 0);
		assertEquals("mobsage-zombie", AdConfig.mobsageId);
		assertEquals(0.7f, AdConfig.smartmadRate, 0);
		assertEquals("smartmad-zombie", AdConfig.smartmadId);
		assertEquals(0.8f, AdConfig.admobRate, 0);
		assertEquals("admob-zombie", AdConfig.admobId);
		assertEquals(0.4f, AdConfig.offerWallTapjoyWeight, 0);
		assertEquals(0.6f, AdConfig.offerWallSponspayWeight, 0);
		// the configured admob, in the default admob's place, and mobclix
		assertEquals(2, wrapper.getChildCount());
		assertEquals(View.VISIBLE, wrapper.getVisibility());
		List<View> shown = Game.visibleChildren(wrapper);
		// Only one banner may be visible at a time.
		assertEquals(1, shown.size());
	}
}
