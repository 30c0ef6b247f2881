/*
 * Describes a chat message exchanged as JSON through Gson. Each annotated field maps to the key
 * held in one of the JSON_KEY constants, and the Action and Gender enums carry the wire strings
 * for their values. mInternal and mTimestamp have no key annotations and are set only through
 * their setters. setActString offers a manual, case-insensitive route from an action code to
 * Action, separate from Gson's exact-name enum mapping.
 */
package org.elmeza.database.entities;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatMessage implements Serializable {
    public static final String JSON_KEY_MESSAGE_ID          = "messageId";
    public static final String JSON_KEY_TEXT                = "text";
    public static final String JSON_KEY_GENDER              = "gender";
    public static final String JSON_KEY_ACT                 = "act";
    public static final String JSON_KEY_SENDER_ID           = "senderId";
    public static final String JSON_KEY_SENDER_DISPLAY_NAME = "senderDisplayName";

    /**
     * Named sender values, kept next to the JSON keys; this class only defines them.
     */
    public static final String SENDER_COACH         = "coach";
    public static final String SENDER_AVATAR        = "avatar";
    public static final String SENDER_WEB           = "web";
    public static final String SENDER_NOT_DELIVERED = "not_delivered";

    public enum Action {
        @SerializedName("maintenance-started")
        MAINTENANCE_STARTED,
        @SerializedName("maintenance-stopped")
        MAINTENANCE_STOPPED,
        @SerializedName("PMAR")
        ALL_MESSAGES_READ,
        @SerializedName("user_disabled")
        USER_DISABLED,
        @SerializedName("PMNT")
        PURCHASED_COACH_PLAN
    }

    /**
     * The JSON carries gender as "m" or "f".
     */
    public enum Gender {
        @SerializedName("m")
        MALE,
        @SerializedName("f")
        FEMALE;
    }

    @SerializedName(JSON_KEY_MESSAGE_ID)
    @Expose
    private String mMessageId;

    @SerializedName(JSON_KEY_SENDER_ID)
    @Expose
    private String mSenderId;

    @SerializedName(JSON_KEY_TEXT)
    @Expose
    private String mText;

    @SerializedName(JSON_KEY_GENDER)
    @Expose
    private Gender mGender;

    @SerializedName(JSON_KEY_ACT)
    @Expose
    private Action mAct;

    private boolean mInternal;

    private long mTimestamp;

    @SerializedName(JSON_KEY_SENDER_DISPLAY_NAME)
    @Expose
    private String mSenderDisplayName;

    public Action getAct() {
        return mAct;
    }

    public Gender getGender() {
        return mGender;
    }

    public String getMessageId() {
        return mMessageId;
    }

    public String getSenderDisplayName() {
        return mSenderDisplayName;
    }

    public String getSenderId() {
        return mSenderId;
    }

    /**
     * A null gender also yields "m", because isMale treats null as male.
     */
    public String getStringGender() {
        return (isMale() ? "m" : "f");
    }

    public String getText() {
        return mText;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public boolean isInternal() {
        return mInternal;
    }

    public boolean isMale() {
        // A missing gender defaults to male.
        return (mGender == null || mGender == Gender.MALE);
    }

    public void setAct(Action action) {
        mAct = action;
    }

    /**
     * Case-insensitive: "pmar" and "PMAR" both give ALL_MESSAGES_READ. Null or empty input clears
     * the action, but an unrecognised key leaves the current action unchanged because there is no
     * final else.
     */
    public void setActString(String key) {
        if (TextUtils.isEmpty(key)) {
            mAct = null;
        } else if (key.equalsIgnoreCase("maintenance-started")) {
            mAct = Action.MAINTENANCE_STARTED;
        } else if (key.equalsIgnoreCase("maintenance-stopped")) {
            mAct = Action.MAINTENANCE_STOPPED;
        } else if (key.equalsIgnoreCase("PMAR")) {
            mAct = Action.ALL_MESSAGES_READ;
        } else if (key.equalsIgnoreCase("PMNT")) {
            mAct = Action.PURCHASED_COACH_PLAN;
        } else if (key.equalsIgnoreCase("user_disabled")) {
            mAct = Action.USER_DISABLED;
        }
    }

    public void setGender(Gender gender) {
        mGender = gender;
    }

    public void setInternal(boolean internal) {
        mInternal = internal;
    }

    public void setMessageId(String messageId) {
        mMessageId = messageId;
    }

    public void setSenderDisplayName(String senderDisplayName) {
        mSenderDisplayName = senderDisplayName;
    }

    public void setSenderId(String mSenderId) {
        this.mSenderId = mSenderId;
    }

    public void setText(String message) {
        mText = message;
    }

    public void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }
}
