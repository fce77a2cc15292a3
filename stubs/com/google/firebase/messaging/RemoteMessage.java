// STAND-IN for Firebase Cloud Messaging (com.google.firebase.messaging). NOT the real SDK: a small
// local class with only the members this app calls. A message is built from a Bundle.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    private final Bundle bundle;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * The notification part, read from the "gcm.n." keys (or their "gcm.notification." form) of a
     * bundle whose "e" key is "1"; null for a data-only message.
     */
    public Notification getNotification() {
        if (notification == null && "1".equals(value("e"))) {
            notification = new Notification(value("title"), value("body"));
        }
        return notification;
    }

    private String value(String key) {
        String v = bundle.getString("gcm.n." + key);
        return v != null ? v : bundle.getString("gcm.notification." + key);
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
