package org.elmeza.ui.adapters.discover;

/**
 * The breathe videos row of the feed.
 */
public class IntroSectionItem extends SectionItem {
}
