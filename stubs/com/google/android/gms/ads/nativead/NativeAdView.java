// Stand-in for Google Mobile Ads' NativeAdView (com.google.android.gms:play-services-ads), which is
// not on the reachable registries: the FrameLayout that holds a native ad's views. No ad ever loads
// into it (see the ad SDK stand-in), so it only lays out its children.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
