/*
 * Unlocks up to level 2 round 2 and steps a detached GameVideoFragment's level and round fields
 * with its arrow methods.
 */
package org.elmeza.ui.fragments.games;

import static org.junit.Assert.assertEquals;

import org.elmeza.models.games.LevelProgress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game menu's arrows step through the unlocked rounds only. */
@RunWith(RobolectricTestRunner.class)
public class GameVideoFragmentTest {

    @Test
    public void arrowsStepThroughUnlockedRoundsAndStopAtTheFirstAndTheFurthest() {
        LevelProgress.getInstance().setMaxLevel(2);
        LevelProgress.getInstance().setMaxRound(2);
        GameVideoFragment menu = new GameVideoFragment();
        menu.loadLevel = 1;
        menu.loadRound = 3;
        // From 1-3 forward: level 1 goes on to round 4, then level 2 begins, and 2-2, the furthest
        // unlocked, stops further steps.
        String[] forward = {"1-4", "2-1", "2-2", "2-2"};
        for (String step : forward) {
            menu.advanceRound();
            assertEquals(step, menu.loadLevel + "-" + menu.loadRound);
        }
        menu.loadRound = 1;
        // Back from 2-1 lands on 1-4, the last round of the level before.
        menu.retreatRound();
        assertEquals("1-4", menu.loadLevel + "-" + menu.loadRound);
        menu.loadRound = 1;
        // Back from 1-1 stays there.
        menu.retreatRound();
        assertEquals("1-1", menu.loadLevel + "-" + menu.loadRound);
    }
}
