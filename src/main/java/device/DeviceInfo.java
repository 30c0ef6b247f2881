package device;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import java.util.Map;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.ForegroundTracker;
import org.elmeza.app.R;
import org.elmeza.database.entities.ChatMessage;
import org.elmeza.managers.ChatManager;
import org.elmeza.ui.activities.WelcomeActivity;

/**
 * This device's identity for push messaging: its id, the Firebase push token, and the handling of
 * the data of incoming push messages.
 */
public class DeviceInfo {

    private static final String PREFS_NAME = "DeviceInfo";
    private static final String KEY_PUSH_TOKEN = "pushToken";
    private static final String CHANNEL_ID = "messages";
    /**
     * The chat screen clears the notification with id 0 when it opens.
     */
    private static final int NOTIFICATION_ID = 0;
    /**
     * NOTIFICATION_TYPE values; AnalyticsManager logs 2 as a chat message and others as automated.
     */
    private static final int NOTIFICATION_TYPE_AUTOMATED = 1;
    private static final int NOTIFICATION_TYPE_CHAT = 2;

    private static DeviceInfo sInstance;

    private final Context mContext;
    private final SharedPreferences mPreferences;

    private DeviceInfo(Context context) {
        mContext = context;
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized DeviceInfo getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceInfo(ElmezaApplication.getAppContext());
        }
        return sInstance;
    }

    public String getDeviceId() {
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Null until Firebase has handed a token to updatePushToken.
     */
    public String getPushToken() {
        return mPreferences.getString(KEY_PUSH_TOKEN, null);
    }

    public void updatePushToken(String token) {
        mPreferences.edit().putString(KEY_PUSH_TOKEN, token).apply();
    }

    /**
     * The data is a chat message keyed by the ChatMessage JSON keys. It goes to ChatManager on the
     * main thread, like a message from the history; a message with text also shows a notification
     * while the app is not in the foreground.
     */
    public void handleMessageData(Map<String, String> data) {
        ChatMessage message = new ChatMessage();
        message.setMessageId(data.get(ChatMessage.JSON_KEY_MESSAGE_ID));
        message.setSenderId(data.get(ChatMessage.JSON_KEY_SENDER_ID));
        message.setSenderDisplayName(data.get(ChatMessage.JSON_KEY_SENDER_DISPLAY_NAME));
        message.setText(data.get(ChatMessage.JSON_KEY_TEXT));
        message.setActString(data.get(ChatMessage.JSON_KEY_ACT));
        message.setTimestamp(System.currentTimeMillis() / 1000);

        new Handler(Looper.getMainLooper()).post(() -> ChatManager.getInstance().handleMessage(message, true, true));

        if (message.getAct() == null && !TextUtils.isEmpty(message.getText()) && !ForegroundTracker.isInForeground()) {
            showNotification(message.getText(),
                    message.getSenderId() != null ? NOTIFICATION_TYPE_CHAT : NOTIFICATION_TYPE_AUTOMATED);
        }
    }

    private void showNotification(String text, int type) {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    mContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent intent = new Intent(mContext, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("org.elmeza.app.LAUNCH_FROM_NOTIFICATION", true);
        intent.putExtra("org.elmeza.app.NOTIFICATION_MESSAGE", text);
        intent.putExtra("org.elmeza.app.NOTIFICATION_TYPE", type);
        if (type == NOTIFICATION_TYPE_CHAT) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse("com.elmeza://screen/chat"));
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(mContext.getString(R.string.app_name))
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
