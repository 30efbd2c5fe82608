// Stand-in for AppLovin MAX's MaxAd (com.applovin:applovin-sdk), which is not obtainable here. No
// ad is ever loaded, so no instance exists.
package com.applovin.mediation;

public interface MaxAd {
}
