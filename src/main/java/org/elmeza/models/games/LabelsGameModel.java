/*
 * Runs the nutrition-label game and holds its label pool, split into easy and hard lists.
 * attachToContainer stores the fragment manager and container, resets GameSession's counters
 * through its own attach, then calls show. show picks a random sub-type and passes it to
 * loadSubType. loadSubType either places a NutritionLabelFragment and increments GameSession's
 * count or, once the round limit is reached, hands over to GameSession.showResults. The lists are
 * filled by loadData, setData, addData or updateData. pickRandomLabel draws from them according to
 * GameFragment's display type.
 */
package org.elmeza.models.games;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import org.elmeza.R;
import org.elmeza.database.entities.RRLabels;
import org.elmeza.interfaces.PanelController;
import org.elmeza.interfaces.TouchHandler;
import org.elmeza.managers.ServerRepository;
import org.elmeza.network.model.ErrorResult;
import org.elmeza.ui.fragments.games.GameFragment;
import org.elmeza.ui.fragments.games.NutritionLabelFragment;
import org.elmeza.ui.fragments.games.ResultFragment;

public class LabelsGameModel implements PanelController {
    /**
     * Both sub-types map to the same NutritionLabelFragment in loadSubType.
     */
    public static final int RRLabelsSubTypeMeter = 0;
    public static final int RRLabelsSubTypeLight = 1;

    static LabelsGameModel _instance;

    FragmentManager fragmentManager;
    ViewGroup fragmentContainer;

    /**
     * addData and updateData put labels whose difficulty equals "Easy", ignoring case, here; every
     * other difficulty goes to dataHard.
     */
    ArrayList<RRLabels> dataEasy = new ArrayList<RRLabels>();
    ArrayList<RRLabels> dataHard = new ArrayList<RRLabels>();

    public static LabelsGameModel getInstance() {
        if (_instance == null) {
            _instance = new LabelsGameModel();
        }
        return _instance;
    }

    /**
     * onTouch forwards to this handler and hide advances it, so it must be non-null before either
     * is called.
     */
    TouchHandler currentFragment;
    @Override
    public void hide() {

        // The class comparison is exact, so a result screen stays current, while any other
        // handler, including a subclass of ResultFragment, moves to its next handler.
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
        int subType = (int)Math.floor(Math.random() * 2);
        GameSession.getInstance().setCurrentSubType(subType);

        if(GameSession.getInstance().getCurrentSubType() > 1) GameSession.getInstance().setCurrentSubType(1);
        else if(GameSession.getInstance().getCurrentSubType() < 0) GameSession.getInstance().setCurrentSubType(0);

        this.loadSubType(GameSession.getInstance().getCurrentSubType());
    }

    @Override
    public void attachToContainer(FragmentManager manager, ViewGroup container) {

        this.fragmentManager = manager;
        this.fragmentContainer = container;

        // GameSession's counters must be reset before show, because loadSubType reads them to
        // decide between a sub-game and results.
        GameSession.getInstance().attachToContainer(manager, container);
        show();

    }

    public void loadSubType(int subType) {

        GameSession.getInstance().setCurrentSubType(subType);

        // The timer is stopped before any swap, whichever branch follows.
        GameFragment.getInstance().stopTimer();

        // With the limit of 10, counts 0 through 9 load a sub-game; the call made at count 10
        // shows results.
        if(GameSession.getInstance().getNumberOfSubCompleted() < GameSession.getInstance().getSubsToComplete()){
            FragmentTransaction ft = this.fragmentManager.beginTransaction();
            fragmentContainer.removeAllViews();
            switch(subType) {
                case RRLabelsSubTypeMeter:
                case RRLabelsSubTypeLight:
                    currentFragment = new NutritionLabelFragment();
                    break;
            }
            // The cast relies on every handler chosen in the switch being a Fragment.
            ft.replace(R.id.game_container, (Fragment) currentFragment);
            // Plain commit, unlike GameSession's result swaps, throws if the activity has already
            // saved its state.
            ft.commit();


            // The count rises after placement, so the first sub-game shows 1 in the bottom text
            // and the tenth shows 10.
            GameSession.getInstance().setNumberOfSubCompleted(GameSession.getInstance().getNumberOfSubCompleted()+1);
            GameFragment.getInstance().setBottomText(GameSession.getInstance().getNumberOfSubCompleted());
        }else{
            // The results fragment becomes the touch handler, so hide leaves it in place.
            currentFragment = GameSession.getInstance().showResults();
        }
    }

    /**
     * Linear search comparing ids with ==; returns -1 when absent. updateData uses it to find an
     * existing entry.
     */
    public int indexOf(ArrayList<RRLabels> array, RRLabels item){
        for(int i = 0; i < array.size(); i++){
            if(array.get(i).getId() == item.getId())
                return i;
        }
        return -1;
    }

    public ArrayList<RRLabels> getDataEasy() {
        return dataEasy;
    }

    public RRLabels pickRandomLabel(String excludeAnswer) {
        int levelCheck = GameFragment.getInstance().getDisplayType();
        // A display type above 2 is replaced by a random 1, 2 or 3. Only 1 selects the easy pool,
        // so hard labels are chosen two times in three.
        if(levelCheck > 2) levelCheck = (int)Math.floor(Math.random() * 3) + 1;
        ArrayList<RRLabels> hardToSort = new ArrayList<RRLabels>();
        if(levelCheck > 1) {
            // With no exclusion, the live list is used directly; otherwise a filtered copy drops
            // labels whose answer matches, ignoring case.
            if(excludeAnswer == null) hardToSort = this.dataHard;
            else {
                for (int i = 0; i < this.dataHard.size(); i++) {
                    if (!this.dataHard.get(i).getAnswer().equalsIgnoreCase(excludeAnswer))
                        hardToSort.add(this.dataHard.get(i));
                }
            }
        }
        else {
            if(excludeAnswer == null) hardToSort = this.dataEasy;
            else {
                for (int i = 0; i < this.dataEasy.size(); i++) {
                    if (!this.dataEasy.get(i).getAnswer().equalsIgnoreCase(excludeAnswer))
                        hardToSort.add(this.dataEasy.get(i));
                }
            }
        }

        // The pick is uniform over the chosen pool. If that pool is empty, including after
        // filtering, get(0) throws IndexOutOfBoundsException.
        return hardToSort.get((int)Math.floor(Math.random() * hardToSort.size()));
    }

    public void clearData() {
        // New lists replace the old ones instead of being cleared, so a list already returned by
        // getDataEasy keeps its previous contents.
        dataEasy = new ArrayList<RRLabels>();
        dataHard = new ArrayList<RRLabels>();
    }

    public boolean hasData() {
        // Only the easy list is checked, so a pool holding only hard labels reports false.
        return dataEasy != null && !dataEasy.isEmpty();
    }

    /**
     * Replaces both pools with the given labels, as a cached load does. Null leaves them empty.
     */
    public void setData(ArrayList<RRLabels> newData) {
        clearData();
        if (newData != null) {
            addData(newData);
        }
    }

    public void loadData(final boolean onInit){
        // The fetch depends only on the easy list. On success the result is split by addData, and
        // outside of init GameFragment.onFinish signals completion. onError does nothing, so a
        // failed fetch never calls onFinish.
        if(dataEasy.isEmpty()) {

                ServerRepository.getInstance().loadRRLabels(true, new ServerRepository.ResponseListener<ArrayList<RRLabels>>() {
                    @Override
                    public void onSuccess(ArrayList<RRLabels> result) {


                        addData(result);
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

    /**
     * Each new label is looked up by id only in the list matching its own difficulty. If its
     * updated_at differs, ignoring case, the old entry is removed and the new one appended, which
     * moves it to the end; an identical timestamp keeps the old object. A label whose difficulty
     * changed is added to the other list, and its old copy stays where it was.
     */
    public void updateData(ArrayList<RRLabels> newData){
        for(int i = 0; i < newData.size(); i++){
            int index = -1;
            if(newData.get(i).getDifficulty().equalsIgnoreCase("Easy")){
                index = indexOf(dataEasy, newData.get(i));
                if(index > -1){
                    if(!dataEasy.get(index).getUpdated_at().equalsIgnoreCase(newData.get(i).getUpdated_at())){
                        dataEasy.remove(index);
                        dataEasy.add(newData.get(i));
                    }
                    continue;
                }
            }
            else{
                index = indexOf(dataHard, newData.get(i));
                if(index > -1){
                    if(!dataHard.get(index).getUpdated_at().equalsIgnoreCase(newData.get(i).getUpdated_at())){
                        dataHard.remove(index);
                        dataHard.add(newData.get(i));
                    }
                    continue;
                }
            }

            // Reached only when no entry with the same id was found in the matching list.
            if(newData.get(i).getDifficulty().equalsIgnoreCase("Easy"))
                dataEasy.add(newData.get(i));
            else
                dataHard.add(newData.get(i));
        }
    }

    /**
     * No duplicate check: a label added twice appears twice and is picked twice as often.
     */
    public void addData(ArrayList<RRLabels> newData){
        for(int i = 0; i < newData.size(); i++){
            if(newData.get(i).getDifficulty().equalsIgnoreCase("Easy"))
                dataEasy.add(newData.get(i));
            else
                dataHard.add(newData.get(i));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent me) {
        // A null handler here throws a NullPointerException.
        return currentFragment.onTouch(v, me);
    }
}
