// Stand-in for the maker's ad SDK (com.calvetec.adsdk), which is on no public registry: the
// callback AdSdk.initialize calls once it is ready.
package com.calvetec.adsdk.interfaces;

public abstract class AdInitializeListener {
    public abstract void onSdkInitialized();
}
