package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's RemoteMessage: one message as delivered to
 * {@link FirebaseMessagingService#onMessageReceived}. Made by tests, as FCM would deliver it, with
 * {@code new RemoteMessage.Builder(to).addData(k, v).build()}; {@link #getData()} is the data
 * payload. No notification payload.
 */
public final class RemoteMessage {

    private final Map<String, String> data;

    RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
    }

    /** The data payload; empty when there is none. */
    public Map<String, String> getData() {
        return data;
    }

    /** Builds a message as if sent to {@code to} (the address is not kept: nothing reads it). */
    public static class Builder {

        private final Map<String, String> data = new LinkedHashMap<>();

        public Builder(String to) {
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(data);
        }
    }
}
