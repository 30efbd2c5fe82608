// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which is not
// on the reachable registries. The app only obtains the instance; nothing is measured or sent.
package com.google.firebase.perf;

import androidx.annotation.NonNull;

public class FirebasePerformance {

    private static FirebasePerformance instance;

    private FirebasePerformance() {
    }

    @NonNull
    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }
}
