// Stand-in for Google Mobile Ads' FullScreenContentCallback
// (com.google.android.gms:play-services-ads), which is not on the reachable registries. No
// full-screen ad is ever shown here, so none of these is called.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public abstract class FullScreenContentCallback {

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
