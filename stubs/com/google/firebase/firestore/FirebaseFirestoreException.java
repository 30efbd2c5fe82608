// Stand-in for Cloud Firestore's FirebaseFirestoreException (see FirebaseFirestore): the failure of
// a read of the local store.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

public class FirebaseFirestoreException extends Exception {

    FirebaseFirestoreException(@NonNull String message, @NonNull Throwable cause) {
        super(message, cause);
    }
}
