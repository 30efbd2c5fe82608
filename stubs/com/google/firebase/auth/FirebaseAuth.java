// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which is not on the reachable
// registries and whose service is not rebuilt here. No mail service stands behind it:
// sendSignInLinkToEmail logs the request and fails, so the caller takes its error path and no
// sign-in link is ever sent.
package com.google.firebase.auth;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    @NonNull
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Task<Void> sendSignInLinkToEmail(@NonNull String email, @NonNull ActionCodeSettings settings) {
        Log.d("FirebaseAuth", "sendSignInLinkToEmail " + email + " -> " + settings.url + " (no mail service)");
        return Tasks.forException(new IllegalStateException("Firebase Auth is not reachable: no e-mail is sent"));
    }
}
