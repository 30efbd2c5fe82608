// Stand-in for TemplateView of Google's native ad templates (googleads-mobile-android-native-templates),
// a source module that is not published on any registry. The unlock screen only places it and hands it
// to utils.AdUtilsKotlin.loadNativeAd as the ad container, which the ad SDK takes as a LinearLayout, so
// the stand-in is a plain empty LinearLayout. No ad ever loads into it (see the ad SDK stand-in).
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TemplateView extends LinearLayout {
    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
