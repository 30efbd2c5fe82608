// Stand-in for Play services' GooglePlayServicesRepairableException
// (com.google.android.gms:play-services-basement), which is not on the reachable registries.
// Nothing here throws it; the advertising id lookup declares it.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {

    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
