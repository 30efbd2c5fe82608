// Stand-in for Cloud Firestore's QuerySnapshot (see FirebaseFirestore): the documents a query read.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public final class QuerySnapshot {

    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = Collections.unmodifiableList(documents);
    }

    @NonNull
    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }
}
