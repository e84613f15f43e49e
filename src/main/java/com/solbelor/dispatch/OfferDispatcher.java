package com.solbelor.dispatch;

public class OfferDispatcher
{
	/**
	 * One draw in [0,1): below weight shows the first, else the second.
	 */
	public static void dispatch(float weight, ShowCallback callback)
	{
		if (Math.random() < weight)
		{
			callback.showFirst();
		}
		else
		{
			callback.showSecond();
		}
	}
}
