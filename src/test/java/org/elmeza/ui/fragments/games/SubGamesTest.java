/*
 * Writes the game's food, portion, exercise and label data from stub JSON into the app's cache,
 * starts GameActivity at level 5 and forces MultiGameModel to deal each sub-type in turn. answer()
 * plays the fragment on screen by real taps, touches and drags, aiming at the answer its own
 * fields mark as right or at another, and the test then reads the result title and the round
 * score. The singletons GameFragment, MultiGameModel, GameSession and GameScoreManager carry the
 * state between a deal and its checks, so each check follows its own deal and answer in that
 * order.
 */
package org.elmeza.ui.fragments.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;

import org.elmeza.AppTest;
import org.elmeza.R;
import org.elmeza.database.entities.RRExercise;
import org.elmeza.database.entities.RRFoods;
import org.elmeza.database.entities.RRLabels;
import org.elmeza.database.entities.RRPortions;
import org.elmeza.managers.ChatStorage;
import org.elmeza.managers.DataManager;
import org.elmeza.models.games.ExerciseManager;
import org.elmeza.models.games.GameScoreManager;
import org.elmeza.models.games.GameSession;
import org.elmeza.models.games.LevelProgress;
import org.elmeza.models.games.MultiGameModel;
import org.elmeza.ui.activities.GameActivity;
import org.junit.Test;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowWindowManagerGlobal;

/**
 * The sub-games as MultiGameModel deals them (level 5 mixes all thirteen sub-types): each scores
 * the answer its model holds as right, anything else as wrong, and ten sub-games make a round.
 */
public class SubGamesTest extends AppTest {

    /** Answers the sub-game on screen as a player does; returns whether the answer given was right.
     * Rubbing out a picture needs real drawing, so that sub-game is left to its timer (wrong). */
    public static boolean answer(boolean right) {
        // The model's touch handler is the sub-game fragment on screen; its class decides how to
        // answer.
        Object f = GameFragment.getInstance().currentGame.getTouchHandler();
        View v = ((androidx.fragment.app.Fragment) f).getView();
        if (f instanceof ColorQuizFragment) {
            String a = ((ColorQuizFragment) f).item.getAnswer();
            // A wrong answer is another colour: Green if the answer is Red, Red otherwise.
            tap(text(v, right ? a : a.equals("Red") ? "Green" : "Red"));
        } else if (f instanceof NutritionLabelFragment) {
            String a = ((NutritionLabelFragment) f).item.getAnswer();
            // Same scheme, with Yellow as the other colour when the answer is Red.
            tap(text(v, right ? a : a.equals("Red") ? "Yellow" : "Red"));
        } else if (f instanceof PortionGameFragment) {
            PortionGameFragment p = (PortionGameFragment) f;
            // Yes is right when the item shown is portionItem1; for example, shown is portionItem1
            // and right is false gives No.
            tap(text(v, (p.portionItem1.getId() == p.answerShown.getId()) == right ? "Yes" : "No"));
        } else if (f instanceof PortionChoiceFragment) {
            PortionChoiceFragment p = (PortionChoiceFragment) f;
            boolean left = p.portionItem1.getId() == p.correctAnswer.getId();
            // The left hand is tapped when the correct item is portionItem1 and a right answer is
            // wanted, or when neither holds.
            tap(v.findViewById(left == right ? R.id.left_hand_img_container : R.id.right_hand_img_container));
        } else if (f instanceof ExercisePairFragment) {
            ExercisePairFragment p = (ExercisePairFragment) f;
            // Items are compared by identity, not by id.
            tap(v.findViewById((p.item1 == p.correctAnswer) == right ? R.id.rrExerciseCompareItem1 : R.id.rrExerciseCompareItem2));
        } else if (f instanceof DragFoodFragment) {
            DragFoodFragment d = (DragFoodFragment) f;
            // A press on the chosen food starts its drag, which drop() delivers onto the plate.
            press(v.findViewById(d.item1.getAnswer().equals(d.correctAnswer) == right ? R.id.food_left_container : R.id.food_right_container));
            drop(v.findViewById(R.id.plate), 1, 1);
        } else if (f instanceof ForkDragFragment) {
            ForkDragFragment d = (ForkDragFragment) f;
            press(v.findViewById(R.id.rrgames_fork_back));
            View food = v.findViewById(d.item1.getAnswer().equals(d.correctAnswer) == right ? R.id.rrgames_food_fork_food1 : R.id.rrgames_food_fork_food2);
            View row = (View) food.getParent();
            // Drops at the centre of the chosen food in v's coordinates: its row's offset plus its
            // own, plus half its size.
            drop(v, row.getLeft() + food.getLeft() + food.getWidth() / 2f, row.getTop() + food.getTop() + food.getHeight() / 2f);
        } else if (f instanceof PortionBasketFragment) {
            PortionBasketFragment b = (PortionBasketFragment) f;
            press(v.findViewById((b.portionItem1.getId() == b.correctAnswer.getId()) == right ? R.id.rr_portions_basket_touch1 : R.id.rr_portions_basket_touch2));
            drop(v.findViewById(R.id.rr_portions_basket_back), 1, 1);
        } else if (f instanceof ExerciseFragment) {
            // correctAnswer 1 marks the first image as the right one.
            press(v.findViewById((((ExerciseFragment) f).correctAnswer == 1) == right ? R.id.rrExerciseLevelImg1 : R.id.rrExerciseLevelImg2));
            drop(v.findViewById(R.id.rrExerciseLevelRect), 1, 1);
        } else if (f instanceof MeterGameFragment) {
            // Released left, above the centre or right of the meter: light, moderate, strong.
            int level = ExerciseManager.getInstance().getLevelIndex(((MeterGameFragment) f).item.getAnswer());
            // Level index 0, 1 or 2; a wrong answer takes the next one round, so 2 becomes 0.
            int side = right ? level : (level + 1) % 3;
            View meter = v.findViewById(R.id.rrExerciseMeterBG);
            touch(meter, MotionEvent.ACTION_DOWN, 1, 1);
            // Release points: side 0 at (0, 0.9·height), side 1 at (width/2 + 1, 0), side 2 at
            // (width, 0.9·height).
            touch(meter, MotionEvent.ACTION_UP, meter.getWidth() * side / 2f + (side == 1 ? 1 : 0), side == 1 ? 0 : meter.getHeight() * 0.9f);
        } else if (f instanceof ExerciseThrowFragment) {
            ExerciseThrowFragment t = (ExerciseThrowFragment) f;
            for (int i = 0; i < 5; i++) {
                // Of the five items, those whose flag matches the wanted answer are swiped 60
                // pixels upward; the rest are left alone.
                if (t.correctAnswer[i] == right) {
                    touch(t.rrExerciseThrowRelativeLayout[i], MotionEvent.ACTION_DOWN, 0, 0);
                    touch(t.rrExerciseThrowRelativeLayout[i], MotionEvent.ACTION_UP, 0, -60);
                }
            }
        } else {
            // The picture-rubbing sub-game ends here: 21 seconds on the looper let its timer run
            // out, and the answer counts as wrong.
            idle(21000);
            right = false;
        }
        // A short idle lets the result screen appear before the caller reads it.
        idle(100);
        return right;
    }

    /** The title of the result on screen, "Success!" or "Try again". */
    public static String resultTitle() {
        return ((TextView) GameFragment.getInstance().getView().findViewById(R.id.tvTitle)).getText().toString();
    }

    /** A tap on the game screen: it goes on from a result. */
    public static void goOn() {
        tap(GameFragment.getInstance().getView());
        idle(100);
    }

    public static void idle(long ms) {
        // Runs the main looper's tasks that fall due within ms, advancing its clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static View text(View root, String text) {
        // Depth-first search for the first TextView whose text equals text exactly; null when none
        // does.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = text(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void press(View v) {
        // Only a down event at (1, 1), with no up after it.
        touch(v, MotionEvent.ACTION_DOWN, 1, 1);
    }

    static void touch(View v, int action, float x, float y) {
        // Down time and event time are both now, with no meta state.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** The drag the last tap started, dropped at x, y on the target. */
    static void drop(View target, float x, float y) {
        // Started, drop and ended go to the target at the same point, each carrying the clip data
        // of the last drag the window manager saw.
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setX(x).setY(y)
                    .setClipData(ShadowWindowManagerGlobal.getLastDragClipData()).build());
        }
    }

    public static <T> ArrayList<T> data(String name, TypeToken<ArrayList<T>> type) throws Exception {
        // The stub path is relative to the working directory, and each "{root}" placeholder is
        // replaced with the test server's URL before parsing.
        String json = Files.readString(Path.of("stubs/servers/data/" + name + ".json")).replace("{root}", server.url());
        // The TypeToken keeps the element type, which the generic T alone loses at runtime.
        return new Gson().fromJson(json, type.getType());
    }

    /** The game at level 5, its data in the cache files as the app's first load leaves them. */
    private GameActivity startMultiGame() throws Exception {
        ChatStorage.saveRrFoods(data("rr_food", new TypeToken<ArrayList<RRFoods>>() {}));
        ChatStorage.saveRrPortions(data("rr_portion", new TypeToken<ArrayList<RRPortions>>() {}));
        ChatStorage.saveRrExercises(data("rr_exercise", new TypeToken<ArrayList<RRExercise>>() {}));
        ChatStorage.saveRrLabels(data("rr_label", new TypeToken<ArrayList<RRLabels>>() {}));
        // The caches are written first, so DataManager.initialize() finds them as on a first load.
        DataManager.initialize();
        GameActivity game = start(GameActivity.class, new Intent());
        // The level is set after the activity starts and before the game screen is chosen, so the
        // game opens at level 5.
        LevelProgress.getInstance().setCurrentLevel(5);
        game.setGameCallback(GameActivity.GameScreen.GAME);
        idle(100);
        return game;
    }

    @Test
    public void everySubGameScoresItsModelsAnswerRightAndAnythingElseWrong() throws Exception {
        startMultiGame();
        assertTrue(GameFragment.getInstance().currentGame instanceof MultiGameModel);
        // Indexed by sub-type, 0 to 12; types 11 and 12 both deal a NutritionLabelFragment.
        Class<?>[] dealt = {ColorQuizFragment.class, ForkDragFragment.class, DragFoodFragment.class,
                ErasePictureFragment.class, PortionGameFragment.class, PortionChoiceFragment.class,
                PortionBasketFragment.class, MeterGameFragment.class, ExerciseFragment.class,
                ExercisePairFragment.class, ExerciseThrowFragment.class, NutritionLabelFragment.class,
                NutritionLabelFragment.class};
        for (int subType = 0; subType < dealt.length; subType++) {
            for (boolean right : new boolean[]{true, false}) {
                // Resetting the count before each deal keeps the 26 answers from ever reaching the
                // ten that end a round.
                GameSession.getInstance().setNumberOfSubCompleted(0);
                MultiGameModel.getInstance().loadSubType(subType);
                idle(100);
                assertEquals(dealt[subType], MultiGameModel.getInstance().getTouchHandler().getClass());
                int before = GameScoreManager.getInstance().getRoundScore(0);
                // answered, not right, is checked below: the rubbing sub-game is always scored
                // wrong.
                boolean answered = answer(right);
                String where = dealt[subType].getSimpleName() + " " + right;
                assertEquals(where, answered ? "Success!" : "Try again", resultTitle());
                // A right answer adds at least 10000 points, a wrong one adds none.
                assertEquals(where, answered, GameScoreManager.getInstance().getRoundScore(0) >= before + 10000);
                assertEquals(where, answered, GameScoreManager.getInstance().getRoundScore(0) != before);
            }
        }
    }
}
