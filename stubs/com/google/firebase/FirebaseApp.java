// Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common), which is not on the
// reachable registries. It only keeps the application context for the other Firebase stand-ins.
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
