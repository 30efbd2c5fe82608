// Stand-in for Google Mobile Ads' AdError (com.google.android.gms:play-services-ads), which is not
// on the reachable registries. No ad is ever shown here, so no error is ever made.
package com.google.android.gms.ads;

public class AdError {
}
