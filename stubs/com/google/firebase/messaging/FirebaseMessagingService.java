// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService
// (com.google.firebase:firebase-messaging; served, but it needs the push service and a Firebase
// project, which can't be had here: see FirebaseMessaging.java). As the real
// service does, it hands each incoming message to onMessageReceived on a background thread;
// messages come from deliver(...) (a test or a tool), since there is no push server here.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public abstract class FirebaseMessagingService extends Service {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    public void onNewToken(@NonNull String token) {
    }

    /** Hands a message to this service as the messaging library would, off the main thread. */
    @NonNull
    public Future<?> deliver(@NonNull RemoteMessage message) {
        return executor.submit(() -> onMessageReceived(message));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
