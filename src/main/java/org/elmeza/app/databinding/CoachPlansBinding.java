/*
 * Exposes typed references to the views of a coaching-plans screen. These include a tab bar with a
 * wrap-content pager, a block for the next coaching session, a block shown for having no coach,
 * weekly-goal sections, an optional preloader and an optional toolbar. The class has no bindable
 * variables and no logic of its own. A concrete subclass finds each view in the inflated root and
 * passes it to the protected constructor, which stores it in a final public field. Callers then
 * read the fields directly, null-checking the two nested bindings.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import org.elmeza.ui.custom.ViewPagerWrapContent;

public abstract class CoachPlansBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView browseCoachPlansTextView;
    @NonNull
    public final AppCompatTextView buyPlanDesc;
    @Nullable
    public final PreloaderBinding layoutPreloader;
    @NonNull
    public final AppCompatTextView modifyCoachSession;
    @NonNull
    public final ConstraintLayout nextCoachSessionCL;
    @NonNull
    public final AppCompatTextView nextCoachingDate;
    @NonNull
    public final AppCompatTextView nextCoachingTime;
    @NonNull
    public final AppCompatTextView nextTitle;
    @NonNull
    public final ConstraintLayout noCoachCL;
    @NonNull
    public final AppCompatTextView scheduleInfoTitle;
    /**
     * tabBgLine is typed as a plain View, so only generic View operations are available on it
     * without a cast.
     */
    @NonNull
    public final View tabBgLine;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * The toolbar is a nested binding that, like layoutPreloader, may be null.
     */
    @Nullable
    public final ToolbarBinding3 toolbar;
    /**
     * The pager uses the app's ViewPagerWrapContent type rather than the androidx ViewPager, so
     * code that reads this field gets that subclass.
     */
    @NonNull
    public final ViewPagerWrapContent viewPager;
    @NonNull
    public final ConstraintLayout weekDataCL;
    @NonNull
    public final ConstraintLayout weeklyCoachCL;
    @NonNull
    public final LinearLayout weeklyGoalsLL;
    @NonNull
    public final AppCompatTextView weeklyGoalsTitle;

    /**
     * Arguments must arrive in declaration order. Eight of them are AppCompatTextViews and four
     * are ConstraintLayouts, so swapping two of the same type compiles cleanly but attaches the
     * wrong view to a field.
     */
    protected CoachPlansBinding(
        final Object bindingComponent,
        final View root,
        final int localFieldCount,
        final AppCompatTextView browseCoachPlansTextView,
        final AppCompatTextView buyPlanDesc,
        final PreloaderBinding layoutPreloader,
        final AppCompatTextView modifyCoachSession,
        final ConstraintLayout nextCoachSessionCL,
        final AppCompatTextView nextCoachingDate,
        final AppCompatTextView nextCoachingTime,
        final AppCompatTextView nextTitle,
        final ConstraintLayout noCoachCL,
        final AppCompatTextView scheduleInfoTitle,
        final View tabBgLine,
        final TabLayout tabLayout,
        final ToolbarBinding3 toolbar,
        final ViewPagerWrapContent viewPager,
        final ConstraintLayout weekDataCL,
        final ConstraintLayout weeklyCoachCL,
        final LinearLayout weeklyGoalsLL,
        final AppCompatTextView weeklyGoalsTitle
    ) {
        // The superclass is initialized before any field assignment, because Java requires super
        // to run first. The fields are final, so each must be set exactly once here.
        super(bindingComponent, root, localFieldCount);
        this.browseCoachPlansTextView = browseCoachPlansTextView;
        this.buyPlanDesc = buyPlanDesc;
        this.layoutPreloader = layoutPreloader;
        this.modifyCoachSession = modifyCoachSession;
        this.nextCoachSessionCL = nextCoachSessionCL;
        this.nextCoachingDate = nextCoachingDate;
        this.nextCoachingTime = nextCoachingTime;
        this.nextTitle = nextTitle;
        this.noCoachCL = noCoachCL;
        this.scheduleInfoTitle = scheduleInfoTitle;
        this.tabBgLine = tabBgLine;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.weekDataCL = weekDataCL;
        this.weeklyCoachCL = weeklyCoachCL;
        this.weeklyGoalsLL = weeklyGoalsLL;
        this.weeklyGoalsTitle = weeklyGoalsTitle;
    }
}
