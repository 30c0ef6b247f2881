/*
 * Row contract for the expandable adapters; the ItemType ordinal serves as the RecyclerView view
 * type.
 */
package org.elmeza.ui.adapters;

public interface ListItem {

    ItemType getType();

    boolean isSelected();

    String getTitle();

    boolean isAdded();

    void setSelected(boolean selected);

    enum ItemType {
        ADDED, SECTION_HEADER, RECENT, SEARCH;
    }
}
