// Stand-in for the maker's ad SDK (com.calvetec.adsdk), which is on no public registry: the
// answer to AdSdk.getConsentForEU.
package com.calvetec.adsdk.interfaces;

public interface ConsentRequestListener {
    void onError(String message, int code);

    void onSuccess();
}
