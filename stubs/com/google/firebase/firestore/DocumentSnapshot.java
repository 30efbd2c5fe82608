// Stand-in for Cloud Firestore's DocumentSnapshot (see FirebaseFirestore): one document of the
// local store, a JSON object.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class DocumentSnapshot {

    private static final Gson GSON = new Gson();

    private final String id;
    final JsonObject data;

    DocumentSnapshot(String id, JsonObject data) {
        this.id = id;
        this.data = data;
    }

    @NonNull
    public String getId() {
        return id;
    }

    /**
     * The document's fields mapped onto the class's fields of the same names (Firestore maps them
     * the same way); fields the document lacks keep the class's defaults when it has a no-argument
     * constructor. Null when the fields do not fit the class, where the real one throws; the app
     * skips null.
     */
    @Nullable
    public <T> T toObject(@NonNull Class<T> valueType) {
        try {
            return GSON.fromJson(data, valueType);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
