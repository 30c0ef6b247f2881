/*
 * Tracks the player's current level and round and the furthest position reached.
 * GameSession.showResults calls advance after a passed round. advance moves to the next round or,
 * at the end of a level, logs the pass and moves to round 1 of the next level. It then raises the
 * stored maximum if the new position is further. The setters let saved positions be restored, and
 * a static rectangle overlap test sits alongside this state without touching it.
 */
package org.elmeza.models.games;

import java.util.HashMap;
import java.util.Map;

import org.elmeza.managers.AnalyticsManager;

public class LevelProgress {
    static LevelProgress _instance;

    /**
     * Play starts at level 1, round 1; the maximum fields start at 0 until set or advanced.
     */
    int currentLevel = 1;
    int currentRound = 1;
    int maxLevel;
    int maxRound;

    public static LevelProgress getInstance() {
        if (_instance == null) {
            _instance = new LevelProgress();
        }
        return _instance;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public int getCurrentRound() {
        return currentRound;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public int getMaxRound() {
        return maxRound;
    }

    public void advance() {

        // The level is captured before any increment, so the logged level is the one just
        // completed.
        final int level = currentLevel;
        Map<String, Object> gameParams = new HashMap<String, Object>() {{
        }};
        gameParams.put("Game Level", level);

        // Level 1 has four rounds, later levels have three
        if(currentLevel == 1) {
            if (currentRound == 4) {
                AnalyticsManager.GameEvents.logLevelPassed(gameParams);
                currentLevel++;
                currentRound = 1;
            } else
                currentRound++;
        }
        else {
            if(currentRound == 3) {
                AnalyticsManager.GameEvents.logLevelPassed(gameParams);
                currentLevel++;
                currentRound = 1;
            }
            else
                currentRound++;
        }

        // With a maximum of level 2 round 3, reaching level 3 round 1 sets both to 3 and 1. At the
        // same level only a higher round raises maxRound, and a lower level leaves the maximum
        // unchanged.
        if (currentLevel > maxLevel) {
            maxLevel = currentLevel;
            maxRound = currentRound;
        }
        else if (currentLevel == maxLevel && currentRound > maxRound) {
            maxRound = currentRound;
        }
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public void setCurrentRound(int currentRound) {
        this.currentRound = currentRound;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public void setMaxRound(int maxRound) {
        this.maxRound = maxRound;
    }

    /**
     * Arguments are edges, not positions and sizes, and bounds are inclusive: a target right edge
     * of 10 and a compare left edge of 10 count as overlapping.
     */
    public static boolean intersects(int targetLeft, int targetRight, int targetTop, int targetBottom, int compareLeft, int compareRight, int compareTop, int compareBottom) {
        if (compareLeft <= targetRight && compareRight >= targetLeft) {
            if (compareTop <= targetBottom && compareBottom >= targetTop) {
                return true;
            }
        }

        return false;
    }
}
