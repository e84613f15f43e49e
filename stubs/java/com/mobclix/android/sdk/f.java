// Stand-in for the Mobclix SDK: the banner listener.
package com.mobclix.android.sdk;

public interface f {

    void a(e view, String keywords);

    boolean a(e view, int action);

    void b(e view);

    String a();

    String b();

    void a(e view);

    void b(e view, int error);
}
