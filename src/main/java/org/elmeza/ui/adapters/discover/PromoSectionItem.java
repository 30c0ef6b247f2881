package org.elmeza.ui.adapters.discover;

/**
 * The row above the cards that switches between all cards and favorites only.
 */
public class PromoSectionItem extends SectionItem {
}
