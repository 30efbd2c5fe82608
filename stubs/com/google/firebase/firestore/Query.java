// Stand-in for Cloud Firestore's Query (see FirebaseFirestore): reads the collection's documents
// from the local store.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Query {

    private final File folder;
    private final String orderField;

    Query(File folder, String orderField) {
        this.folder = folder;
        this.orderField = orderField;
    }

    /**
     * Ascending by the field, as Firestore orders: numbers before strings, numbers by value,
     * strings by text; documents without the field are left out, as Firestore leaves them out.
     */
    @NonNull
    public Query orderBy(@NonNull String field) {
        return new Query(folder, field);
    }

    /**
     * The documents, in order of their ids unless ordered by a field. A missing collection folder
     * gives no documents, as an empty collection does; a document that cannot be read or is not a
     * JSON object fails the task.
     */
    @NonNull
    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> documents = new ArrayList<>();
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".json"));
        if (files != null) {
            try {
                for (File file : files) {
                    String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                    JsonObject data = JsonParser.parseString(text).getAsJsonObject();
                    if (orderField == null || data.has(orderField)) {
                        String name = file.getName();
                        documents.add(new DocumentSnapshot(name.substring(0, name.length() - 5), data));
                    }
                }
            } catch (IOException | RuntimeException e) {
                return Tasks.forException(new FirebaseFirestoreException("Cannot read " + folder + ": " + e, e));
            }
        }
        Comparator<DocumentSnapshot> order = Comparator.comparing(DocumentSnapshot::getId);
        if (orderField != null) {
            order = Comparator.<DocumentSnapshot, JsonElement>comparing(d -> d.data.get(orderField), Query::compareValues)
                    .thenComparing(order);
        }
        documents.sort(order);
        return Tasks.forResult(new QuerySnapshot(documents));
    }

    private static int compareValues(JsonElement a, JsonElement b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) return rank;
        JsonPrimitive pa = a.getAsJsonPrimitive(), pb = b.getAsJsonPrimitive();
        if (pa.isNumber()) return Double.compare(pa.getAsDouble(), pb.getAsDouble());
        if (pa.isBoolean()) return Boolean.compare(pa.getAsBoolean(), pb.getAsBoolean());
        return pa.getAsString().compareTo(pb.getAsString());
    }

    /** Firestore's order of value types: null, booleans, numbers, strings, then the others. */
    private static int rank(JsonElement e) {
        if (e.isJsonNull()) return 0;
        if (!e.isJsonPrimitive()) return 4;
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? 1 : p.isNumber() ? 2 : 3;
    }
}
