/*
 * Signals a game start and hands over a GameActivity.GameScreen callback.
 */
package org.elmeza.interfaces;

import org.elmeza.ui.activities.GameActivity;

public interface GameListener {
    void onGameStarted();

    void setGameCallback(GameActivity.GameScreen callback);
}
