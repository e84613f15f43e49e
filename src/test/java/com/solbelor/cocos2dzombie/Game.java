/*
 * Helpers shared by the Robolectric tests. start takes ZombieActivity through create, start and
 * resume against StubServer and waits for banners to appear. idleUntil polls a condition while
 * running the main looper. visibleChildren lists the shown children of a view group.
 */
package com.solbelor.cocos2dzombie;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.solbelor.ads.AdConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubs.server.StubServer;

/** Starts the game as Android does, against the stub server. */
public class Game
{
	public static ZombieActivity start() throws Exception
	{
		StubServer.start("stubs/server/data");
		AdConfig.disabled = false;
		ZombieActivity activity = Robolectric.buildActivity(ZombieActivity.class).create().start().resume().get();
		ViewGroup wrapper = activity.findViewById(R.id.ad_wrapper);
		// More than one child means the config-driven banners were added; ZombieActivityTest
		// expects two.
		idleUntil(() -> wrapper.getChildCount() > 1);
		return activity;
	}
	
	/** Runs the main looper until done holds, for five seconds at most. */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException
	{
		// When the rounds run out it returns without error, so callers check the condition
		// themselves.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
		{
			Thread.sleep(50);
			// Sleeping lets background work finish; idling then runs whatever it posted to the
			// main thread.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
	
	public static List<View> visibleChildren(ViewGroup group)
	{
		List<View> visible = new ArrayList<View>();
		for (int i = 0; i < group.getChildCount(); i++)
		{
			if (group.getChildAt(i).getVisibility() == View.VISIBLE)
			{
				visible.add(group.getChildAt(i));
			}
		}
		return visible;
	}
}
