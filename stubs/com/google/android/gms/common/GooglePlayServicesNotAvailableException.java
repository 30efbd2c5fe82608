// Stand-in for Play services' GooglePlayServicesNotAvailableException
// (com.google.android.gms:play-services-basement), which is not on the reachable registries.
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {

    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        this.errorCode = errorCode;
    }
}
