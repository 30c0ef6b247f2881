/*
 * Callbacks for feed card events. Views and shares report a card id with a rating, while favorite
 * and share requests pass the whole FeedCard.
 */
package org.elmeza.interfaces;

import org.elmeza.database.entities.FeedCard;

public interface FeedCardListener {
    void onCardViewed(long cardId, int rating);

    void onCardShared(long cardId, int rating);

    void onFavoritesTabSelected();

    void onCardFavorited(FeedCard card);

    void onCardShareRequested(FeedCard card);

    void onCommentAdded(String comment, long cardId);

    void onCommentRemoved(String comment, long cardId);
}
