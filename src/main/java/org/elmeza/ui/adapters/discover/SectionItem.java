package org.elmeza.ui.adapters.discover;

/**
 * A fixed row of the feed placed ahead of the cards; FeedAdapter picks its view by the subclass.
 */
public abstract class SectionItem {
}
