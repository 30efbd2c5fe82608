// Stand-in for Play services' advertising id client
// (com.google.android.gms:play-services-ads-identifier), which is not on the reachable registries.
// It behaves as on a device without Play services: the lookup throws
// GooglePlayServicesNotAvailableException, so there is no advertising id.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdClient {

    private static final int SERVICE_MISSING = 1;

    @NonNull
    public static Info getAdvertisingIdInfo(@NonNull Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        throw new GooglePlayServicesNotAvailableException(SERVICE_MISSING);
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
