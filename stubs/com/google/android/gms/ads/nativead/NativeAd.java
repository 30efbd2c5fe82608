// Stand-in for Google Mobile Ads' NativeAd (com.google.android.gms:play-services-ads), which is not
// on the reachable registries. The ad SDK stand-in never loads one, so no instance exists.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
