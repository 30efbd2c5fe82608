// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms:play-services-ads), which
// is not on the reachable registries. The ad SDK stand-in never loads one, so no instance exists.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class InterstitialAd {

    public abstract void show(@NonNull Activity activity);

    @Nullable
    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(@Nullable FullScreenContentCallback callback);
}
