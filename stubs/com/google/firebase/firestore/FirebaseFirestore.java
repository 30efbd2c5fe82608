// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which is not on the
// reachable registries. Documents are read from a local store instead of the Firestore service:
// the folder named by the system property "firestore.store.dir" (default: "firestore" in the
// app's files folder), where each collection is a subfolder and each document a JSON object in
// <collection>/<document id>.json. Only reads are stood in for, as the app only reads.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

import java.io.File;

public final class FirebaseFirestore {

    /** The setting that names the store's folder. */
    public static final String STORE_DIR_PROPERTY = "firestore.store.dir";

    private final File storeDir;

    private FirebaseFirestore(File storeDir) {
        this.storeDir = storeDir;
    }

    /**
     * The store over the folder the setting names at this call, so a changed setting takes effect
     * on the next call. Needs the default FirebaseApp (for the files folder), as the real one does.
     */
    @NonNull
    public static FirebaseFirestore getInstance() {
        String dir = System.getProperty(STORE_DIR_PROPERTY);
        if (dir == null || dir.isEmpty()) {
            dir = new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "firestore").getPath();
        }
        return new FirebaseFirestore(new File(dir));
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(new File(storeDir, collectionPath));
    }
}
