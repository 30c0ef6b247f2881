/*
 * Firebase Cloud Messaging service that hands data payloads and refreshed registration tokens to
 * the DeviceInfo singleton.
 */
package org.elmeza.notifications;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import device.DeviceInfo;

public class MessagingService extends FirebaseMessagingService {
    private static final String TAG = "RegistrationService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only messages with a non-empty data map reach handleMessageData; notification-only
        // messages stop at this check.
        if (remoteMessage.getData().size() > 0) {
            new StringBuilder().append("Message data payload: ").append(remoteMessage.getData()).append(" string ").append(remoteMessage.getData().toString());
            DeviceInfo.getInstance().handleMessageData(remoteMessage.getData());
        }
        if (remoteMessage.getNotification() != null) {
            new StringBuilder().append("Message Notification Body: ").append(remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String s) {
        // The base implementation runs first, then the new token goes to updatePushToken.
        super.onNewToken(s);
        DeviceInfo.getInstance().updatePushToken(s);
    }
}
