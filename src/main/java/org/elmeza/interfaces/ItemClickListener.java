/*
 * Reports a click on a UserProfile together with its list position.
 */
package org.elmeza.interfaces;

import org.elmeza.models.UserProfile;

public interface ItemClickListener {
    void onItemClicked(UserProfile item, int position);
}
