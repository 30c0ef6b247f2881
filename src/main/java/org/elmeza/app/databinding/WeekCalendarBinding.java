/*
 * Maps ten id-bearing views of the weekly activity page into WeeklyActivityBinding: the seven day
 * views, the row holding them and two titles. With no includes and no bound variables, the dirty
 * flag only tracks the rebind that the constructor requests, and executeBindings clears it without
 * touching any view.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;
import org.elmeza.ui.custom.week.DayOfActivity;

/**
 * Binds week_activity_fragment: a day view for each day of the week under the activity titles.
 */
public class WeekCalendarBinding extends WeeklyActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow alphabetical id order, not weekday order: friday 3, monday 4, saturday 5,
        // sunday 6, thursday 7, tuesday 8, wednesday 9.
        sViewsWithIds.put(R.id.dailyActivityTextView, 1);
        sViewsWithIds.put(R.id.daysLL, 2);
        sViewsWithIds.put(R.id.friday, 3);
        sViewsWithIds.put(R.id.monday, 4);
        sViewsWithIds.put(R.id.saturday, 5);
        sViewsWithIds.put(R.id.sunday, 6);
        sViewsWithIds.put(R.id.thursday, 7);
        sViewsWithIds.put(R.id.tuesday, 8);
        sViewsWithIds.put(R.id.wednesday, 9);
        sViewsWithIds.put(R.id.weeklyActivityTextView, 10);
    }
    private long mDirtyFlags = -1;

    public WeekCalendarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0, then the views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private WeekCalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass parameter order decides which field each day slot reaches; since all
        // seven share one type, a mismatched order would still compile and would swap days.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (DayOfActivity) bindings[3]
            , (DayOfActivity) bindings[4]
            , (DayOfActivity) bindings[5]
            , (DayOfActivity) bindings[6]
            , (DayOfActivity) bindings[7]
            , (DayOfActivity) bindings[8]
            , (DayOfActivity) bindings[9]
            , (AppCompatTextView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        // Attaches the binding to the root view for DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 alone, as no local fields are declared.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no variables, so executing only resets the dirty flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
