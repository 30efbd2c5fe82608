// Stand-in for the maker's ad SDK (com.calvetec.adsdk), which is on no public registry: the
// result of a banner load. The stand-in SDK only ever calls onAdFailedToLoad.
package com.calvetec.adsdk.interfaces;

import java.util.ArrayList;

public abstract class BannerAdLoadListener {

    /**
     * One message per ad network tried.
     */
    public void onAdFailedToLoad(ArrayList<String> error) {
    }

    public void onAdLoaded() {
    }
}
