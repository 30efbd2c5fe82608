// Stand-in for Play Feature Delivery's SplitInstallManager (com.google.android.play:feature-delivery),
// which is not on the reachable registries. Only the members the app calls.
package com.google.android.play.core.splitinstall;

import androidx.annotation.NonNull;

import java.util.Set;

public interface SplitInstallManager {

    /** The names of the feature modules installed with the app. */
    @NonNull
    Set<String> getInstalledModules();

    /** Cancels the install session of the given id. */
    void cancelInstall(int sessionId);
}
