package org.elmeza.interfaces;

/**
 * The host of the edit profile screen: it refreshes the profile and opens the avatar selection.
 */
public interface ProfileView {
    void fetchProfile();

    void showAvatarSelection();
}
