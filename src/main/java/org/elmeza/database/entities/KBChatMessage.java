/*
 * Holds one chat message as a plain Gson-mapped record. Each field below is bound to a snake_case
 * JSON key taken from the constants that follow, and the getters and setters read and write those
 * fields with no checks or conversion.
 */
package org.elmeza.database.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KBChatMessage {

    private final String JSON_KEY_ID = "id";
    private final String JSON_KEY_USER_ID = "user_id";
    private final String JSON_KEY_MESSAGE_TYPE = "message_type";
    private final String JSON_KEY_BODY = "body";
    private final String JSON_KEY_CREATED_AT = "created_at";
    private final String JSON_KEY_UPDATED_AT = "updated_at";
    private final String JSON_KEY_DIRECTION = "direction";
    private final String JSON_KEY_FROM = "from";
    private final String JSON_KEY_WEEK_ID = "week_id";
    private final String JSON_KEY_PUBNUB_ID = "pubnub_message_id";

    @Expose
    @SerializedName( JSON_KEY_BODY )
    private String mBody;

    /**
     * Timestamps stay as the raw JSON strings; nothing in this class parses them.
     */
    @Expose
    @SerializedName( JSON_KEY_CREATED_AT )
    private String mCreatedAt;

    @Expose
    @SerializedName( JSON_KEY_DIRECTION )
    private String mDirection;

    @Expose
    @SerializedName( JSON_KEY_FROM )
    private String mFrom;

    /**
     * The id fields are primitive ints, so a key missing from the JSON leaves them at 0 rather
     * than null.
     */
    @Expose
    @SerializedName( JSON_KEY_ID )
    private int mId;

    @Expose
    @SerializedName( JSON_KEY_MESSAGE_TYPE )
    private String mMessageType;

    @Expose
    @SerializedName( JSON_KEY_PUBNUB_ID )
    private String mPubnubId;

    @Expose
    @SerializedName( JSON_KEY_UPDATED_AT )
    private String mUpdatedAt;

    @Expose
    @SerializedName( JSON_KEY_USER_ID )
    private int mUserId;

    @Expose
    @SerializedName( JSON_KEY_WEEK_ID )
    private int mWeekId;

    public String getBody() {
        return mBody;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public String getDirection() {
        return mDirection;
    }

    public String getFrom() {
        return mFrom;
    }

    public int getId() {
        return mId;
    }

    public String getMessageType() {
        return mMessageType;
    }

    public String getPubnubId() {
        return mPubnubId;
    }

    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    public int getUserId() {
        return mUserId;
    }

    public int getWeekId() {
        return mWeekId;
    }

    public void setBody( String body ) {
        mBody = body;
    }

    public void setCreatedAt( String createdAt ) {
        mCreatedAt = createdAt;
    }

    public void setDirection( String direction ) {
        mDirection = direction;
    }

    public void setFrom( String from ) {
        mFrom = from;
    }

    public void setId( int id ) {
        mId = id;
    }

    public void setMessageType( String messageType ) {
        mMessageType = messageType;
    }

    public void setPubnubId( String pubnubId ) {
        mPubnubId = pubnubId;
    }

    public void setUpdatedAt( String updatedAt ) {
        mUpdatedAt = updatedAt;
    }

    public void setUserId( int userId ) {
        mUserId = userId;
    }

    public void setWeekId( int weekId ) {
        mWeekId = weekId;
    }
}
