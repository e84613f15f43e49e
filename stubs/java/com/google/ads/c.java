// Stand-in for the AdMob SDK: an ad request, with its error codes.
package com.google.ads;

public class c {

    public enum a {
        NO_FILL
    }
}
