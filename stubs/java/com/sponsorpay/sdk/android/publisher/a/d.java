// Stand-in for the SponsorPay SDK: the listener of the currency server.
package com.sponsorpay.sdk.android.publisher.a;

public interface d {

    void a(b delta);

    void a(a error);
}
