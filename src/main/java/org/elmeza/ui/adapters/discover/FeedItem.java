package org.elmeza.ui.adapters.discover;

import org.elmeza.database.entities.FeedCard;

/**
 * One row of the feed: either a feed card or a fixed section.
 */
public class FeedItem {

    private FeedCard mCard;
    private SectionItem mSection;

    public static FeedItem fromCard(FeedCard card) {
        FeedItem item = new FeedItem();
        item.mCard = card;
        return item;
    }

    public static FeedItem fromSection(SectionItem section) {
        FeedItem item = new FeedItem();
        item.mSection = section;
        return item;
    }

    /**
     * Null for a section row.
     */
    public FeedCard getCard() {
        return mCard;
    }

    public SectionItem getSection() {
        return mSection;
    }
}
