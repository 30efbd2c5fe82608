// Stand-in for Cloud Firestore's CollectionReference (see FirebaseFirestore): a collection is a
// folder of the local store.
package com.google.firebase.firestore;

import java.io.File;

public final class CollectionReference extends Query {

    CollectionReference(File folder) {
        super(folder, null);
    }
}
