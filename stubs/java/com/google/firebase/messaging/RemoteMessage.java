// Stand-in for FCM's RemoteMessage (com.google.firebase:firebase-messaging): a push message held in
// a Bundle. "from" is the sender; the notification part is in "notification.title",
// "notification.body" and "notification.channel_id"; every other string extra is data.
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private static final String FROM = "from";
    private static final String NOTIFICATION = "notification.";

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString(FROM);
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            String value = bundle.getString(key);
            if (value != null && !key.equals(FROM) && !key.startsWith(NOTIFICATION)) {
                data.put(key, value);
            }
        }
        return data;
    }

    /** Null when the message has neither a title nor a body. */
    public Notification getNotification() {
        String title = bundle.getString(NOTIFICATION + "title");
        String body = bundle.getString(NOTIFICATION + "body");
        if (title == null && body == null) {
            return null;
        }
        return new Notification(title, body, bundle.getString(NOTIFICATION + "channel_id"));
    }

    public Intent toIntent() {
        return new Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtras(bundle);
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String channelId;

        Notification(String title, String body, String channelId) {
            this.title = title;
            this.body = body;
            this.channelId = channelId;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getChannelId() {
            return channelId;
        }
    }
}
