/*
 * Routes the current user's chat messages. Messages that carry an action change maintenance state
 * or mark all stored messages read. Ordinary messages are turned into JSON, stored through
 * ChatStorage under the current user's id, and can be posted on the application event bus.
 * sendGreeting builds local "avatar" messages from string-array resources, picked by greeting type
 * and user type, and sends them down the same path so they are stored like server messages. The
 * singleton keeps no state of its own; every lookup goes through DataManager, UserPreferences or
 * ChatStorage.
 */
package org.elmeza.managers;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.elmeza.R;
import org.elmeza.app.ElmezaApplication;
import org.elmeza.database.entities.ChatDBMessage;
import org.elmeza.database.entities.ChatMessage;
import org.elmeza.database.entities.User;

import events.MaintenanceEvent;

public class ChatManager {
    private static final String TAG = "ChatManager";
    /**
     * Created eagerly when the class loads, so getInstance needs no locking or null check.
     */
    private static ChatManager ourInstance = new ChatManager();

    private ChatManager() {
    }

    public static ChatManager getInstance() {
        return ourInstance;
    }

    /**
     * A message counts as new when storage has no row for the current user's id and this message
     * id. It must be checked before the message is saved, or every message would look already
     * stored.
     */
    private boolean isMessageNew(ChatMessage message) {
        return ChatStorage.getChatMessage(DataManager.getInstance().getKbUser().getId(), message.getMessageId()) == null;
    }

    public long getLastSyncedId() {
        return ChatStorage.getLatestMessageId(DataManager.getInstance().getKbUser().getId());
    }

    /**
     * A non-null action wins: the cache and push flags are then ignored and nothing is stored. An
     * ordinary message is handled only when it has a sender id and a non-empty message id.
     */
    public void handleMessage(ChatMessage message, boolean cacheMessage, boolean pushEvent) {
        if (message.getAct() != null) {
            if (message.getAct() == ChatMessage.Action.ALL_MESSAGES_READ) {
                markAllRead();
            } else if (message.getAct() == ChatMessage.Action.MAINTENANCE_STARTED) {
                // Stores the start as wall-clock milliseconds; 0 is written when maintenance
                // stops.
                UserPreferences.getInstance().setMaintenanceTime(System.currentTimeMillis());
                ElmezaApplication.getInstance().getBus().post(new MaintenanceEvent(Boolean.TRUE));
            } else if (message.getAct() == ChatMessage.Action.MAINTENANCE_STOPPED) {
                UserPreferences.getInstance().setMaintenanceTime(0L);
                ElmezaApplication.getInstance().getBus().post(new MaintenanceEvent(Boolean.FALSE));
            }
        } else if (message.getSenderId() != null && DataManager.getInstance() != null && !TextUtils.isEmpty(message.getMessageId())) {
            if (cacheMessage) {
                // Marked read when the display name is "web" in any letter case, or when the
                // message is already stored; saving a known message again therefore stores it as
                // read. The display name must be non-null here.
                boolean isRead = message.getSenderDisplayName().equalsIgnoreCase("web") || !isMessageNew(message);
                ChatDBMessage dbMessage = new ChatDBMessage(DataManager.getInstance().getKbUser().getId(),
                        message.getMessageId(),
                        new Gson().toJson(message), isRead);
                ChatStorage.saveChatMessage(dbMessage);
            }
            if (pushEvent) {
                ElmezaApplication.getInstance().getBus().post(message);
            }
        }
    }

    /**
     * USER_DISABLED messages are skipped. Each other message is passed with pushEvents as its
     * cache flag and with event posting turned off.
     */
    public void handleMessages(List<ChatMessage> messages, boolean pushEvents) {
        for (ChatMessage message : messages) {
            if (message.getAct() == ChatMessage.Action.USER_DISABLED) {
                continue;
            }
            handleMessage(message, pushEvents, false);
        }
    }

    public void markAllRead() {
        ChatStorage.clearChatMessages(DataManager.getInstance().getKbUser().getId());
    }

    public void sendGreeting(GreetingType greetingType) {
        User user = DataManager.getInstance().getKbUser();
        // Greetings are built only while chat history is not yet loaded and a user exists.
        if (!DataManager.getInstance().isChatHistoryLoaded() && user != null) {
            if (greetingType == GreetingType.FirstTime) {
                // On a user's first greeting the seen flag is set and the greeting goes ahead.
                // Once the flag is set, any stored message skips the greeting; with the flag set
                // but no stored messages, the greeting is sent again.
                if (!UserPreferences.getInstance().hasUserChatMessages(String.valueOf(user.getId()))) {
                    UserPreferences.getInstance().setUserChatMessagesSeen(String.valueOf(user.getId()));
                } else if (ChatStorage.getChatMessages(user.getId()).size() > 0) {
                    return;
                }
            }
            User.UserType userType = DataManager.getInstance().getUserType();
            // -1 means no array was chosen, so nothing is sent.
            int resId = -1;
            switch (greetingType) {
                case FirstTime:
                    switch (userType) {
                        case Parent:
                            // Example: FirstTime with a Parent on a consumer account picks
                            // greeting_parent_consumer; the same parent without one gets
                            // greeting_parent_no_consumer.
                            if (DataManager.getInstance().isConsumerAccount()) {
                                resId = R.array.greeting_parent_consumer;
                            } else {
                                resId = R.array.greeting_parent_no_consumer;
                            }
                            break;
                        case Child_No_Email:
                            resId = R.array.greeting_child_no_email;
                            break;
                        default:
                            resId = R.array.greeting_normal;
                            break;
                    }
                    break;
                case UnpaidRespone:
                    switch (userType) {
                        case Parent:
                            resId = R.array.unpaid_parent;
                            break;
                        case Child_No_Email:
                            resId = R.array.unpaid_child_no_email;
                            break;
                        default:
                            resId = R.array.unpaid;
                            break;
                    }
                    break;
            }
            if (resId != -1) {
                String[] messages = ElmezaApplication.getInstance().getResources().getStringArray(resId);
                List<ChatMessage> chatMessages = new ArrayList<>(messages.length);
                for (int i = 0; i < messages.length; ++i) {
                    if (i == 0) {
                        // Only the first line is treated as a format string, with the user's first
                        // name as its single argument.
                        messages[i] = String.format(messages[i], DataManager.getInstance().getUserFirstName());
                    }
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.setSenderId("avatar");
                    chatMessage.setText(messages[i]);
                    chatMessage.setSenderDisplayName("avatar");
                    chatMessage.setInternal(true);
                    // An upper-cased random UUID gives each greeting line its own id, so each line
                    // is stored as a separate row.
                    chatMessage.setMessageId(UUID.randomUUID().toString().toUpperCase());
                    // Timestamps are in seconds: 1234567 ms becomes 1234.
                    chatMessage.setTimestamp(System.currentTimeMillis() / 1000);
                    chatMessages.add(chatMessage);
                    // Stored right away with caching on and no event. The "avatar" name is not
                    // "web" and the id is new, so the line is saved unread.
                    ChatManager.getInstance().handleMessage(chatMessage, true, false);
                }
                handleMessages(chatMessages, false);
            }
        }
    }

    public enum GreetingType {
        FirstTime,
        UnpaidRespone;
    }

    /**
     * Hands the token and channel to PubnubManager's unregister call.
     */
    public void sendToServer(String pushToken, String channel) {
        PubnubManager.getInstance().unregisterFromPushNotifications(pushToken, channel);
    }
}
