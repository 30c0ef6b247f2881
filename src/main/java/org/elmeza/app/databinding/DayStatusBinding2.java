/*
 * Keeps final references to the views of one day's status row: the day name, the planned, used and
 * remaining count texts, add and subtract images, a FoodsAsBullets view, and separate past and
 * future status containers. The constructor forwards the component, root and field count to
 * ViewDataBinding and stores each view. It does no lookup itself, so the subclass must pass the
 * views in this parameter order.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.elmeza.ui.custom.home.FoodsAsBullets;

public abstract class DayStatusBinding2 extends ViewDataBinding {
    public final ConstraintLayout MessageCL;
    public final AppCompatImageView addButton;
    public final FoodsAsBullets bullets;
    public final ConstraintLayout dayCL;
    public final AppCompatTextView dayNameTextView;
    public final ConstraintLayout futureStatus;
    public final AppCompatTextView numberOfPlannedReds;
    public final AppCompatTextView numberOfUsedReds;
    public final ConstraintLayout pastStatus;
    public final AppCompatTextView remainingTotalReds;
    public final AppCompatImageView substract;

    /**
     * Several parameters share a type, such as the four ConstraintLayouts and the four text views.
     * A swapped argument therefore still compiles but wires the wrong view.
     */
    protected DayStatusBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                ConstraintLayout MessageCL, AppCompatImageView addButton, FoodsAsBullets bullets,
                                ConstraintLayout dayCL, AppCompatTextView dayNameTextView, ConstraintLayout futureStatus,
                                AppCompatTextView numberOfPlannedReds, AppCompatTextView numberOfUsedReds,
                                ConstraintLayout pastStatus, AppCompatTextView remainingTotalReds, AppCompatImageView substract) {
        super(_bindingComponent, _root, _localFieldCount);
        this.MessageCL = MessageCL;
        this.addButton = addButton;
        this.bullets = bullets;
        this.dayCL = dayCL;
        this.dayNameTextView = dayNameTextView;
        this.futureStatus = futureStatus;
        this.numberOfPlannedReds = numberOfPlannedReds;
        this.numberOfUsedReds = numberOfUsedReds;
        this.pastStatus = pastStatus;
        this.remainingTotalReds = remainingTotalReds;
        this.substract = substract;
    }
}
