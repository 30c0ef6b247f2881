/*
 * Switches one container between the game video fragment and the game fragment, driven by
 * GameListener callbacks from those fragments. onCreate places the video fragment without a
 * back-stack entry. Each later switch replaces the container with slide animations and pushes an
 * entry, and onGameStarted pops the most recent one.
 */
package org.elmeza.ui.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;

import org.elmeza.app.R;
import org.elmeza.app.databinding.MainFrameContainerBinding;
import org.elmeza.interfaces.GameListener;
import org.elmeza.managers.DataManager;
import org.elmeza.ui.fragments.games.GameFragment;
import org.elmeza.ui.fragments.games.GameVideoFragment;

public class GameActivity extends BaseActivity implements GameListener {

    private MainFrameContainerBinding binding;

    /**
     * setGameCallback maps MENU to a new GameVideoFragment and GAME to GameFragment.getInstance().
     */
    public enum GameScreen {
        MENU, GAME
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DataManager.getInstance() == null) {
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game);
        preloader = binding.layoutPreloader.preloaderRL;
        final Fragment fragment = GameVideoFragment.newInstance();

        // No back-stack entry is added here, so back from this first fragment leaves the activity.
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    private void showFragment(final Fragment fragment) {
        final FragmentManager fm = getSupportFragmentManager();

        // The four animations are enter, exit, pop-enter and pop-exit, so popping slides the other
        // way. Every call pushes an entry named back.
        final FragmentTransaction transaction = fm.beginTransaction().setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right).addToBackStack("back");
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    @Override
    public void setGameCallback(final GameScreen screen) {

        switch (screen) {
            case MENU:
                showFragment(GameVideoFragment.newInstance());
                break;

            case GAME:
                showFragment(GameFragment.getInstance());
                break;

            default:
                break;
        }

    }

    @Override
    public void onGameStarted() {
        // Undoes the latest switch, restoring the container to the fragment shown before it.
        getSupportFragmentManager().popBackStack();
    }

}
