// Stand-in for the AdMob SDK: the banner size.
package com.google.ads;

public class d {

    public static final d a = new d();
}
