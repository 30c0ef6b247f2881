/*
 * Stand-in for the YouTube Android Player API's initialisation error
 * (com.google.android.youtube.player). The stand-in player always initialises, so none is made.
 */
package com.google.android.youtube.player;

public final class YouTubeInitializationResult {

    private YouTubeInitializationResult() {
    }
}
