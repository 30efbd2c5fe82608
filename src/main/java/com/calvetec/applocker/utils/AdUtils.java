package com.calvetec.applocker.utils;

import android.content.Context;

/**
 * The older ad helper of the unreferenced adapters: a counter and an interstitial slot over the
 * same ad stand-in as AdUtilsKotlin, where no ad ever loads, so there is never an interstitial to
 * show and showInterAd reports the ad closed at once.
 */
public final class AdUtils {
    public static int adCounter = 1;

    private AdUtils() {
    }

    public static void loadInterAd(Context context, String adName) {
        // No ad loads (GUIDE, stand-ins): nothing is kept for showInterAd.
    }

    public static void showInterAd(Context context, AdUtilsKotlin.AdInterstitialCallBack callback) {
        if (callback != null) {
            callback.onAdClose();
        }
    }
}
