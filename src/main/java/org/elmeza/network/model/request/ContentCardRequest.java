/*
 * Builds a JSON body that holds a single card id under content_card_id. The create method returns
 * a new instance with that id already set.
 */
package org.elmeza.network.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentCardRequest {
    private static final String JSON_KEY_CARD_ID = "content_card_id";

    @SerializedName(JSON_KEY_CARD_ID)
    @Expose
    private long mCardId;

    /**
     * Factory over the implicit no-arg constructor; an instance made without it keeps the id at 0.
     */
    public static ContentCardRequest create(long cardId) {
        ContentCardRequest contentCardRequest = new ContentCardRequest();
        contentCardRequest.setCardId(cardId);

        return contentCardRequest;
    }

    public void setCardId(long cardId) {
        mCardId = cardId;
    }
}
