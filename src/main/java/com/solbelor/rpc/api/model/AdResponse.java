/*
 * Parsed banner answer: the ads, a percentage, an optional message, an upgrade and a payment
 * package.
 */
package com.solbelor.rpc.api.model;

import java.util.List;

public class AdResponse
{
	public List<Ad>		ads;
	public int			percentage;
	public AdMessage	adMessage;
	public AdUpgrade	adUpgrade;
	public String		paymentPackage;
}
