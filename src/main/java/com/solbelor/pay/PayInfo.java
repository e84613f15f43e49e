/*
 * Holder for the amount read from a payment broadcast.
 */
package com.solbelor.pay;

public class PayInfo
{
	public int	paySize;
}
