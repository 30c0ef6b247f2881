package org.elmeza.interfaces;

/**
 * Reports the tapped grid position and the drawable shown there.
 */
public interface OnItemClickListener {
    void onItemClick(int position, int drawableID);
}
