/*
 * Plays the food game end to end. openGame logs in and waits for the "Portion Planner" card and
 * the loaded labels, then opens the feed page. It climbs from the card's text to the nearest
 * ancestor with a click listener and taps it to start GameActivity. Rounds are played with the
 * static SubGamesTest helpers answer, resultTitle and goOn, ten sub-games a round. Scores are
 * checked in the GameScoreManager singleton and in the server account. played seeds earlier scores
 * so a test can start at a later level or round.
 */
package org.elmeza;

import static org.elmeza.ui.fragments.games.SubGamesTest.answer;
import static org.elmeza.ui.fragments.games.SubGamesTest.goOn;
import static org.elmeza.ui.fragments.games.SubGamesTest.idle;
import static org.elmeza.ui.fragments.games.SubGamesTest.resultTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.elmeza.R;
import org.elmeza.managers.ChatStorage;
import org.elmeza.models.games.GameScoreManager;
import org.elmeza.ui.activities.GameActivity;
import org.elmeza.ui.activities.HomeActivity;
import org.elmeza.ui.fragments.games.GameFragment;
import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

/** The food game, opened from its krunch card in the explore feed. */
public class GameJobsTest extends AppTest {

    /**
     * Profile fields that count as onboarded, so the login leads to HomeActivity.
     */
    private static final String ONBOARDED = "\"app_onboarding_version\":\"1\",\"gender\":\"f\",\"goal\":\"Eat better\"";

    /** Logs in, taps the game's krunch card in the feed and waits for the game menu's play button. */
    private static GameActivity openGame(String email) {
        HomeActivity home = startNext(logIn(email, "Secret123!"), HomeActivity.class);
        // The feed page is opened only after the card text is on the home window and ChatStorage
        // has returned labels.
        waitFor(() -> find(home.getWindow().getDecorView(), "Portion Planner") != null && ChatStorage.loadRrLabels() != null);
        tap(home.findViewById(R.id.rightButtonLayout));
        settle(home);
        View card = find(home.getWindow().getDecorView(), "Portion Planner");
        // The TextView found by its text has no click listener of its own, so the loop climbs
        // parents until it reaches the clickable card.
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        tap(card);
        GameActivity game = startNext(home, GameActivity.class);
        idle(1500);
        // After 1.5 s of looper time the menu must show its play button.
        assertEquals(View.VISIBLE, game.findViewById(R.id.btn_play_now_rr).getVisibility());
        return game;
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly;
     * contentEquals compares it as a CharSequence. Returns null when no view matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static List<String> screen(GameActivity game) {
        return texts(game.getWindow().getDecorView());
    }

    @Test
    public void aNewPlayerOpensTheGameFromItsKrunchAndPlaysARoundOfRightAndWrongAnswers() throws Exception {
        signUp("new.player@example.com", "Secret123!", ONBOARDED);
        GameActivity game = openGame("new.player@example.com");
        assertTrue(screen(game).containsAll(List.of("Play the food game and earn krunches!", "Level 1, round 1")));
        // On level 1, round 1 nothing further is open, so the right arrow is hidden.
        assertEquals(View.INVISIBLE, game.findViewById(R.id.level_rr_right_arrow).getVisibility());
        // The intro clip plays, then the loop clip takes over.
        ShadowVideoView video = shadowOf((VideoView) game.findViewById(R.id.video_rr));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertTrue(video.getVideoURIString().endsWith("/" + R.raw.bnw_boy_cropped));
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(video.getVideoURIString().endsWith("/" + R.raw.bnw_boy));

        tap(game.findViewById(R.id.btn_play_now_rr));
        waitFor(() -> !server.account("new.player@example.com").gameEvents.isEmpty());
        // The first game event posted is "started", for game id 4.
        JsonObject started = server.account("new.player@example.com").gameEvents.get(0);
        assertEquals(4, started.get("game_id").getAsLong());
        assertEquals("started", started.get("event").getAsString());

        // The foods level deals its sub-games at random: one is answered right, the rest wrong.
        boolean sawRight = false;
        for (int i = 0; i < 10; i++) {
            idle(100);
            // The score of round index 0 must rise exactly when answer reports a right answer;
            // sawRight then proves at least one right answer happened.
            int before = GameScoreManager.getInstance().getRoundScore(0);
            boolean right = answer(!sawRight);
            assertEquals(right ? "Success!" : "Try again", resultTitle());
            assertEquals(right, GameScoreManager.getInstance().getRoundScore(0) > before);
            sawRight |= right;
            goOn();
        }
        assertTrue(sawRight);
        long score = GameScoreManager.getInstance().getRoundScore(0);
        // A mixed round gives the low-score texts, and the same score, as a string, is posted to
        // the server.
        assertTrue(screen(game).containsAll(List.of("Keep practising!", "New best score: " + GameScoreManager.getInstance().formatScore(score),
                "Try this round again.")));
        waitFor(() -> !server.account("new.player@example.com").scores.isEmpty());
        assertEquals(String.valueOf(score), server.account("new.player@example.com").scores.get(0).get("score").getAsString());

        // A failed round returns the menu to level 1, round 1, with the right arrow still hidden.
        goOn();
        idle(1500);
        assertTrue(screen(game).contains("Level 1, round 1"));
        assertEquals(View.INVISIBLE, game.findViewById(R.id.level_rr_right_arrow).getVisibility());
    }

    /** Signs up a player whose earlier scores (level, round, score) the server holds. */
    private static void played(String email, String[][] scores) throws Exception {
        // Each triple becomes a redraisins score row on the server, with level, round and score as
        // strings, before the first login.
        signUp(email, "Secret123!", ONBOARDED);
        for (String[] s : scores) {
            JsonObject row = new JsonObject();
            row.addProperty("game_type", "redraisins");
            row.addProperty("level", s[0]);
            row.addProperty("round", s[1]);
            row.addProperty("score", s[2]);
            server.account(email).scores.add(row);
        }
    }

    @Test
    public void aReturningPlayerFinishesALevelWithAnAwardAndTheNextLevelOpens() throws Exception {
        // Scores from earlier play, as the game posted them: two rounds of level 4 and the progress mark.
        played("returning.player@example.com", new String[][]{{"4", "1", "95000"}, {"4", "2", "110000"}, {"4", "3", "0"}});
        GameActivity game = openGame("returning.player@example.com");
        assertTrue(screen(game).contains("Level 4, round 3"));
        // The left arrow steps back to round 2 and shows its best score with grouping separators
        // (110,000). The right arrow returns to round 3 and then hides, since nothing lies beyond
        // it.
        tap(game.findViewById(R.id.level_rr_left_arrow));
        assertTrue(screen(game).containsAll(List.of("Level 4, round 2", "Best score this round: 110,000")));
        tap(game.findViewById(R.id.level_rr_right_arrow));
        assertEquals(View.INVISIBLE, game.findViewById(R.id.level_rr_right_arrow).getVisibility());

        tap(game.findViewById(R.id.btn_play_now_rr));
        for (int i = 0; i < 10; i++) {
            idle(100);
            assertTrue(answer(true));
            goOn();
        }
        long score = GameScoreManager.getInstance().getRoundScore(0);
        // Ten right answers must give at least 105000, which earns Gold and a krunch.
        assertTrue(score >= 105000);
        assertTrue(screen(game).containsAll(List.of("Gold!", "New best score: " + GameScoreManager.getInstance().formatScore(score),
                "You earned a krunch!")));
        // 3 seeded rows plus 2 posted rows: the score for 4/3 and a 0 score opening 5/1.
        waitFor(() -> server.account("returning.player@example.com").scores.size() == 5);
        List<String> stored = new ArrayList<>();
        for (JsonObject row : server.account("returning.player@example.com").scores) {
            stored.add(row.get("level").getAsString() + "/" + row.get("round").getAsString() + "/" + row.get("score").getAsString());
        }
        assertTrue(stored.containsAll(List.of("4/3/" + score, "5/1/0")));

        goOn();
        idle(1500);
        // Continuing lands on level 5, round 1, with the left arrow visible to go back.
        assertTrue(screen(game).contains("Level 5, round 1"));
        assertEquals(View.VISIBLE, game.findViewById(R.id.level_rr_left_arrow).getVisibility());
    }

    @Test
    public void aPlayerWhoFailsLevelOnesThirdRoundSeesThatRoundsClip() throws Exception {
        // Seeds level 1 up to round 3; ten wrong answers there must end on the retry text with the
        // rr_fail_labels clip in rrScoreVideo.
        played("third.round@example.com", new String[][]{{"1", "1", "95000"}, {"1", "2", "95000"}, {"1", "3", "0"}});
        GameActivity game = openGame("third.round@example.com");
        assertTrue(screen(game).contains("Level 1, round 3"));
        tap(game.findViewById(R.id.btn_play_now_rr));
        for (int i = 0; i < 10; i++) {
            idle(100);
            answer(false);
            goOn();
        }
        assertTrue(screen(game).contains("Try this round again."));
        ShadowVideoView clip = shadowOf((VideoView) game.findViewById(R.id.rrScoreVideo));
        assertTrue(clip.getVideoURIString().endsWith("/" + R.raw.rr_fail_labels));
    }
}
