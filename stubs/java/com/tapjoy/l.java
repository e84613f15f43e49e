// Stand-in for the Tapjoy SDK: the notifier of the points balance.
package com.tapjoy;

public interface l {

    void a(String currency, int points);

    void a(String message);
}
