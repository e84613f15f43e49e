// Stand-in for the Mobclix SDK's banner view: a plain view that logs its requests and reports each
// ad as loaded.
package com.mobclix.android.sdk;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

public class e extends View {

    private final ArrayList<f> listeners = new ArrayList<f>();

    public e(Context context) {
        super(context);
    }

    public void a(f listener) {
        listeners.add(listener);
    }

    public void f() {
        Log.i("Mobclix", "request");
        for (f listener : listeners) {
            listener.a(this);
        }
    }
}
