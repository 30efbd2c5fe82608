// Stand-in for Play Feature Delivery's SplitInstallManagerFactory (com.google.android.play:feature-delivery),
// which is not on the reachable registries. The manager answers as for an app installed without
// Play: no feature module is installed, and there is no install session to cancel.
package com.google.android.play.core.splitinstall;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

public final class SplitInstallManagerFactory {

    private SplitInstallManagerFactory() {
    }

    @NonNull
    public static SplitInstallManager create(@NonNull Context context) {
        return new SplitInstallManager() {
            @NonNull
            @Override
            public Set<String> getInstalledModules() {
                return Collections.emptySet();
            }

            @Override
            public void cancelInstall(int sessionId) {
            }
        };
    }
}
