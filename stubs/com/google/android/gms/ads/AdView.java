// Stand-in for Google Mobile Ads' banner AdView (com.google.android.gms:play-services-ads), which is
// not on the reachable registries: a FrameLayout for a banner. No ad ever loads into it (see the ad
// SDK stand-in), so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
