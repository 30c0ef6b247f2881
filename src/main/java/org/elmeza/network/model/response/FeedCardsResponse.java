/*
 * Parses a feed update into three FeedCard lists: all cards, updated cards and deactivated cards.
 * Only the first list is reachable through a getter, and any list missing from the JSON stays
 * null.
 */
package org.elmeza.network.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.elmeza.database.entities.FeedCard;

public class FeedCardsResponse {
    private final String JSON_KEY_CARDS = "cards";
    private final String JSON_KEY_UPDATED_CARDS = "updated_cards";
    private final String JSON_KEY_DEACTIVATED_CARDS = "deactivated_cards";

    @SerializedName(JSON_KEY_CARDS)
    @Expose
    private List<FeedCard> mCardsList;

    @SerializedName(JSON_KEY_UPDATED_CARDS)
    @Expose
    private List<FeedCard> mUpdatedCardsList;

    @SerializedName(JSON_KEY_DEACTIVATED_CARDS)
    @Expose
    private List<FeedCard> mDeactivatedCardsList;

    private boolean alreadyCached;

    /**
     * Explicit no-arg constructor that Gson can use to create the instance before filling its
     * fields.
     */
    public FeedCardsResponse() {

    }

    public List<FeedCard> getCards() {
        return mCardsList;
    }
}
