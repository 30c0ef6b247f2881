/*
 * Supplies two swipeable tabs for one week: position 0 is a budget fragment and any other position
 * an exercise fragment. Each fragment gets the same week number in its arguments under
 * "KEY_WEEK_NUMBER", and page titles come from string resources for positions 0 and 1.
 */
package org.elmeza.ui.adapters.weekView;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import org.elmeza.app.R;
import org.elmeza.ui.activities.home.weekView.ExerciseWeekFragment;
import org.elmeza.ui.activities.home.weekView.WeekBudgetFragment;

public class WeekPagerAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private int mCurrentWeekNumber;

    public WeekPagerAdapter(Context mContext, FragmentManager supportFragmentManager, int mCurrentWeekNumber) {
        // With this behaviour only the visible page's fragment is moved to the resumed state; the
        // other pages stay started.
        super(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mCurrentWeekNumber = mCurrentWeekNumber;
        this.mContext = mContext;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mContext.getString(R.string.week_tab_budget);

            case 1:
                return mContext.getString(R.string.week_tab_exercise);
            default:
                // Reached only for positions above 1, which getCount never exposes.
                return "default";
        }
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created on each call, and the week number travels in its arguments so
        // the fragment can read it again when re-created.
        if (position == 0) {
            Bundle args = new Bundle();
            args.putInt("KEY_WEEK_NUMBER", mCurrentWeekNumber);
            Fragment fragment = new WeekBudgetFragment();
            fragment.setArguments(args);

            return fragment;
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_WEEK_NUMBER", mCurrentWeekNumber);
            Fragment fragment = new ExerciseWeekFragment();
            fragment.setArguments(bundle);

            return fragment;
        }
    }

    @Override
    public int getCount() {
        // Fixes the tab count at two, matching the two titled positions.
        return 2;
    }

}
