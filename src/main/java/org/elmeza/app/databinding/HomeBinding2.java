/*
 * Gives typed access to the home screen's views. These are a custom tab layout paired with a
 * ViewPager, a bottom area, a middle guideline, a content container, the root layout, and three
 * nested bindings: a central page, a first-time central page and a toolbar. A subclass resolves
 * them and passes them to the protected constructor, which stores them as final public fields.
 * Every nested binding here is annotated non-null, so callers skip null checks.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import org.elmeza.ui.adapters.home.HomeViewPagerTabLayout;

public abstract class HomeBinding2 extends ViewDataBinding {
    @NonNull
    public final RelativeLayout bottomLayout;
    /**
     * Both central-page bindings are non-null fields, so each one is available at the same time
     * through this class.
     */
    @NonNull
    public final AbstractHomeTrackBinding centralPage;
    @NonNull
    public final TrackStatusBinding centralPageFirsTime;
    @NonNull
    public final ConstraintLayout contentContainer;
    @NonNull
    public final Guideline guidelineMiddle;
    /**
     * rootLayout is stored separately from the root View given to the superclass.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final HomeViewPagerTabLayout tabLayout;
    @NonNull
    public final HomeBinding toolbarHome;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Three parameters are nested bindings of different types. Two ConstraintLayouts,
     * contentContainer and rootLayout, share a type, so swapping them compiles but misassigns
     * them.
     */
    protected HomeBinding2(
        final Object bindingComponent,
        final View root,
        final int localFieldCount,
        final RelativeLayout bottomLayout,
        final AbstractHomeTrackBinding centralPage,
        final TrackStatusBinding centralPageFirsTime,
        final ConstraintLayout contentContainer,
        final Guideline guidelineMiddle,
        final ConstraintLayout rootLayout,
        final HomeViewPagerTabLayout tabLayout,
        final HomeBinding toolbarHome,
        final ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomLayout = bottomLayout;
        this.centralPage = centralPage;
        this.centralPageFirsTime = centralPageFirsTime;
        this.contentContainer = contentContainer;
        this.guidelineMiddle = guidelineMiddle;
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.toolbarHome = toolbarHome;
        this.viewPager = viewPager;
    }
}
