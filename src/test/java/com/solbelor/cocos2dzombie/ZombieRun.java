package com.solbelor.cocos2dzombie;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The game started as Android starts it, with Robolectric as its host, against the stub server.
 * Not part of the test run: mvn -B test -Dtest=ZombieRun
 */
@RunWith(RobolectricTestRunner.class)
public class ZombieRun
{
	@Test
	public void run() throws Exception
	{
		ZombieActivity activity = Game.start();
		
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
		{
			System.out.println("log " + item.tag + ": " + item.msg);
		}
		for (View banner : Game.visibleChildren((ViewGroup) activity.findViewById(R.id.ad_wrapper)))
		{
			System.out.println("banner shown: " + banner.getClass().getName());
		}
		System.out.println("toasts: " + ShadowToast.shownToastCount() + ", latest: " + ShadowToast.getTextOfLatestToast());
	}
}
