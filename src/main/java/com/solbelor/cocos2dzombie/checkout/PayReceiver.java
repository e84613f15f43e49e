/*
 * Reacts to a completed payment by showing a success toast, passing the purchased size to native
 * code through nativePaySuccess, and handing f.a an event name built from that size.
 */
package com.solbelor.cocos2dzombie.checkout;

import android.content.Context;

import com.solbelor.cocos2dzombie.R;
import com.solbelor.pay.FelpayReceiver;
import com.solbelor.pay.PayInfo;
import com.solbelor.util.ToastUtil;
import com.flurry.android.f;

public class PayReceiver extends FelpayReceiver
{
	@Override
	public void handlePayment(Context context, final PayInfo pInfo)
	{
		onPaySuccess(context, pInfo.paySize);
	}
	
	private void onPaySuccess(Context context, int paySize)
	{
		ToastUtil.showMessage(context, R.string.pay_success);
		nativePaySuccess(paySize);
		f.a("zombie_pay_success_" + paySize);
	}
	
	public static native void nativePaySuccess(int paySize);
}
