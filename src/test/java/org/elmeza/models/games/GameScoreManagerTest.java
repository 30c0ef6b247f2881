/*
 * Checks GameScoreManager, a singleton shared by every test here, so each test starts by clearing
 * stored scores and round scores. It covers the score bands that map to award tiers and a level's
 * tier taken from its weakest round. It also covers the round score built from answers with a time
 * bonus, GameSession's pass at 75000, and how loaded rows give each round's best score and the
 * furthest progress.
 */
package org.elmeza.models.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.elmeza.database.entities.GameScores;
import org.junit.Before;
import org.junit.Test;

/** The game's scoring: award tiers, the round score with its time bonus, the pass mark, stored scores. */
public class GameScoreManagerTest {

    private final GameScoreManager scores = GameScoreManager.getInstance();

    @Before
    public void reset() {
        scores.clearScores();
        scores.resetRoundScores();
    }

    /**
     * Builds score rows from flat triples of level, round and score, so the varargs length must be
     * a multiple of three.
     */
    private static ArrayList<GameScores> rows(String type, long... levelRoundScore) {
        ArrayList<GameScores> rows = new ArrayList<>();
        for (int i = 0; i < levelRoundScore.length; i += 3) {
            GameScores row = new GameScores();
            row.setGame_type(type);
            row.setLevel(String.valueOf(levelRoundScore[i]));
            row.setRound(String.valueOf(levelRoundScore[i + 1]));
            row.setScore(String.valueOf(levelRoundScore[i + 2]));
            rows.add(row);
        }
        return rows;
    }

    @Test
    public void tiersFollowTheScoreBandsAndALevelGetsItsWeakestRoundsTier() {
        // Band edges: below 75000 gives -1, 75000 to 89999 gives tier 0, 90000 to 104999 gives
        // tier 1, and 105000 and up gives tier 2.
        long[] bands = {74999, 75000, 89999, 90000, 104999, 105000};
        int[] tiers = {-1, 0, 0, 1, 1, 2};
        for (int i = 0; i < bands.length; i++) {
            assertEquals(tiers[i], scores.getAwardTierForScore(GameScoreManager.RED_RAISIN_GAME_TYPE, bands[i]));
        }
        // Another game type has no bands, so even 200000 gives -1.
        assertEquals(-1, scores.getAwardTierForScore(1, 200000));

        // Level 2's weakest round is 95000, in the 90000 band, so the level gets silver.
        scores.loadScores(0, rows("redraisins", 2, 1, 110000, 2, 2, 95000, 2, 3, 120000,
                1, 1, 110000, 1, 2, 110000, 1, 3, 110000, 1, 4, 80000));
        assertEquals(GameScoreManager.KB_AWARD_TIER_SILVER, scores.getAwardTier(0, 2));
        // Level 1 alone has a fourth round, and it counts.
        assertEquals(GameScoreManager.KB_AWARD_TIER_BRONZE, scores.getAwardTier(0, 1));
        // With no rows, level 3's tier is invalid.
        assertEquals(GameScoreManager.KB_AWARD_TIER_INVALID, scores.getAwardTier(0, 3));
    }

    @Test
    public void rightAnswersEarnTheQuestionScoreAndABonusThatRunsOutAndARoundPassesAt75000() {
        // A right answer at 0 seconds scores 12000, read as 10000 for the question plus a 2000
        // bonus.
        scores.addTimeBonus(0, 0f);
        assertEquals(12000, scores.getRoundScore(0));
        scores.addTimeBonus(0, 5f);
        // At 5 seconds the bonus drops to 1005.
        assertEquals(12000 + 10000 + 1005, scores.getRoundScore(0));
        scores.addTimeBonus(0, 30f);
        // At 30 seconds the bonus has run out, so the answer adds only 10000.
        assertEquals(33005, scores.getRoundScore(0));

        // Seven answers whose bonuses sum to 5000 make exactly the pass mark.
        scores.resetRoundScores();
        // Seven answers score 70000 before bonuses; the two at 0 seconds give 4000, so the other
        // five must add 1000.
        for (float seconds : new float[]{0, 0, 7, 9, 9.125f, 20}) {
            scores.addTimeBonus(0, seconds);
        }
        // Six answers stay below 75000, so the round has not passed.
        assertFalse(GameSession.getInstance().isPassed());
        scores.addTimeBonus(0, 20f);
        assertEquals(75000, scores.getRoundScore(0));
        assertTrue(GameSession.getInstance().isPassed());
        scores.resetRoundScores();
        assertEquals(0, scores.getRoundScore(0));
    }

    @Test
    public void loadedScoresKeepEachRoundsBestAndTheFurthestRoundIsTheProgress() {
        // With no rows, the best record is the start: level 1, round 1.
        scores.loadScores(0, new ArrayList<>());
        GameScoreManager.ScoreRecord start = scores.getBestScore(0);
        assertEquals(1, start.level);
        assertEquals(1, start.round);

        // A game type in capitals still loads, and round 1-2 appears twice, with the higher 80000
        // kept.
        scores.loadScores(0, rows("REDRAISINS", 1, 2, 80000, 1, 2, 60000, 2, 1, 0, 1, 4, 99000));
        assertEquals(80000, scores.getScoreForRound(0, 1, 2).score);
        // Round 2-2 has no row, so it has no record.
        assertNull(scores.getScoreForRound(0, 2, 2));
        // Level 2 round 1 is the furthest point even with a score of 0, so it beats round 1-4's
        // 99000.
        GameScoreManager.ScoreRecord best = scores.getBestScore(0);
        assertEquals(2, best.level);
        assertEquals(1, best.round);
    }
}
