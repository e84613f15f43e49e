// Stand-in for the SponsorPay SDK: a currency server error.
package com.sponsorpay.sdk.android.publisher.a;

public class a {

    private final String message;

    public a(String message) {
        this.message = message;
    }

    public String f() {
        return message;
    }
}
