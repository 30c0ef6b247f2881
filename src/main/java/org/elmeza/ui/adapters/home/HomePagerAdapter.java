/*
 * Fragment pager adapter whose pages are the fragments added through addFragment, each titled Page
 * followed by its index.
 */
package org.elmeza.ui.adapters.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class HomePagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private static int NUM_ITEMS = 3;

    public HomePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, 1);
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        // The page count is fixed at three rather than the list size, so getItem needs at least
        // three fragments added before the pager asks for pages.
        return NUM_ITEMS;
    }

    // Returns the page title
    @Override
    public CharSequence getPageTitle(int position) {
        return "Page " + position;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    public void addFragment(Fragment fragment) {
        mFragmentList.add(fragment);
        // Tells the pager that its pages changed after each append.
        notifyDataSetChanged();
    }
}
