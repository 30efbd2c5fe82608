// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which is not on the
// reachable registries. Events are not sent anywhere: each one is written to the Android log under
// the tag "FirebaseAnalytics" (in Robolectric tests, readable through ShadowLog).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.TreeSet;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    @NonNull
    public static synchronized FirebaseAnalytics getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Logs "logEvent: name {key=value, ...}" with the keys sorted; a null bundle logs "{}".
     */
    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        StringBuilder text = new StringBuilder("logEvent: ").append(name).append(" {");
        if (params != null) {
            boolean first = true;
            for (String key : new TreeSet<>(params.keySet())) {
                if (!first) {
                    text.append(", ");
                }
                first = false;
                text.append(key).append('=').append(params.get(key));
            }
        }
        Log.i(TAG, text.append('}').toString());
    }
}
