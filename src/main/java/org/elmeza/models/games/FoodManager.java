/*
 * Keeps the singleton state for the food game: foods split into easy and hard lists, and the touch
 * handler of the panel on screen. attachToContainer stores the fragment manager and container,
 * shares them with GameSession and calls show. show draws a random sub-type, and showFragment then
 * swaps in the matching fragment and counts it until the round is complete and GameSession shows
 * results. Food data arrives from ServerRepository in loadData or from a cache in setData and is
 * sorted by loadFoods; loadData then calls cloneData so the manager holds fresh list objects. The
 * random pickers choose foods by display type, excluded answer and required portion.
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
import org.elmeza.database.entities.RRFoods;
import org.elmeza.interfaces.PanelController;
import org.elmeza.interfaces.TouchHandler;
import org.elmeza.managers.ServerRepository;
import org.elmeza.network.model.ErrorResult;
import org.elmeza.ui.fragments.games.ColorQuizFragment;
import org.elmeza.ui.fragments.games.DragFoodFragment;
import org.elmeza.ui.fragments.games.ErasePictureFragment;
import org.elmeza.ui.fragments.games.ForkDragFragment;
import org.elmeza.ui.fragments.games.GameFragment;
import org.elmeza.ui.fragments.games.ResultFragment;

public class FoodManager implements PanelController {

    /**
     * Lazily creates the shared instance on the first call and returns that same object
     * afterwards; the public constructor still lets other instances be made.
     */
    public static FoodManager getInstance() {
        if (_instance == null) {
            _instance = new FoodManager();
        }
        return _instance;
    }

    ViewGroup fragmentContainer;
    FragmentManager fragmentManager;

    /**
     * Counters set only by replaceData: reset to zero there, then raised from Picasso callbacks
     * after it returns.
     */
    int imagesLoaded;
    int imagesErrored;

    /**
     * Sub-type codes 0 to 3. showFragment maps Light to ColorQuizFragment, Fork to
     * ForkDragFragment, Plate to DragFoodFragment and Erase to ErasePictureFragment.
     */
    public static final int RRFoodsSubTypeLight = 0;
    public static final int RRFoodsSubTypeFork = 1;
    public static final int RRFoodsSubTypePlate = 2;
    public static final int RRFoodsSubTypeErase = 3;


    /**
     * Foods whose difficulty equals "Easy", ignoring case, go to dataEasy and all others go to
     * dataHard. loadFoods and replaceData clear these lists in place, while clearData and
     * cloneData assign new lists.
     */
    ArrayList<RRFoods> dataEasy = new ArrayList<>();
    ArrayList<RRFoods> dataHard = new ArrayList<>();

    TouchHandler currentFragment;


    static FoodManager _instance;

    @Override
    public void hide() {
        // On the results panel the handler is left in place; on any other panel the current
        // handler is replaced by whatever its getNextHandler returns.
        if (currentFragment.getClass() != ResultFragment.class) {
            currentFragment = currentFragment.getNextHandler();
        }
    }

    @Override
    public void setTouchHandler(TouchHandler fragmentTouchHandler) {
        // A null handler is ignored, so the panel already set keeps receiving touches.
        if (fragmentTouchHandler == null)
            return;
        this.currentFragment = fragmentTouchHandler;
    }

    @Override
    public TouchHandler getTouchHandler() {
        return currentFragment;
    }

    @Override
    public void show() {
        // Math.random() lies in [0,1), so the floor of four times it is 0 to 3; for example 0.3
        // gives 1, which is Fork. The clamps keep the value within Light..Erase.
        GameSession.getInstance().setCurrentSubType((int) Math.floor(Math.random() * 4));

        if (GameSession.getInstance().getCurrentSubType() > RRFoodsSubTypeErase) {
            GameSession.getInstance().setCurrentSubType(RRFoodsSubTypeErase);
        } else if (GameSession.getInstance().getCurrentSubType() < 0) {
            GameSession.getInstance().setCurrentSubType(RRFoodsSubTypeLight);
        }
        showFragment(GameSession.getInstance().getCurrentSubType());
    }

    @Override
    public void attachToContainer(FragmentManager fragmentManager, ViewGroup fragmentContainer) {
        this.fragmentManager = fragmentManager;
        this.fragmentContainer = fragmentContainer;

        GameSession.getInstance().attachToContainer(fragmentManager, fragmentContainer);
        show();
    }


    public void showFragment(int subType) {
        GameSession.getInstance().setCurrentSubType(subType);
        // The timer is stopped before the branch, so it stops whether a new panel or the results
        // come next.
        GameFragment.getInstance().stopTimer();
        // This counts panels shown: with subsToComplete 4, calls one to four each show a fragment
        // and raise the count, and the fifth call shows the results.
        if (GameSession.getInstance().getNumberOfSubCompleted() < GameSession.getInstance().getSubsToComplete()) {

            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Old views are removed from the container before the new fragment replaces the one
            // held in game_container.
            fragmentContainer.removeAllViews();

            switch (subType) {
                case RRFoodsSubTypeFork: {
                    currentFragment = new ForkDragFragment();
                    break;
                }
                case RRFoodsSubTypeLight: {
                    currentFragment = new ColorQuizFragment();
                    break;
                }


                case RRFoodsSubTypePlate: {
                    currentFragment = new DragFoodFragment();
                    break;
                }
                case RRFoodsSubTypeErase: {
                    currentFragment = new ErasePictureFragment();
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
            // Once the round is full, the handler returned by showResults becomes current, so
            // later touches and hide calls go to it.
            currentFragment = GameSession.getInstance().showResults();
        }
    }


    public FoodManager() {

    }


    /**
     * Replaces both food lists with new lists holding the same items.
     */
    public void cloneData() {

        // Both lists get shallow copies in the same order. A list obtained from getDataEasy before
        // this call is then no longer the manager's list, so it stays unchanged when loadFoods
        // later clears and refills the manager's lists.
        ArrayList<RRFoods> prevData = dataEasy;
        dataEasy = new ArrayList<>();

        for (int i = 0; i < prevData.size(); i++) {
            dataEasy.add(prevData.get(i));
        }

        prevData = dataHard;
        dataHard = new ArrayList<>();
        dataHard.addAll(prevData);
    }


    public ArrayList<RRFoods> getDataEasy() {
        return dataEasy;
    }

    /**
     * Gathers every food from both lists whose non-null portion equals the argument, ignoring
     * case, and returns one of them at random.
     */
    public RRFoods getFoodByPortion(String portion) {
        ArrayList totalFoods = new ArrayList();
        totalFoods.addAll(dataEasy);
        totalFoods.addAll(dataHard);

        ArrayList<RRFoods> pool = new ArrayList();

        for (int i = 0; i < totalFoods.size(); i++) {
            String portionPool = ((RRFoods) totalFoods.get(i)).getPortion();
            if (portionPool != null) {
                if (portionPool.equalsIgnoreCase(portion)) {
                    pool.add((RRFoods) totalFoods.get(i));
                }
            }
        }
        if (pool.size() == 0) {
            for (int i = 0; i < dataEasy.size(); i++) {
                if (((RRFoods) totalFoods.get(i)).getPortion() != null) {
                    return ((RRFoods) totalFoods.get(i));
                }
            }
        }
        return pool.get((int) Math.floor(Math.random() * pool.size()));
    }


    public RRFoods getRandomFood() {
        return getRandomFoodExcluding(null, null);
    }

    public RRFoods getRandomFoodExcluding(String excludingAnswer, String requiredPortion) {
        /**
         * Returns a random food whose answer is not the specified one and, if a portion is given, that has that portion.
         */
        int type = GameFragment.getInstance().getDisplayType();

        // Display types above 2 become a random 1, 2 or 3, so only a draw of 1 sends such a
        // display straight to the easy list.
        if (type > 2) {
            type = (int) Math.floor(Math.random() * 3) + 1;
        }

        ArrayList<RRFoods> data = null;
        int rn = 0;


        // The hard pass runs only for types above 1. Without an exclusion or portion it uses
        // dataHard itself; otherwise it copies the foods that pass every filter given: answer
        // differs from excludingAnswer ignoring case, and portion is non-null and equals
        // requiredPortion ignoring case.
        if (type > 1) {
            if (excludingAnswer == null) {
                if (requiredPortion == null) {
                    data = dataHard;
                } else {
                    data = new ArrayList<>();
                    for (int i = 0; i < dataHard.size(); i++) {
                        RRFoods food = dataHard.get(i);
                        food.getItem();
                        if (food.getPortion() != null) {
                            food.getPortion();
                        }
                        if (dataHard.get(i).getPortion() != null) {
                            if (dataHard.get(i).getPortion().equalsIgnoreCase(requiredPortion)) {
                                data.add(dataHard.get(i));
                            }
                        }
                    }
                }
            } else {
                data = new ArrayList<>();
                for (int i = 0; i < dataHard.size(); i++) {
                    if (requiredPortion != null) {
                        if (!dataHard.get(i).getAnswer().equalsIgnoreCase(excludingAnswer) && dataHard.get(i).getPortion() != null && dataHard.get(i).getPortion().equalsIgnoreCase(requiredPortion)) {
                            data.add(dataHard.get(i));
                        }
                    } else {
                        if (!dataHard.get(i).getAnswer().equalsIgnoreCase(excludingAnswer)) {
                            data.add(dataHard.get(i));
                        }
                    }
                }
            }
        }

        // The easy pass runs when the type chose easy or when the hard pass found nothing, and it
        // applies the same filters to dataEasy. For example, type 2 with no hard food of portion
        // "Small" falls back to easy foods of that portion.
        if (data == null || data.size() == 0) {
            if (excludingAnswer == null) {
                if (requiredPortion == null) {
                    data = dataEasy;
                } else {
                    data = new ArrayList<>();
                    for (int i = 0; i < dataEasy.size(); i++) {
                        RRFoods food = dataEasy.get(i);
                        food.getItem();
                        if (food.getPortion() != null) {
                            food.getPortion();
                        }
                        if (dataEasy.get(i).getPortion() != null) {
                            if (dataEasy.get(i).getPortion().equalsIgnoreCase(requiredPortion)) {
                                data.add(dataEasy.get(i));
                            }
                        }
                    }
                }
            } else {
                data = new ArrayList<>();
                for (int i = 0; i < dataEasy.size(); i++) {
                    if (requiredPortion != null) {
                        if (!dataEasy.get(i).getAnswer().equalsIgnoreCase(excludingAnswer) && dataEasy.get(i).getPortion() != null && dataEasy.get(i).getPortion().equalsIgnoreCase(requiredPortion)) {
                            data.add(dataEasy.get(i));
                        }
                    } else {
                        if (!dataEasy.get(i).getAnswer().equalsIgnoreCase(excludingAnswer)) {
                            data.add(dataEasy.get(i));
                        }
                    }
                }
            }
        }


        // there is a more efficient way of doing this, but it's okay.
        rn = (int) Math.floor(Math.random() * data.size());


        // rn was computed from the size before this check, so for an empty list it is 0. Without a
        // portion, the first easy food is returned; with a portion, the first easy food that has
        // any portion is returned.
        if (data.size() == 0) {
            if (requiredPortion == null) {
                return dataEasy.get(0);
            } else {
                for (int i = 0; i < dataEasy.size(); i++) {
                    if (dataEasy.get(i).getPortion() != null) {
                        return dataEasy.get(i);
                    }
                }
            }
        }

        // On a non-empty list, rn lies in 0..size-1, so each filtered food has an equal chance.
        return data.get(rn);
    }


    /**
     * New lists are assigned, so lists obtained earlier from getDataEasy keep their old contents.
     */
    public void clearData() {
        dataEasy = new ArrayList<>();
        dataHard = new ArrayList<>();
    }

    /**
     * Only the easy list is checked, so data holding only hard foods counts as not loaded;
     * isLoaded gives the same answer.
     */
    public boolean hasData() {
        return dataEasy != null && !dataEasy.isEmpty();
    }

    public boolean isLoaded() {
        return hasData();
    }

    /**
     * Replaces both lists with the given foods, as a cached load does. Null leaves them empty.
     */
    public void setData(ArrayList<RRFoods> foods) {
        clearData();
        if (foods != null) {
            loadFoods(foods);
        }
    }

    /**
     * Fetches from ServerRepository only while dataEasy is empty. GameFragment.onFinish is called
     * only when both onInit and loadDataOnly are false, either after a fetch or at once when data
     * is already present.
     */
    public void loadData(boolean onInit, boolean loadDataOnly) {
        if (dataEasy.isEmpty()) {
            ServerRepository.getInstance().loadRRFoods(true, new ServerRepository.ResponseListener<ArrayList<RRFoods>>() {
                @Override
                public void onSuccess(ArrayList<RRFoods> response) {
                    // loadFoods clears and refills the current lists, and cloneData then swaps
                    // them for copies, so earlier holders of the lists see the new data but later
                    // refills do not reach them.
                    loadFoods(response);
                    cloneData();

                    if (!loadDataOnly) {
                        if (!onInit) {
                            GameFragment.getInstance().onFinish();
                        }
                    }
                }

                @Override
                public void onError(ErrorResult errorResponse) {

                }
            });
        } else {
            if (!loadDataOnly) {
                if (!onInit) {
                    GameFragment.getInstance().onFinish();
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch is forwarded to the current handler, so it must already be set when touches
        // arrive.
        return currentFragment.onTouch(v, event);
    }

    /**
     * Works like loadFoods, but also tracks the image prefetches. Each success or failure raises
     * imagesLoaded or imagesErrored when Picasso calls back, which may happen after this method
     * has returned.
     */
    public void replaceData(ArrayList<RRFoods> foods) {
        dataEasy.clear();
        dataHard.clear();

        imagesLoaded = 0;
        imagesErrored = 0;

        for (int i = 0; i < foods.size(); i++) {
            Picasso.get()
                    .load(foods.get(i).getImage())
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
            if (foods.get(i).getDifficulty().equalsIgnoreCase("Easy")) {
                dataEasy.add(foods.get(i));
            } else {
                dataHard.add(foods.get(i));
            }
        }
    }

    /**
     * Clears both lists in place, so the response fully replaces earlier data, then prefetches
     * each image without a callback and files each food by difficulty.
     */
    public void loadFoods(ArrayList<RRFoods> response) {
        dataEasy.clear();
        dataHard.clear();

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
