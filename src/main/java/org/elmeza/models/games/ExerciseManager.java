/*
 * Keeps the singleton state for the exercise game: two exercise lists split by difficulty, and the
 * touch handler of the panel now on screen. attachToContainer stores the fragment manager and
 * container, passes them to GameSession and calls show. show draws a random sub-type and hands it
 * to showFragment, which swaps in the matching fragment and counts it until GameSession reports
 * the round done and shows results. Exercise data comes from ServerRepository through loadData or
 * from a cache through setData, and both routes use addExercises to file each exercise by
 * difficulty. The random pickers then read those lists, choosing one from GameFragment's display
 * type.
 */
package org.elmeza.models.games;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.elmeza.R;
import org.elmeza.database.entities.RRExercise;
import org.elmeza.interfaces.PanelController;
import org.elmeza.interfaces.TouchHandler;
import org.elmeza.managers.ServerRepository;
import org.elmeza.network.model.ErrorResult;
import org.elmeza.ui.fragments.games.ExerciseFragment;
import org.elmeza.ui.fragments.games.ExercisePairFragment;
import org.elmeza.ui.fragments.games.ExerciseThrowFragment;
import org.elmeza.ui.fragments.games.GameFragment;
import org.elmeza.ui.fragments.games.MeterGameFragment;
import org.elmeza.ui.fragments.games.ResultFragment;

public class ExerciseManager implements PanelController {

    /**
     * Sub-type codes 0 to 3, drawn by show and dispatched by showFragment; each code maps to one
     * fragment class in the switch there.
     */
    public static final int RRExercisesSubTypeMeter = 0;
    public static final int RRExercisesSubTypeLevel = 1;
    public static final int RRExercisesSubTypeTap = 2;
    public static final int RRExercisesSubTypeThrow = 3;

    /**
     * Touch handler of the panel on screen. showFragment replaces it, hide advances it, and
     * onTouch forwards every event to it, so it must be set before touches arrive.
     */
    TouchHandler currentFragment;


    ViewGroup fragmentContainer;
    FragmentManager fragmentManager;
    View view;

    /**
     * Counters reset by mergeExercises and raised from Picasso callbacks as each image prefetch
     * succeeds or fails, so their values keep changing after mergeExercises returns.
     */
    int imagesLoaded;
    int imagesErrored;

    /**
     * Lazily creates the shared instance on the first call and returns that same object
     * afterwards; the public constructor still lets other instances be made.
     */
    public static ExerciseManager getInstance() {
        if (_instance == null) {
            _instance = new ExerciseManager();
        }
        return _instance;
    }

    @Override
    public void setTouchHandler(TouchHandler fragmentTouchHandler) {
        this.currentFragment = fragmentTouchHandler;
    }

    @Override
    public TouchHandler getTouchHandler() {
        return currentFragment;
    }

    /**
     * Exercises whose difficulty equals "Easy", ignoring case, go to dataEasy and all others go to
     * dataHard. clearData assigns new lists rather than clearing these ones.
     */
    ArrayList<RRExercise> dataEasy = new ArrayList<>();
    ArrayList<RRExercise> dataHard = new ArrayList<>();

    static ExerciseManager _instance;

    @Override
    public void show() {

        // Math.random() lies in [0,1), so the floor of four times it is 0, 1, 2 or 3; for example
        // 0.62 gives 2, which is Tap. The clamps below bound the value to the Meter..Throw range
        // before dispatch.
        GameSession.getInstance().setCurrentSubType((int) Math.floor(Math.random() * 4));

        if (GameSession.getInstance().getCurrentSubType() > RRExercisesSubTypeThrow) {
            GameSession.getInstance().setCurrentSubType(RRExercisesSubTypeThrow);
        } else if (GameSession.getInstance().getCurrentSubType() < 0) {
            GameSession.getInstance().setCurrentSubType(RRExercisesSubTypeMeter);
        }
        showFragment(GameSession.getInstance().getCurrentSubType());
    }

    @Override
    public void attachToContainer(FragmentManager fragmentManager, ViewGroup fragmentContainer) {
        this.fragmentManager = fragmentManager;
        this.fragmentContainer = fragmentContainer;

        // GameSession gets the same manager and container before show runs, so it already holds
        // them if showFragment ends the round through showResults.
        GameSession.getInstance().attachToContainer(fragmentManager, fragmentContainer);
        show();
    }

    @Override
    public void hide() {
        // On the results panel the handler is left in place; on any other panel the current
        // handler is replaced by whatever its getNextHandler returns.
        if (currentFragment.getClass() != ResultFragment.class) {
            currentFragment = currentFragment.getNextHandler();
        }
    }

    public void showFragment(int subType) {

        // The sub-type is recorded and GameFragment's timer is stopped before the branch, so both
        // hold whether a new panel or the results come next.
        GameSession.getInstance().setCurrentSubType(subType);

        GameFragment.getInstance().stopTimer();
        // This counts panels shown, not panels finished. With subsToComplete 3, calls one to three
        // each show a fragment and raise the count to 1, 2 and 3, and the fourth call shows the
        // results instead.
        if (GameSession.getInstance().getNumberOfSubCompleted() < GameSession.getInstance().getSubsToComplete()) {

            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Old views are removed from the container before the new fragment replaces the one
            // held in game_container.
            fragmentContainer.removeAllViews();

            switch (subType) {
                case RRExercisesSubTypeMeter: {
                    currentFragment = new MeterGameFragment();
                    break;
                }

                case RRExercisesSubTypeLevel: {
                    currentFragment = new ExerciseFragment();

                    break;
                }
                case RRExercisesSubTypeTap: {
                    currentFragment = new ExercisePairFragment();
                    break;
                }

                case RRExercisesSubTypeThrow: {
                    currentFragment = new ExerciseThrowFragment();
                    break;
                }
            }

            ft.replace(R.id.game_container, (Fragment) currentFragment);
            ft.commit();

            // The count rises only after the commit is scheduled, and the new value is passed to
            // GameFragment for its bottom text.
            GameSession.getInstance().setNumberOfSubCompleted(GameSession.getInstance().getNumberOfSubCompleted() + 1);
            GameFragment.getInstance().setBottomText(GameSession.getInstance().getNumberOfSubCompleted());

        } else {
            // Once the round is full, the handler returned by showResults becomes the current one,
            // so later touches and hide calls go to it.
            currentFragment = GameSession.getInstance().showResults();
        }
    }


    public ExerciseManager() {

    }


    /**
     * Linear search by id. It returns the first position whose exercise id matches ex's, or -1
     * when none does, which includes an empty list.
     */
    public int indexOf(ArrayList<RRExercise> list, RRExercise ex) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == ex.getId()) {
                return i;
            }

        }
        return -1;
    }

    /**
     * Maps the three intensity labels, ignoring case, to a feeling word; for example "MODERATE"
     * gives "Invigorated". Any other text gives "invalid", and a null level throws
     * NullPointerException.
     */
    public String describeFeeling(String level) {
        if (level.equalsIgnoreCase("Light")) {
            return "Relaxed";
        } else if (level.equalsIgnoreCase("Moderate")) {
            return "Invigorated";
        } else if (level.equalsIgnoreCase("Strong")) {
            return "Tired";
        }
        return "invalid";
    }

    /**
     * Maps the same three labels to 0, 1 and 2 in Light, Moderate, Strong order; unknown labels
     * give -1.
     */
    public int getLevelIndex(String level) {
        if (level.equalsIgnoreCase("Light")) {
            return 0;
        } else if (level.equalsIgnoreCase("Moderate")) {
            return 1;
        } else if (level.equalsIgnoreCase("Strong")) {
            return 2;
        }
        return -1;
    }


    public ArrayList<RRExercise> getDataEasy() {
        return dataEasy;
    }

    /**
     * Returns the drawable for each label; 0 comes back for an unknown label, and 0 is never a
     * valid Android resource id.
     */
    public int getImageResource(String level) {
        if (level.equalsIgnoreCase("Light")) {
            return R.drawable.ic_alone;
        } else if (level.equalsIgnoreCase("Moderate")) {
            return R.drawable.ic_friend;
        } else if (level.equalsIgnoreCase("Strong")) {
            return R.drawable.ic_relax;
        }
        return 0;
    }

    /**
     * With equal odds, picks one of the two drawables that getImageResource does not return for
     * this label. For example "Strong", which maps to ic_relax there, yields ic_friend or
     * ic_alone. Unknown labels give 0.
     */
    public int getRandomImageResource(String level) {
        if (level.equalsIgnoreCase("Light")) {
            // We'll just randomize between two and skip the one we had
            if (Math.random() < 0.5) {
                return R.drawable.ic_friend;
            } else {
                return R.drawable.ic_relax;
            }

        } else if (level.equalsIgnoreCase("Moderate")) {
            if (Math.random() < 0.5) {
                return R.drawable.ic_alone;
            } else {
                return R.drawable.ic_relax;
            }
        } else if (level.equalsIgnoreCase("Strong")) {
            if (Math.random() < 0.5) {
                return R.drawable.ic_friend;
            } else {
                return R.drawable.ic_alone;
            }
        }
        return 0;
    }

    /**
     * Passing null skips the answer filter, so the chosen difficulty list is sampled as it is.
     */
    public RRExercise getRandomExercise() {
        return getRandomExerciseExcluding(null);
    }

    public RRExercise getRandomExerciseExcluding(String excluding) {
        /**
         * Returns a random Exercise (of the difficulty picked from the display type) whose answer is not the specified one.
         */
        int type = GameFragment.getInstance().getDisplayType();


        // Display types above 2 become a random 1, 2 or 3. Since only type 1 selects the easy list
        // below, such displays draw from easy about one time in three and from hard otherwise.
        if (type > 2) {
            type = (int) Math.floor(Math.random() * 3) + 1;
        }

        ArrayList<RRExercise> data;
        int rn = 0;


        // Types 2 and higher use dataHard, types 1 and lower use dataEasy. With no exclusion the
        // live list itself is used; with one, a filtered copy keeps only exercises whose answer
        // differs from it, ignoring case.
        if (type > 1) {
            if (excluding == null) {
                data = dataHard;
            } else {
                data = new ArrayList<>();
                for (int i = 0; i < dataHard.size(); i++) {
                    if (!dataHard.get(i).getAnswer().equalsIgnoreCase(excluding)) {
                        data.add(dataHard.get(i));
                    }
                }
            }
        } else {
            if (excluding == null) {
                data = dataEasy;
            } else {
                data = new ArrayList<>();
                for (int i = 0; i < dataEasy.size(); i++) {
                    if (!dataEasy.get(i).getAnswer().equalsIgnoreCase(excluding)) {
                        data.add(dataEasy.get(i));
                    }
                }
            }
        }


        // When the chosen difficulty has nothing left, the other difficulty is tried the same way.
        if (data.isEmpty()) {
            data = new ArrayList<>();
            for (RRExercise ex : type > 1 ? dataEasy : dataHard) {
                if (excluding == null || !ex.getAnswer().equalsIgnoreCase(excluding)) {
                    data.add(ex);
                }
            }
            // Null is returned only when neither list holds a matching exercise, so callers must
            // handle it.
            if (data.isEmpty()) {
                return null;
            }
        }

        // there is a more efficient way of doing this, but it's okay.
        rn = (int) Math.floor(Math.random() * data.size());


        // The index is the floor of random times size, so it lies in 0..size-1 on the non-empty
        // list; for example 0.7 on five items gives index 3.
        return data.get(rn);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch is forwarded to the current handler, so a null handler throws here.
        return currentFragment.onTouch(v, event);
    }

    /**
     * The result depends on the answer of one and consults two only when one is Moderate. Light
     * gives "lighter" and Strong gives "stronger". Moderate gives "stronger" if two is Light and
     * "lighter" otherwise. Any other answer gives "invalid".
     */
    public String compareIntensity(RRExercise one, RRExercise two) {
        // returns "lighter", "stronger" or "invalid"

        if (one.getAnswer().equalsIgnoreCase("Light")) {
            return "lighter";
        } else if (one.getAnswer().equalsIgnoreCase("Moderate")) {

            if (two.getAnswer().equalsIgnoreCase("Light")) {
                return "stronger";
            } else {
                return "lighter";
            }

        } else if (one.getAnswer().equalsIgnoreCase("Strong")) {
            return "stronger";
        }

        return "invalid";

    }

    /**
     * New lists are assigned, so lists obtained earlier from getDataEasy keep their old contents.
     */
    public void clearData() {
        dataEasy = new ArrayList<>();
        dataHard = new ArrayList<>();
    }

    /**
     * Only the easy list is checked, so data holding only hard exercises counts as not loaded;
     * isLoaded gives the same answer.
     */
    public boolean hasData() {
        return dataEasy != null && !dataEasy.isEmpty();
    }

    public boolean isLoaded() {
        return hasData();
    }

    /**
     * Replaces both lists with the given exercises, as a cached load does. Null leaves them empty.
     */
    public void setData(ArrayList<RRExercise> exercises) {
        clearData();
        if (exercises != null) {
            addExercises(exercises);
        }
    }

    /**
     * Fetches from ServerRepository only while dataEasy is empty. A true onInit suppresses
     * GameFragment.onFinish, both after a fetch and when data is already present.
     */
    public void loadData(boolean onInit) {
        if (dataEasy.isEmpty()) {
            ServerRepository.getInstance().loadRRExercises(true, new ServerRepository.ResponseListener<ArrayList<RRExercise>>() {
                @Override
                public void onSuccess(ArrayList<RRExercise> response) {
                    // The response is appended to the existing entries rather than replacing them,
                    // and onFinish runs only after the lists are filled.
                    addExercises(response);
                    if (!onInit) {
                        GameFragment.getInstance().onFinish();
                    }
                }

                @Override
                public void onError(ErrorResult errorResponse) {

                }
            });
        } else {
            if (!onInit) {
                GameFragment.getInstance().onFinish();
            }
        }
    }


    /**
     * Merges by id within the list matching each exercise's difficulty. An exercise already
     * present with a different updated_at, compared ignoring case, is removed and re-added at the
     * end; an identical one is left as it is; a new one is appended. For example, easy list [A,B]
     * merged with a newer B and a new C gives [A,C?] no: [A,B',C].
     */
    public void mergeExercises(ArrayList<RRExercise> exercises) {
        imagesLoaded = 0;
        imagesErrored = 0;

        for (int i = 0; i < exercises.size(); i++) {
            int index;

            if (exercises.get(i).getDifficulty().equalsIgnoreCase("Easy")) {
                index = indexOf(dataEasy, exercises.get(i));

                if (index > -1) {
                    if (!dataEasy.get(index).getUpdated_at().equalsIgnoreCase(exercises.get(i).getUpdated_at())) {
                        dataEasy.remove(index);
                        dataEasy.add(exercises.get(i));
                    }
                } else {
                    dataEasy.add(exercises.get(i));
                }
            } else {
                index = indexOf(dataHard, exercises.get(i));
                if (index > -1) {
                    if (!dataHard.get(index).getUpdated_at().equalsIgnoreCase(exercises.get(i).getUpdated_at())) {
                        dataHard.remove(index);
                        dataHard.add(exercises.get(i));
                    }
                } else {
                    dataHard.add(exercises.get(i));
                }
            }
        }

        // Images are prefetched in a second pass after the lists are updated. Their callbacks
        // arrive later and raise the counters.
        for (int i = 0; i < exercises.size(); i++) {
            Picasso.get()
                    .load(exercises.get(i).getImage())
                    .fetch(new Callback() {
                        @Override
                        public void onSuccess() {
                            imagesLoaded++;
                        }

                        @Override
                        public void onError(Exception e) {
                            imagesErrored++;
                        }
                    });
        }
    }

    /**
     * Appends each exercise to the list for its difficulty without comparing ids; merging by id is
     * done only by mergeExercises. Each image is prefetched into Picasso's cache without a
     * callback.
     */
    public void addExercises(ArrayList<RRExercise> response) {
        for (int i = 0; i < response.size(); i++) {
            Picasso.get().load(response.get(i).getImage()).fetch();

                if (response.get(i).getDifficulty().equalsIgnoreCase("Easy")) {
                    dataEasy.add(response.get(i));
                } else {
                    dataHard.add(response.get(i));
                }
        }
    }
}
