package org.elmeza.ui.adapters.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import org.elmeza.app.databinding.TabBarButtonsBinding;
import org.elmeza.interfaces.SliderListener;
import org.elmeza.managers.ChatManager;
import org.elmeza.managers.DataManager;

/**
 * The home screen's three tabs: chat (start), today (center) and explore (end), with the unread
 * chat badge. It drives the pager and reports its movement to a SliderListener.
 */
public class HomeViewPagerTabLayout extends FrameLayout {

    private static final int PAGE_CHAT = 0;
    private static final int PAGE_TODAY = 1;
    private static final int PAGE_EXPLORE = 2;

    private final TabBarButtonsBinding mBinding;
    private ViewPager mViewPager;
    private SliderListener mListener;

    public HomeViewPagerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = TabBarButtonsBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Icons of the explore tab.
     */
    public void setTabIcons(int selectedIcon, int icon) {
        mBinding.endSelected.setImageResource(selectedIcon);
        mBinding.end.setImageResource(icon);
    }

    /**
     * Icons of the chat tab.
     */
    public void setAltTabIcons(int selectedIcon, int icon) {
        mBinding.startButtonSelected.setImageResource(selectedIcon);
        mBinding.start.setImageResource(icon);
    }

    /**
     * Text colour of the today tab when selected, the background of its unselected label (which
     * keeps the theme's text colour), and the unread badge's colour.
     */
    public void setTabColors(int selectedColor, int color, int badgeColor) {
        mBinding.centerSelected.setTextColor(selectedColor);
        mBinding.center.setBackgroundColor(color);
        mBinding.unreadBadgeRL.setBackgroundColor(badgeColor);
    }

    /**
     * Shows defaultPage, follows the pager and lets the tabs change its page. Tapping the today
     * tab while it is shown resets the slider.
     */
    public void setupWithPager(ViewPager viewPager, SliderListener listener, int defaultPage) {
        mViewPager = viewPager;
        mListener = listener;

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mListener.onSliderChanged(positionOffset, position);
            }

            @Override
            public void onPageSelected(int position) {
                showSelected(position);
                mListener.onSliderSnapped(position);
            }
        });

        mBinding.leftButtonLayout.setOnClickListener(v -> mViewPager.setCurrentItem(PAGE_CHAT));
        mBinding.rightButtonLayout.setOnClickListener(v -> mViewPager.setCurrentItem(PAGE_EXPLORE));
        mBinding.centerButtonLayout.setOnClickListener(v -> {
            if (mViewPager.getCurrentItem() == PAGE_TODAY) {
                mListener.onSliderReset();
            } else {
                mViewPager.setCurrentItem(PAGE_TODAY);
            }
        });

        mViewPager.setCurrentItem(defaultPage, false);
        showSelected(defaultPage);
        refreshTabs();
    }

    /**
     * Shows the number of unread chat messages on the chat tab, or hides the badge when there are
     * none.
     */
    public void refreshTabs() {
        long unread = DataManager.getInstance() != null && DataManager.getInstance().getKbUser() != null
                ? ChatManager.getInstance().getLastSyncedId() : 0;
        mBinding.unreadBadgeRL.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        mBinding.unreadMessagerNumber.setText(String.valueOf(unread));
    }

    private void showSelected(int page) {
        mBinding.startButtonSelected.setVisibility(page == PAGE_CHAT ? View.VISIBLE : View.GONE);
        mBinding.start.setVisibility(page == PAGE_CHAT ? View.GONE : View.VISIBLE);
        mBinding.centerSelected.setVisibility(page == PAGE_TODAY ? View.VISIBLE : View.GONE);
        mBinding.center.setVisibility(page == PAGE_TODAY ? View.GONE : View.VISIBLE);
        mBinding.endSelected.setVisibility(page == PAGE_EXPLORE ? View.VISIBLE : View.GONE);
        mBinding.end.setVisibility(page == PAGE_EXPLORE ? View.GONE : View.VISIBLE);
    }
}
