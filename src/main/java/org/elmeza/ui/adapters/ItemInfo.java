/*
 * Describes a listed item by its priority, title and enabled state.
 */
package org.elmeza.ui.adapters;

public interface ItemInfo {

    int getPriority();

    String getTitle();

    boolean isEnabled();

}
