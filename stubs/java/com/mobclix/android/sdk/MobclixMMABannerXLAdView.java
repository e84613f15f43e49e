// Stand-in for the Mobclix SDK's XL banner.
package com.mobclix.android.sdk;

import android.content.Context;

public class MobclixMMABannerXLAdView extends e {

    public MobclixMMABannerXLAdView(Context context) {
        super(context);
    }
}
