// Stand-in for the SponsorPay SDK: the coins earned since the last ask.
package com.sponsorpay.sdk.android.publisher.a;

public class b {

    private final double delta;

    public b(double delta) {
        this.delta = delta;
    }

    public double h() {
        return delta;
    }
}
