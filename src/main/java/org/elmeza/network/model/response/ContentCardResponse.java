/*
 * Maps a stored content card record from JSON: its own id, its owner, the card id and two
 * timestamps.
 */
package org.elmeza.network.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * DTO for ContentCard
 */
public class ContentCardResponse {
    private final String JSON_KEY_ID = "id";
    private final String JSON_KEY_USER_ID = "user_id";
    private final String JSON_KEY_CONTENT_CARD_ID = "content_card_id";
    private final String JSON_KEY_CREATED_AT = "created_at";
    private final String JSON_KEY_UPDATED_AT = "updated_at";

    @SerializedName(JSON_KEY_ID)
    @Expose
    private int mId;

    @SerializedName(JSON_KEY_USER_ID)
    @Expose
    private int mUserId;

    /**
     * Read as int here, whereas ContentCardRequest sends the same key as a long.
     */
    @SerializedName(JSON_KEY_CONTENT_CARD_ID)
    @Expose
    private int mContentCardId;

    /**
     * Both timestamps are kept as the raw strings from the JSON; nothing here parses them.
     */
    @SerializedName(JSON_KEY_CREATED_AT)
    @Expose
    private String mCreatedAt;

    @SerializedName(JSON_KEY_UPDATED_AT)
    @Expose
    private String mUpdatedAt;
}
