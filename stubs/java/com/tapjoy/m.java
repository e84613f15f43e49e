// Stand-in for the Tapjoy SDK: the notifier of a points spend.
package com.tapjoy;

public interface m {

    void b(String currency, int points);

    void b(String message);
}
