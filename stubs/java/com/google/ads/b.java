// Stand-in for the AdMob SDK: the ad listener.
package com.google.ads;

public interface b {

    void a(a_2 ad, c.a error);

    void a(a_2 ad);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);
}
