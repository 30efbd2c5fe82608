// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging). That library is
// served, but its token and topics need the push service and a Firebase project, which can't be had
// here: the token is a fixed local value and topic subscriptions are only recorded (and logged).
package com.google.firebase.messaging;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final Set<String> topics = new LinkedHashSet<>();

    @NonNull
    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Task<String> getToken() {
        return Tasks.forResult("local-token");
    }

    @NonNull
    public Task<Void> subscribeToTopic(@NonNull String topic) {
        synchronized (topics) {
            topics.add(topic);
        }
        Log.d("FirebaseMessaging", "subscribeToTopic: " + topic);
        return Tasks.forResult(null);
    }

    /** The topics subscribed to so far. */
    @NonNull
    public Set<String> getSubscribedTopics() {
        synchronized (topics) {
            return new LinkedHashSet<>(topics);
        }
    }
}
