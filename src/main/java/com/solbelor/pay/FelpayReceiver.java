/*
 * Broadcast receiver base that copies the paySize extra into a PayInfo and hands it to a subclass.
 */
package com.solbelor.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class FelpayReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		PayInfo pInfo = new PayInfo();
		// A missing extra yields 0 rather than an error.
		pInfo.paySize = intent.getIntExtra("paySize", 0);
		
		handlePayment(context, pInfo);
	}
	
	public abstract void handlePayment(Context context, PayInfo pInfo);
}
