package org.elmeza.ui.adapters.discover;

/**
 * The tip row of the feed. The app holds no tip content, so the row stays empty.
 */
public class TipSectionItem extends SectionItem {
}
