// Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common). That library is served,
// but its initializeApp(Context) reads a Firebase project's settings (google_app_id and the rest,
// which the google-services plugin writes from a project's config) that can't be had here: without
// them it makes no default app and getInstance() throws, which would break the Remote Config and
// Firestore stand-ins. This one only keeps the application context for the other Firebase stand-ins.
package com.google.firebase;

import android.content.Context;

import androidx.annotation.NonNull;

public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Makes the default app over the context's application context. A later call (a new
     * Application, as in tests) replaces it.
     */
    public static synchronized FirebaseApp initializeApp(@NonNull Context context) {
        defaultApp = new FirebaseApp(context.getApplicationContext());
        return defaultApp;
    }

    /**
     * Throws IllegalStateException before initializeApp, as the real one does.
     */
    @NonNull
    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException(
                    "Default FirebaseApp is not initialized: call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    @NonNull
    public Context getApplicationContext() {
        return applicationContext;
    }
}
