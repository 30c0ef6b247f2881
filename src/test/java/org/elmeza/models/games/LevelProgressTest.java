package org.elmeza.models.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Progress through the game: level 1 has four rounds, later levels three; the furthest point is kept. */
@RunWith(RobolectricTestRunner.class)
public class LevelProgressTest {

    private static String at(LevelProgress p) {
        return p.getCurrentLevel() + "-" + p.getCurrentRound() + " max " + p.getMaxLevel() + "-" + p.getMaxRound();
    }

    @Test
    public void passedRoundsAdvanceThroughFourRoundsOfLevel1AndThreeOfLaterLevels() {
        LevelProgress p = new LevelProgress();
        String[] expected = {"1-2 max 1-2", "1-3 max 1-3", "1-4 max 1-4", "2-1 max 2-1", "2-2 max 2-2", "2-3 max 2-3", "3-1 max 3-1"};
        for (String step : expected) {
            p.advance();
            assertEquals(step, at(p));
        }
        // Replaying an earlier round moves on from it but keeps the furthest point.
        p.setCurrentLevel(1);
        p.setCurrentRound(4);
        p.advance();
        assertEquals("2-1 max 3-1", at(p));
    }

    @Test
    public void dropTargetsIntersectWhenTheirEdgesMeet() {
        assertTrue(LevelProgress.intersects(0, 10, 0, 10, 10, 20, 10, 20));
        assertTrue(LevelProgress.intersects(0, 100, 0, 100, 40, 60, 40, 60));
        assertFalse(LevelProgress.intersects(0, 10, 0, 10, 11, 20, 0, 10));
        assertFalse(LevelProgress.intersects(0, 10, 0, 10, 0, 10, 11, 20));
    }
}
