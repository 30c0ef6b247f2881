/*
 * Runs the portion game and owns its portion pool. attachToContainer stores the fragment manager
 * and container, resets GameSession's counters, then calls show. show picks one of three sub-types
 * and loadSubType places the matching fragment or, once the round limit is reached, hands over to
 * GameSession.showResults. The pool is filled by loadPortions, setData, addPortions or
 * updatePortions. updatePortions prefetches images of new portions through Picasso and counts
 * finished and failed fetches. getRandomPortionExcluding draws from the pool, and
 * formatPortionCount builds plural count text.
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
import org.elmeza.app.ElmezaApplication;
import org.elmeza.database.entities.RRPortions;
import org.elmeza.interfaces.PanelController;
import org.elmeza.interfaces.TouchHandler;
import org.elmeza.managers.ServerRepository;
import org.elmeza.network.model.ErrorResult;
import org.elmeza.ui.fragments.games.GameFragment;
import org.elmeza.ui.fragments.games.PortionBasketFragment;
import org.elmeza.ui.fragments.games.PortionChoiceFragment;
import org.elmeza.ui.fragments.games.PortionGameFragment;
import org.elmeza.ui.fragments.games.ResultFragment;

public class PortionsGameModel implements PanelController {
    public static final int RRPortionsSubTypeCompare = 0;
    public static final int RRPortionsSubTypeTap = 1;
    public static final int RRPortionsSubTypeBasket = 2;

    static PortionsGameModel _instance;

    FragmentManager fragmentManager;
    ViewGroup fragmentContainer;
    View view;
    /**
     * Incremented by the Picasso callbacks started in updatePortions. The callbacks arrive after
     * the fetch completes, so these counts can lag behind the pool.
     */
    int imagesLoaded;
    int imagesErrored;


    ArrayList<RRPortions> portions = new ArrayList<RRPortions>();

    public static PortionsGameModel getInstance() {
        if (_instance == null) {
            _instance = new PortionsGameModel();
        }
        return _instance;
    }

    TouchHandler currentFragment;
    @Override
    public void hide() {

        // The class comparison is exact, so a result screen stays current while other handlers
        // move to their next one.
        if(this.currentFragment.getClass() != ResultFragment.class)
            this.currentFragment = this.currentFragment.getNextHandler();
    }



    @Override
    public void setTouchHandler(TouchHandler obj) {
        // Unlike the other models, a null argument is ignored and the current handler is kept.
        if(obj == null) return;
        currentFragment = obj;

    }

    @Override
    public TouchHandler getTouchHandler() {

        return currentFragment;

    }

    @Override
    public void show() {

        // Pick a random sub-game and clamp it to the valid range
        int subType = (int)Math.floor(Math.random() * 3);
        GameSession.getInstance().setCurrentSubType(subType);

        if(GameSession.getInstance().getCurrentSubType() > 2) GameSession.getInstance().setCurrentSubType(2);
        else if(GameSession.getInstance().getCurrentSubType() < 0) GameSession.getInstance().setCurrentSubType(0);

        this.loadSubType(GameSession.getInstance().getCurrentSubType());
    }

    @Override
    public void attachToContainer(FragmentManager manager, ViewGroup container) {


        this.fragmentManager = manager;
        this.fragmentContainer = container;

        // The counters are reset before show, since loadSubType reads them.
        GameSession.getInstance().attachToContainer(manager, container);
        show();

    }

    public void loadSubType(int subType) {

        GameSession.getInstance().setCurrentSubType(subType);

        GameFragment.getInstance().stopTimer();

        // With the limit of 10, counts 0 through 9 load a sub-game; the call made at count 10
        // shows results.
        if(GameSession.getInstance().getNumberOfSubCompleted() < GameSession.getInstance().getSubsToComplete()){
            FragmentTransaction ft = this.fragmentManager.beginTransaction();
            fragmentContainer.removeAllViews();
            switch(subType) {
                case RRPortionsSubTypeCompare:
                    currentFragment = new PortionGameFragment();
                    break;
                case RRPortionsSubTypeTap:
                    currentFragment = new PortionChoiceFragment();
                    break;
                case RRPortionsSubTypeBasket:
                    currentFragment = new PortionBasketFragment();
                    break;
            }
            // The cast relies on every handler chosen in the switch being a Fragment.
            ft.replace(R.id.game_container, (Fragment) currentFragment);
            ft.commit();


            // Counted after placement, so the bottom text shows 1 for the first sub-game.
            GameSession.getInstance().setNumberOfSubCompleted(GameSession.getInstance().getNumberOfSubCompleted()+1);
            GameFragment.getInstance().setBottomText(GameSession.getInstance().getNumberOfSubCompleted());
        }else{
            currentFragment = GameSession.getInstance().showResults();
        }
    }

    /**
     * Linear search comparing ids with ==; returns -1 when absent.
     */
    public int indexOf(ArrayList<RRPortions> array, RRPortions item){
        for(int i = 0; i < array.size(); i++){
            if(array.get(i).getId() == item.getId())
                return i;
        }
        return -1;
    }

    public String formatPortionCount(int i) {


        // The count serves both as the plural selector and as the format argument, so the same
        // number chooses the form and appears in the text. Which form applies depends on the
        // locale's plural rules.
        return ElmezaApplication.getAppContext().getResources().getQuantityString(R.plurals.numberOfItems, i, i);
    }


    public ArrayList<RRPortions> getPortions() {
        return portions;
    }

    public RRPortions getRandomPortion() {
        return getRandomPortionExcluding(null);
    }

    public RRPortions getRandomPortionExcluding(String excludeItem) {
        ArrayList<RRPortions> hardToSort;
        // With no exclusion, the live pool is used directly; otherwise a filtered copy drops
        // portions whose item name matches, ignoring case.
        if(excludeItem == null) hardToSort = this.portions;
        else {
             hardToSort = new ArrayList<>();
            for (int i = 0; i < this.portions.size(); i++) {
                if (!this.portions.get(i).getItem().equalsIgnoreCase(excludeItem))
                    hardToSort.add(this.portions.get(i));
            }
        }
        // The pick is uniform over the pool. An empty pool, including one emptied by the filter,
        // makes get(0) throw IndexOutOfBoundsException.
        return hardToSort.get((int)Math.floor(Math.random() * hardToSort.size()));

    }

    public void clearPortions() {
        // A new list replaces the old one, so a list already returned by getPortions keeps its
        // previous contents.
        portions = new ArrayList<RRPortions>();
    }

    public boolean hasPortions() {
        return portions != null && !portions.isEmpty();
    }

    public boolean isLoaded() {
        return hasPortions();
    }

    /**
     * Replaces the portions with the given ones, as a cached load does. Null leaves them empty.
     */
    public void setData(ArrayList<RRPortions> newData) {
        clearPortions();
        if (newData != null) {
            addPortions(newData);
        }
    }

    public void loadPortions(final boolean onInit){
        // The fetch runs only when the pool is empty. Outside of init, success and a non-empty
        // pool both call GameFragment.onFinish; onError does nothing, so a failure never calls it.
        if(portions.isEmpty()) {

                ServerRepository.getInstance().loadRRPortions(true, new ServerRepository.ResponseListener<ArrayList<RRPortions>>() {
                    @Override
                    public void onSuccess(ArrayList<RRPortions> result) {
                        addPortions(result);

                        if(!onInit) GameFragment.getInstance().onFinish();
                    }

                    @Override
                    public void onError(ErrorResult error) {

                    }
                });

        }
        else {
            if(!onInit) GameFragment.getInstance().onFinish();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent me) {
        return currentFragment.onTouch(v, me);
    }

    public void updatePortions(ArrayList<RRPortions> newData){
        for(int i = 0; i < newData.size(); i++){
            int index = -1;
            // Every item is looked up by id, whatever its difficulty.
            if((index = indexOf(portions, newData.get(i))) > -1){
                // A differing updated_at, ignoring case, replaces the entry and moves it to the
                // end of the pool; an identical timestamp keeps the old object.
                if(!portions.get(index).getUpdated_at().equalsIgnoreCase(newData.get(i).getUpdated_at())){
                    portions.remove(index);
                    portions.add(newData.get(i));
                }
            }
            else{
                // Prefetch the image so it is cached before the portion is shown
                Picasso.get().load(newData.get(i).getImage()).fetch(new Callback() {
                    @Override
                    public void onSuccess() {
                        imagesLoaded++;
                    }

                    @Override
                    public void onError(Exception e) {
                        imagesErrored++;
                    }
                });
                // Items not yet present are appended.
                portions.add(newData.get(i));
            }

        }

    }

    public void addPortions(ArrayList<RRPortions> newData){
        // No duplicate check is made, and a null list makes addAll throw; setData guards against
        // null, but the loadPortions callback does not.
        portions.addAll(newData);
    }

}
