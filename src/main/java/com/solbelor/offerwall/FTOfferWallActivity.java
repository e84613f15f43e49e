/*
 * Cocos2d-x activity base that credits points from several offer-wall callbacks through
 * awardPoints and toasts the text from formatPoints. Youmi points are queried and spent in
 * onCreate. a(String,int) saves an amount in pending and passes it to com.tapjoy.b, and
 * b(String,int) later credits that amount and clears it; a(b) credits the amount it reads. The
 * crediting callbacks hold lock, and toasts go through uiHandler.
 */
package com.solbelor.offerwall;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solbelor.pay.PayUtil;
import com.solbelor.util.ToastUtil;
import com.sponsorpay.sdk.android.publisher.a.b;
import com.sponsorpay.sdk.android.publisher.a.d;
import com.tapjoy.l;
import com.tapjoy.m;

import net.youmi.android.appoffers.YoumiOffersManager;
import net.youmi.android.appoffers.YoumiPointsManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class FTOfferWallActivity	extends Cocos2dxActivity
											implements
											d,
											l,
											m
{
	/**
	 * Ignores the message content and toasts whatever pointsText holds when the handler runs.
	 */
	protected Handler uiHandler = new Handler()
								{
									@Override
									public void handleMessage(Message msg)
									{
										super.handleMessage(msg);
										
										ToastUtil.showText(FTOfferWallActivity.this, pointsText);
									}
								};
								
	private String		pointsText	= "";
	// Tapjoy points waiting for the spend response before they are credited
	private static int	pending		= 0;
	
	private Object		lock		= new Object();
	
	/**
	 * Credits before spending, so the Youmi balance is reduced only after the points have been
	 * added locally; a zero or negative balance is left alone.
	 */
	private void awardYoumiPoints()
	{
		int pointsEarned = YoumiPointsManager.queryPoints(this);
		if (pointsEarned > 0)
		{
			awardPoints(pointsEarned);
			YoumiPointsManager.spendPoints(this, pointsEarned);
		}
	}
	
	private void postUiUpdate()
	{
		if (uiHandler != null)
		{
			uiHandler.sendEmptyMessage(0);
		}
	}
	
	@Override
	public void b(String currency, int points)
	{
		synchronized (lock)
		{
			// Credits the amount saved by a(String,int), not the points argument.
			awardPoints(pending);
			
			pointsText = formatPoints(pending);
			pending = 0;
			Log.e("OFFERWALL", "getSpendPointsResponse");
			postUiUpdate();
		}
	}
	
	@Override
	public void a(String currency, int points)
	{
		if (points > 0)
		{
			pending = points;
			com.tapjoy.b.a().a(points, this);
		}
	}
	
	@Override
	public void a(String message)
	{
		Log.e("OFFERWALL", "getUpdatePointsFailed");
	}
	
	@Override
	public void a(b delta)
	{
		synchronized (lock)
		{
			// The cast drops any fraction, so 2.9 becomes 2; a delta of zero still sets pointsText
			// but shows no toast.
			int pointsEarned = (int) delta.h();
			
			awardPoints(pointsEarned);
			
			Log.e("OFFERWALL", "onSPCurrencyDeltaReceived");
			pointsText = formatPoints(pointsEarned);
			
			if (pointsEarned > 0)
			{
				postUiUpdate();
			}
		}
	}
	
	@Override
	public void a(com.sponsorpay.sdk.android.publisher.a.a error)
	{
		Log.e("OFFERWALL", "onSPCurrencyServerError:" + error.f());
	}
	
	@Override
	public void b(String message)
	{
	}
	
	public void awardPoints(int points)
	{
		// Zero is skipped, but negative amounts pass through to PayUtil.addPoints and
		// onPointsAwarded.
		if (points != 0)
		{
			PayUtil.addPoints(this, points, null);
			onPointsAwarded(points);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		super.setPackageName(getApplication().getPackageName());
		
		YoumiOffersManager.init(this, getYoumiAppId(), getYoumiSecret());
		
		awardYoumiPoints();
	}
	
	public abstract String getYoumiAppId();
	
	public abstract String getYoumiSecret();
	
	public abstract void onPointsAwarded(int points);
	
	public abstract String formatPoints(float pointsEarned);
}
