// Stand-in for the maker's ad SDK (com.calvetec.adsdk), which is on no public registry: the
// result of a native ad load (a Google native ad, or an AppLovin ad view). The stand-in SDK only
// ever calls onAdFailedToLoad.
package com.calvetec.adsdk.interfaces;

import android.widget.LinearLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

public abstract class NativeAdLoadListener {

    /**
     * One message per ad network tried.
     */
    public void onAdFailedToLoad(List<String> error) {
    }

    public void onAdLoaded(NativeAd nativeAd) {
    }

    public void onMaxAdLoaded(LinearLayout nativeAd) {
    }
}
