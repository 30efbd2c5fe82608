// Stand-in for the maker's ad SDK (com.calvetec.adsdk), which is on no public registry: the
// result of an interstitial load (Google or AppLovin). The stand-in SDK only ever calls
// onAdFailedToLoad.
package com.calvetec.adsdk.interfaces;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.List;

public abstract class InterstitialAdLoadListener {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onApplovinAdLoaded(MaxInterstitialAd interstitialAd) {
    }

    /**
     * One message per ad network tried.
     */
    public void onAdFailedToLoad(List<String> error) {
    }
}
