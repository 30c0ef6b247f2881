/*
 * Binds a settings screen whose ScrollView root holds 35 views found by id: checkboxes, switches,
 * labels, icons and the row containers for alerts, links, connections and account management. The
 * public constructor fills a 36-slot array with mapBindings. The private constructor passes slots
 * 1 to 35 to the superclass and keeps slot 0 as its own root field. There are no includes,
 * variables or observed fields, so the only state is a dirty-flag field guarded by this object's
 * lock.
 */
package org.elmeza.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SettingsBindingImpl extends org.elmeza.app.databinding.SettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layout is included, so sIncludes stays null and mapBindings fills slots only from
        // tagged views and this id table.
        sIncludes = null;
        // Each id maps to the slot its view takes in the bindings array. Slots must stay unique
        // and below 36, the size passed to mapBindings, for every view to land in its own place.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(org.elmeza.app.R.id.container_alerts, 1);
        sViewsWithIds.put(org.elmeza.app.R.id.reminder_message_checkbox, 2);
        sViewsWithIds.put(org.elmeza.app.R.id.weight_counter_checkbox, 3);
        sViewsWithIds.put(org.elmeza.app.R.id.container_alert_button_reminder_message, 4);
        sViewsWithIds.put(org.elmeza.app.R.id.container_profile_button_alcohol_profile, 5);
        sViewsWithIds.put(org.elmeza.app.R.id.alcohol_profile_view, 6);
        sViewsWithIds.put(org.elmeza.app.R.id.container_alert_button_weight_reminder, 7);
        sViewsWithIds.put(org.elmeza.app.R.id.label_weight_unit, 8);
        sViewsWithIds.put(org.elmeza.app.R.id.divider_header_general, 9);
        sViewsWithIds.put(org.elmeza.app.R.id.container_button_help, 10);
        sViewsWithIds.put(org.elmeza.app.R.id.image_button_help, 11);
        sViewsWithIds.put(org.elmeza.app.R.id.image_terms, 12);
        sViewsWithIds.put(org.elmeza.app.R.id.container_button_terms, 13);
        sViewsWithIds.put(org.elmeza.app.R.id.image_rate, 14);
        sViewsWithIds.put(org.elmeza.app.R.id.container_rate, 15);
        sViewsWithIds.put(org.elmeza.app.R.id.image_privacy, 16);
        sViewsWithIds.put(org.elmeza.app.R.id.container_button_privacy, 17);
        sViewsWithIds.put(org.elmeza.app.R.id.image_close, 18);
        sViewsWithIds.put(org.elmeza.app.R.id.label_close, 19);
        sViewsWithIds.put(org.elmeza.app.R.id.weekly_reminder_checkbox, 20);
        sViewsWithIds.put(org.elmeza.app.R.id.weekly_reminder_button, 21);
        sViewsWithIds.put(org.elmeza.app.R.id.container_settings_diplomat_accounts, 22);
        sViewsWithIds.put(org.elmeza.app.R.id.image_diplomat_share_code, 23);
        sViewsWithIds.put(org.elmeza.app.R.id.container_button_diplomat_share_code, 24);
        sViewsWithIds.put(org.elmeza.app.R.id.container_button_diplomat_accept_invitation, 25);
        sViewsWithIds.put(org.elmeza.app.R.id.container_rate_diplomat, 26);
        sViewsWithIds.put(org.elmeza.app.R.id.image_rate_diplomat, 27);
        sViewsWithIds.put(org.elmeza.app.R.id.container_header_display, 28);
        sViewsWithIds.put(org.elmeza.app.R.id.divider_view, 29);
        sViewsWithIds.put(org.elmeza.app.R.id.container_header_connections, 30);
        sViewsWithIds.put(org.elmeza.app.R.id.header_connections, 31);
        sViewsWithIds.put(org.elmeza.app.R.id.container_button_manage_accounts, 32);
        sViewsWithIds.put(org.elmeza.app.R.id.divider_manage_accounts, 33);
        sViewsWithIds.put(org.elmeza.app.R.id.container_header_manage_accounts, 34);
        sViewsWithIds.put(org.elmeza.app.R.id.drinks_unit_text_view, 35);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootLayout;

    public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 36 is one slot for the root plus one for each of the 35 ids, numbered 1 to 35.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, so slots are passed out of
        // sequence: slot 26 goes first and slot 1 goes twenty-fourth. Swapping two slots whose
        // views share a type would compile and run but put views in the wrong fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (android.widget.RelativeLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[33]
            , (android.widget.RelativeLayout) bindings[32]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[29]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[31]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // Slot 0 is the ScrollView root, and its mapping tag is cleared once all slots are filled.
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view, so DataBindingUtil.getBinding(root) can
        // return it later.
        setRootTag(root);
        // Calling invalidateAll last replaces the all-ones initial flag value with 0x1 and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value reads as pending in hasPendingBindings. The lock keeps this
                // write from interleaving with the reset in executeBindings.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // invalidations before the next frame cost one pass.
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

    /**
     * No variables exist for this layout: any id and value are accepted, nothing is stored, and
     * true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With no observed fields the switch has no cases, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Clearing the flag is the whole rebind, since no view here receives a bound value.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
