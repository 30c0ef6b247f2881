/*
 * Holds a chat message as it is stored locally: the message's raw JSON text, its message ID, the
 * profile it belongs to and a read flag. The constructor sets all four, and the setters let a
 * stored message be updated later, for example to mark it read.
 */
package org.elmeza.database.entities;

public class ChatDBMessage {

    private long mProfileId;
    private String mJsonMessage;
    private String messageId;
    private boolean mRead;

    public ChatDBMessage(long profileId, String messageId, String json, boolean isRead) {
        // The JSON is kept as an unparsed string; turning it into a message object happens
        // elsewhere.
        mJsonMessage = json;
        mProfileId = profileId;
        mRead = isRead;
        this.messageId = messageId;
    }

    public String getJsonMessage() {
        return mJsonMessage;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getProfileId() {
        return mProfileId;
    }

    public boolean isRead() {
        return mRead;
    }

    public void setJsonMessage(String jsonMessage) {
        mJsonMessage = jsonMessage;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setProfileId(long profileId) {
        mProfileId = profileId;
    }

    public void setRead(boolean isRead) {
        mRead = isRead;
    }
}
