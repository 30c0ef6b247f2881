/*
 * Drives ChatManager.handleMessage and handleMessages with messages parsed from JSON. It checks
 * that maintenance actions change a stored time and post events, that chat messages land in
 * ChatStorage under the signed-in account with an unread count, and that messages without an id
 * are dropped. Setup saves and restores user 7 as the current user and subscribes to the
 * application bus, collecting every posted object in a list the tests inspect.
 */
package org.elmeza.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.elmeza.AppTest;
import org.elmeza.app.ElmezaApplication;
import org.elmeza.database.entities.ChatMessage;
import org.elmeza.database.entities.User;
import org.junit.Before;
import org.junit.Test;

import events.MaintenanceEvent;

/** ChatManager.handleMessage: actions change state, messages are stored and shown, others dropped. */
public class ChatManagerTest extends AppTest {
    /**
     * Everything posted on the bus during a test, in order.
     */
    private final List<Object> posted = new ArrayList<>();

    @Before
    public void signedIn() {
        DataManager.initialize();
        DataManager.getInstance().saveUserLocally(new Gson().fromJson("{\"id\":7,\"first_name\":\"Sam\",\"users\":[]}", User.class));
        // Restoring makes user 7 the current account: the id that messages are stored under and
        // that senderId is compared with.
        DataManager.getInstance().restoreSavedUser();
        ElmezaApplication.getInstance().getBus().observeEvents().subscribe(posted::add);
    }

    private static ChatMessage message(String json) {
        return new Gson().fromJson(json, ChatMessage.class);
    }

    @Test
    public void maintenanceActionsSetAndClearTheTimeAndAreNeitherStoredNorShownAsMessages() {
        long before = System.currentTimeMillis();
        ChatManager.getInstance().handleMessage(message("{\"act\":\"maintenance-started\",\"messageId\":\"m1\",\"senderId\":\"ops\",\"senderDisplayName\":\"ops\"}"), true, true);
        // The start action stores the current time, so the stored value is at least the time read
        // before the call.
        assertTrue(UserPreferences.getInstance().getMaintenanceTime() >= before);
        ChatManager.getInstance().handleMessage(message("{\"act\":\"maintenance-stopped\"}"), true, true);
        assertEquals(0, UserPreferences.getInstance().getMaintenanceTime());
        assertEquals(2, posted.size());
        assertTrue(posted.get(0) instanceof MaintenanceEvent && posted.get(1) instanceof MaintenanceEvent);
        // Neither action leaves a chat row for account 7.
        assertTrue(ChatStorage.getChatMessages(7).isEmpty());
    }

    @Test
    public void aMessageIsUnreadWhenNewReadWhenTheUsersOwnOrAlreadyStoredAndShownOnlyAsAPushEvent() {
        ChatMessage coach = message("{\"messageId\":\"c1\",\"senderId\":\"coach-1\",\"senderDisplayName\":\"coach\",\"text\":\"Hi\"}");
        // With the last flag false, a new coach message counts as unread (1) and nothing is
        // posted.
        ChatManager.getInstance().handleMessage(coach, true, false);
        assertEquals(1, ChatManager.getInstance().getLastSyncedId());
        assertTrue(posted.isEmpty());
        // Handled again with the last flag true, the already stored message is marked read (0) and
        // the message itself is posted.
        ChatManager.getInstance().handleMessage(coach, true, true);
        assertEquals(0, ChatManager.getInstance().getLastSyncedId());
        assertEquals(List.of(coach), posted);

        // senderId "7" matches the current user, so the user's own message is stored already read
        // and the unread count stays 0.
        ChatManager.getInstance().handleMessage(message("{\"messageId\":\"w1\",\"senderId\":\"7\",\"senderDisplayName\":\"web\",\"text\":\"Hello\"}"), true, false);
        assertEquals(0, ChatManager.getInstance().getLastSyncedId());
        ChatManager.getInstance().handleMessage(message("{\"senderId\":\"coach-1\",\"senderDisplayName\":\"coach\",\"text\":\"no id\"}"), true, true);
        // The message without a messageId is neither stored nor posted: only c1 and w1 are kept,
        // and the bus still holds one item.
        assertEquals(2, ChatStorage.getChatMessages(7).size());
        assertEquals(1, posted.size());
    }

    @Test
    public void theAllReadActionMarksEveryStoredMessageRead() {
        ChatManager.getInstance().handleMessages(List.of(
                message("{\"messageId\":\"c2\",\"senderId\":\"coach-1\",\"senderDisplayName\":\"coach\",\"text\":\"One\"}"),
                message("{\"messageId\":\"c3\",\"senderId\":\"coach-1\",\"senderDisplayName\":\"coach\",\"text\":\"Two\"}")), true);
        // A batch stores both messages as unread and posts nothing.
        assertEquals(2, ChatManager.getInstance().getLastSyncedId());
        assertTrue(posted.isEmpty());
        // PMAR marks every stored message read without removing any.
        ChatManager.getInstance().handleMessage(message("{\"act\":\"PMAR\"}"), true, true);
        assertEquals(0, ChatManager.getInstance().getLastSyncedId());
        assertEquals(2, ChatStorage.getChatMessages(7).size());
    }
}
