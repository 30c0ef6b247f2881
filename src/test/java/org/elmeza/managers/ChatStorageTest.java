/*
 * Exercises ChatStorage with rows saved for accounts 7 and 8, and checks getLatestMessageId as
 * that account's count of unread rows.
 */
package org.elmeza.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.elmeza.AppTest;
import org.elmeza.database.entities.ChatDBMessage;
import org.junit.Test;

/** The chat_data table: one row per account and message id, unread counted and cleared per account. */
public class ChatStorageTest extends AppTest {

    @Test
    public void unreadMessagesAreCountedAndMarkedReadPerAccountAndASavedIdIsUpdatedInPlace() {
        ChatStorage.saveChatMessage(new ChatDBMessage(7, "a", "{\"text\":\"first\"}", false));
        ChatStorage.saveChatMessage(new ChatDBMessage(7, "b", "{\"text\":\"second\"}", false));
        ChatStorage.saveChatMessage(new ChatDBMessage(8, "a", "{\"text\":\"other\"}", false));
        // Id "a" under account 8 is a separate row from "a" under 7, so account 7 counts 2 unread
        // and account 8 counts 1.
        assertEquals(2, ChatStorage.getLatestMessageId(7));
        assertEquals(1, ChatStorage.getLatestMessageId(8));

        // Clearing marks account 7's rows read but keeps them; account 8 is untouched.
        ChatStorage.clearChatMessages(7);
        assertEquals(0, ChatStorage.getLatestMessageId(7));
        assertEquals(1, ChatStorage.getLatestMessageId(8));
        assertTrue(ChatStorage.getChatMessage(7, "a").isRead());

        // Saving id "a" again replaces its JSON in place and leaves the row count at 2; because it
        // is saved unread, it counts as unread again.
        ChatStorage.saveChatMessage(new ChatDBMessage(7, "a", "{\"text\":\"edited\"}", false));
        assertEquals(2, ChatStorage.getChatMessages(7).size());
        assertEquals("{\"text\":\"edited\"}", ChatStorage.getChatMessage(7, "a").getJsonMessage());
        assertEquals(1, ChatStorage.getLatestMessageId(7));
        // Looking up an id saved only under another account returns null.
        assertNull(ChatStorage.getChatMessage(8, "b"));
    }
}
