// Stand-in for AppLovin MAX's MaxInterstitialAd (com.applovin:applovin-sdk), which is not
// obtainable here. The ad SDK stand-in never loads one: an instance is never ready and shows
// nothing.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {

    private MaxAdListener listener;

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }
}
