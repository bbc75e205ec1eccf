package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService
 * (com.google.firebase:firebase-messaging). A plain Service with the FCM callbacks as no-ops for
 * the app's subclass to override. Nothing connects to FCM: no token is issued and no message
 * arrives by itself; tests drive the app's service by calling onNewToken(token) /
 * onMessageReceived(new RemoteMessage.Builder(to).addData(k, v).build()) on it (e.g. on
 * Robolectric.setupService(MyService.class)).
 */
public abstract class FirebaseMessagingService extends Service {

    public FirebaseMessagingService() {
    }

    /** A message arrived while the app was in the foreground (or a data message). */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** A new registration token was issued for this app instance. */
    public void onNewToken(String token) {
    }

    /** FCM delivers by intents, not by binding. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Ignores the intent; FCM's service turns it into onMessageReceived calls.
        stopSelfResult(startId);
        return START_NOT_STICKY;
    }
}
