// Stand-in for AppLovin MAX's MaxError (com.applovin:applovin-sdk), which is not obtainable here.
package com.applovin.mediation;

public interface MaxError {
}
