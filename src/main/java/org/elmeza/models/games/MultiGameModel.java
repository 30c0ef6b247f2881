/*
 * Mixes every game kind in one round. Each show picks one of thirteen sub-game ids at random, and
 * loadSubType maps it to the matching fragment and places it in the game container. It counts each
 * sub-game in GameSession and hands over to GameSession.showResults once the round limit is
 * reached. attachToContainer stores the fragment manager and container, resets GameSession's
 * counters, then shows the first sub-game. Touches go to the current handler, and hide moves it to
 * the next handler in its chain unless a ResultFragment is showing.
 */
package org.elmeza.models.games;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.elmeza.R;
import org.elmeza.interfaces.PanelController;
import org.elmeza.interfaces.TouchHandler;
import org.elmeza.ui.fragments.games.ColorQuizFragment;
import org.elmeza.ui.fragments.games.DragFoodFragment;
import org.elmeza.ui.fragments.games.ErasePictureFragment;
import org.elmeza.ui.fragments.games.ExerciseFragment;
import org.elmeza.ui.fragments.games.ExercisePairFragment;
import org.elmeza.ui.fragments.games.ExerciseThrowFragment;
import org.elmeza.ui.fragments.games.ForkDragFragment;
import org.elmeza.ui.fragments.games.GameFragment;
import org.elmeza.ui.fragments.games.MeterGameFragment;
import org.elmeza.ui.fragments.games.NutritionLabelFragment;
import org.elmeza.ui.fragments.games.PortionBasketFragment;
import org.elmeza.ui.fragments.games.PortionChoiceFragment;
import org.elmeza.ui.fragments.games.PortionGameFragment;
import org.elmeza.ui.fragments.games.ResultFragment;

public class MultiGameModel implements PanelController {
    /**
     * Ids run contiguously from 0 to 12: foods 0–3, portions 4–6, exercises 7–10 and labels 11–12.
     * show's random range depends on this.
     */
    public static final int RRMultiFoodsSubTypeLight = 0;
    public static final int RRMultiFoodsSubTypeFork = 1;
    public static final int RRMultiFoodsSubTypePlate = 2;
    public static final int RRMultiFoodsSubTypeErase = 3;

    /**
     * These ids differ from PortionsGameModel's own constants, which use 0–2 for the same
     * fragments, so ids from here cannot be passed to that model's loadSubType.
     */
    public static final int RRMultiPortionsSubTypeCompare = 4;
    public static final int RRMultiPortionsSubTypeTap = 5;
    public static final int RRMultiPortionsSubTypeBasket = 6;

    public static final int RRMultiExercisesSubTypeMeter = 7;
    public static final int RRMultiExercisesSubTypeLevel = 8;
    public static final int RRMultiExercisesSubTypeTap = 9;
    public static final int RRMultiExercisesSubTypeThrow = 10;

    public static final int RRMultiLabelsSubTypeMeter = 11;
    public static final int RRMultiLabelsSubTypeLight = 12;

    static MultiGameModel _instance;

    FragmentManager fragmentManager;
    ViewGroup fragmentContainer;


    public static MultiGameModel getInstance() {
        if (_instance == null) {
            _instance = new MultiGameModel();
        }
        return _instance;
    }

    /**
     * onTouch forwards to this handler and hide advances it, so it must be non-null before either
     * runs.
     */
    TouchHandler currentFragment;
    @Override
    public void hide() {

        // The class comparison is exact, so only a handler of exactly ResultFragment's class stays
        // put when hidden.
        if(this.currentFragment.getClass() != ResultFragment.class)
            this.currentFragment = this.currentFragment.getNextHandler();
    }



    @Override
    public void setTouchHandler(TouchHandler obj) {
        currentFragment = obj;

    }

    @Override
    public TouchHandler getTouchHandler() {

        return currentFragment;

    }

    @Override
    public void show() {

        // Pick a random sub-game and clamp it to the valid range
        int subType = (int)Math.floor(Math.random() * 13);
        GameSession.getInstance().setCurrentSubType(subType);

        if(GameSession.getInstance().getCurrentSubType() > 12) GameSession.getInstance().setCurrentSubType(12);
        else if(GameSession.getInstance().getCurrentSubType() < 0) GameSession.getInstance().setCurrentSubType(0);

        this.loadSubType(GameSession.getInstance().getCurrentSubType());
    }

    @Override
    public void attachToContainer(FragmentManager manager, ViewGroup container) {

        this.fragmentManager = manager;
        this.fragmentContainer = container;

        // GameSession's counters must be reset before show, since loadSubType reads them.
        GameSession.getInstance().attachToContainer(manager, container);
        show();

    }

    public void loadSubType(int subType) {

        GameSession.getInstance().setCurrentSubType(subType);

        // The timer stops before either branch runs.
        GameFragment.getInstance().stopTimer();

        // With the limit of 10, counts 0 through 9 load a sub-game; the call made at count 10
        // shows results.
        if(GameSession.getInstance().getNumberOfSubCompleted() < GameSession.getInstance().getSubsToComplete()){
            FragmentTransaction ft = this.fragmentManager.beginTransaction();
            fragmentContainer.removeAllViews();
            switch(subType) {
                case RRMultiFoodsSubTypeLight:
                    this.currentFragment = new ColorQuizFragment();
                    break;
                case RRMultiFoodsSubTypeFork:
                    currentFragment = new ForkDragFragment();
                    break;
                case RRMultiFoodsSubTypePlate:
                    currentFragment = new DragFoodFragment();
                    break;
                case RRMultiFoodsSubTypeErase:
                    currentFragment = new ErasePictureFragment();
                    break;
                case RRMultiPortionsSubTypeCompare:
                    currentFragment = new PortionGameFragment();
                    break;
                case RRMultiPortionsSubTypeTap:
                    currentFragment = new PortionChoiceFragment();
                    break;
                case RRMultiPortionsSubTypeBasket:
                    currentFragment = new PortionBasketFragment();
                    break;
                case RRMultiExercisesSubTypeMeter:
                    currentFragment = new MeterGameFragment();
                    break;
                case RRMultiExercisesSubTypeLevel:
                    currentFragment = new ExerciseFragment();
                    break;
                case RRMultiExercisesSubTypeTap:
                    currentFragment = new ExercisePairFragment();
                    break;
                case RRMultiExercisesSubTypeThrow:
                    currentFragment = new ExerciseThrowFragment();
                    break;
                // Both label ids share one fragment, so label games come up twice as often as any
                // other single fragment.
                case RRMultiLabelsSubTypeMeter:
                case RRMultiLabelsSubTypeLight:
                    currentFragment = new NutritionLabelFragment();
                    break;
            }
            // The cast relies on every handler chosen in the switch being a Fragment.
            ft.replace(R.id.game_container, (Fragment) currentFragment);
            ft.commit();


            // Counted after placement, so the bottom text shows 1 for the first sub-game of a
            // round.
            GameSession.getInstance().setNumberOfSubCompleted(GameSession.getInstance().getNumberOfSubCompleted()+1);
            GameFragment.getInstance().setBottomText(GameSession.getInstance().getNumberOfSubCompleted());
        }else{
            // The results fragment becomes the touch handler, so later touches reach it.
            currentFragment = GameSession.getInstance().showResults();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent me) {
        // A null handler here throws a NullPointerException.
        return currentFragment.onTouch(v, me);
    }
}
