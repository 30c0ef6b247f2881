/*
 * Binds the profile screen. It uses a 19-slot view array: the root ConstraintLayout is at 0, a
 * LinearLayout at 1 holds five included sections (streaks, goal, measurements, reds/greens,
 * exercise) at slots 2 to 6, the root also includes a toolbar and a preloader at 7 and 8, and
 * slots 9 to 18 are plain views. The constructor registers all seven includes as child bindings.
 * invalidateAll, hasPendingBindings and executeBindings each handle this object's flag and then go
 * through all seven in one fixed order.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.elmeza.app.R;

public class ProfileBindingImpl extends DashboardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * The LinearLayout at slot 1 that holds the five section includes. It is kept here because the
     * superclass has no field for it.
     */
    private final LinearLayout mboundView1;
    private long mDirtyFlags;

    static {
        // 19 = the root slot plus 18 numbered views. The first setIncludes places the toolbar and
        // the preloader (slots 7 and 8) directly under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[]{"toolbar_profile", "layout_preloader"}, new int[]{7, 8}, new int[]{R.layout.toolbar_profile, R.layout.layout_preloader});
        // Included slots follow the order of the names, so profile_goal is slot 3 and becomes the
        // goal field. They sit under slot 1, the LinearLayout.
        sIncludes.setIncludes(1, new String[]{"profile_streaks", "profile_goal", "profile_measurements", "profile_reds_greens", "profile_exercise"}, new int[]{2, 3, 4, 5, 6}, new int[]{R.layout.profile_streaks, R.layout.profile_goal, R.layout.profile_measurements, R.layout.profile_reds_greens, R.layout.profile_exercise});
        sViewsWithIds = new SparseIntArray();
        // Plain views are numbered from 9 upward, after the last include at slot 8.
        // switchUserRecyclerView ends at 18, the highest index the array size of 19 allows.
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.containerContent, 10);
        sViewsWithIds.put(R.id.topGreenRL, 11);
        sViewsWithIds.put(R.id.profileImageView, 12);
        sViewsWithIds.put(R.id.guideline, 13);
        sViewsWithIds.put(R.id.usernameCL, 14);
        sViewsWithIds.put(R.id.userNameTextView, 15);
        sViewsWithIds.put(R.id.iconEditGoal, 16);
        sViewsWithIds.put(R.id.title, 17);
        sViewsWithIds.put(R.id.switchUserRecyclerView, 18);
    }

    public ProfileBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 19, sIncludes, sViewsWithIds));
    }

    private ProfileBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Arguments follow the superclass parameter order, not slot order: slot 10
        // (containerContent) comes first, then slot 6 (exercise), then slot 3 (goal). The 7 equals
        // the number of included bindings.
        super(dataBindingComponent, view, 7, (ConstraintLayout) objArr[10], (ExerciseChartBinding) objArr[6], (GoalItemBinding) objArr[3], (Guideline) objArr[13], (AppCompatImageView) objArr[16], (PreloaderBinding) objArr[8], (ProfileChartsBinding) objArr[4], (AppCompatImageView) objArr[12], (RedsGreensBinding) objArr[5], (ScrollView) objArr[9], (StreakBinding) objArr[2], (RecyclerView) objArr[18], (AppCompatTextView) objArr[17], (CloseToolbarBinding2) objArr[7], (RelativeLayout) objArr[11], (AppCompatTextView) objArr[15], (ConstraintLayout) objArr[14]);
        this.mDirtyFlags = -1;
        // Each of the seven includes is registered as a child before invalidateAll runs. Otherwise
        // the invalidation and rebind chain would not reach them through this binding.
        setContainedBinding(this.exercise);
        setContainedBinding(this.goal);
        setContainedBinding(this.layoutPreloader);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) objArr[1];
        // As with the root, the tag used during mapping is cleared on the section container.
        this.mboundView1.setTag(null);
        setContainedBinding(this.measurements);
        setContainedBinding(this.redsGreens);
        setContainedBinding(this.streaks);
        setContainedBinding(this.toolbar);
        setRootTag(view);
        // Comes last because it calls invalidateAll on all seven nested bindings, which must
        // already be assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The || chain stops at the first nested binding that has pending work, so later ones are
        // not queried once one returns true.
        if (this.streaks.hasPendingBindings() || 
                this.goal.hasPendingBindings() || 
                this.measurements.hasPendingBindings() || 
                this.redsGreens.hasPendingBindings() || 
                this.exercise.hasPendingBindings() || 
                this.toolbar.hasPendingBindings() || 
                this.layoutPreloader.hasPendingBindings()) {

            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as dirty. executeBindings resets it to 0 whatever the
            // value was.
            this.mDirtyFlags = 128;
        }
        // Nested bindings are invalidated after the lock is released, in the same order that
        // executeBindings flushes them.
        this.streaks.invalidateAll();
        this.goal.invalidateAll();
        this.measurements.invalidateAll();
        this.redsGreens.invalidateAll();
        this.exercise.invalidateAll();
        this.toolbar.invalidateAll();
        this.layoutPreloader.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Flushes the nested bindings in slot order, 2 through 8: the five sections first, then
        // toolbar and preloader.
        ViewDataBinding.executeBindingsOn(this.streaks);
        ViewDataBinding.executeBindingsOn(this.goal);
        ViewDataBinding.executeBindingsOn(this.measurements);
        ViewDataBinding.executeBindingsOn(this.redsGreens);
        ViewDataBinding.executeBindingsOn(this.exercise);
        ViewDataBinding.executeBindingsOn(this.toolbar);
        ViewDataBinding.executeBindingsOn(this.layoutPreloader);
    }
}
