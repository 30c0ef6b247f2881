/*
 * Non-selectable header row for ListItem lists. Its text comes from getDisplayText, because
 * getTitle returns null.
 */
package org.elmeza.models;

import org.elmeza.ui.adapters.ListItem;

public class SectionHeaderItem implements ListItem {
	private ItemType mType;
	private String mDisplayText;

	public SectionHeaderItem(String displayText) {
		mDisplayText = displayText;
	}

	@Override
	public ItemType getType() {
		// Always SECTION_HEADER, whatever the field holds.
		return ItemType.SECTION_HEADER;
	}

	@Override
	public boolean isSelected() {
		return false;
	}

	/**
	 * Ignored: headers never become selected.
	 */
	@Override
	public void setSelected(boolean isSelected) {
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public boolean isAdded() {
		return false;
	}

	public String getDisplayText() {
		return mDisplayText;
	}
}
