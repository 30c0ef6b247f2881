/*
 * Binds a week tracker whose ScrollView root contains a LinearLayout that includes a header
 * layout, with a ListView below it. The include sits on slot 1 rather than the root, so the
 * LinearLayout is kept as a private field and the header binding lands in slot 2. The header
 * binding is registered as contained, and invalidation, pending-work checks and bind passes all
 * forward to it, so the header rebinds with the tracker.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import org.elmeza.app.R;

public class WeekTrackerBinding extends WeekViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout weekHeaderContainer;

    static {
        // There are four slots: the root ScrollView at 0, the header container at 1, the included
        // header binding at 2, and listView at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The first argument, 1, names the parent slot that holds the include, not the root.
        sIncludes.setIncludes(
            1,
            new String[]{"view_header_week_tracker"},
            new int[]{2},
            new int[]{R.layout.view_header_week_tracker}
        );
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listView, 3);
    }

    public WeekTrackerBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4
                   , sIncludes
                   , sViewsWithIds
            )
        );
    }

    private WeekTrackerBinding(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View view,
        final Object[] bindings
    ) {
        // Slot 1 is not passed, because the superclass has no field for the header container.
        super(bindingComponent, view, 1
              , (ListView) bindings[3]
              , (ScrollView) bindings[0]
              , (WeeklyRedsBinding) bindings[2]
        );
        this.weekHeaderContainer = (LinearLayout) bindings[1];
        // Both the container and the root have their mapping tags cleared before setRootTag
        // attaches this binding.
        this.weekHeaderContainer.setTag(null);
        this.scrollRoot.setTag(null);
        // This must run after super, which assigns weekHeader.
        this.setContainedBinding(this.weekHeader);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 and then invalidating the header makes both bindings report pending
            // work.
            this.mDirtyFlags = 0x2L;
        }
        this.weekHeader.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work exists if this binding's flags are set, or else if the included header
        // still has work.
        if (this.weekHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are reset before delegating, so an invalidation arriving during the header
            // pass schedules another pass.
            this.mDirtyFlags = 0;
        }
        // executeBindingsOn runs the header's pending bindings within this pass.
        ViewDataBinding.executeBindingsOn(this.weekHeader);
    }

}
