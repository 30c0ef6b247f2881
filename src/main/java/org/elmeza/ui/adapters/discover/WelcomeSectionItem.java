package org.elmeza.ui.adapters.discover;

/**
 * The lesson videos row of the feed (the krunch lessons to watch).
 */
public class WelcomeSectionItem extends SectionItem {
}
