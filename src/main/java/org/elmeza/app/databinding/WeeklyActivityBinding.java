/*
 * Holds the views of a weekly activity layout: two text labels, a days container and one
 * DayOfActivity view per weekday. Subclasses supply every reference through the protected
 * constructor.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import org.elmeza.ui.custom.week.DayOfActivity;

public abstract class WeeklyActivityBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatTextView dailyActivityTextView;
    public final LinearLayout daysLL;
    /**
     * There are seven DayOfActivity fields, one per day of the week, listed alphabetically rather
     * than in calendar order.
     */
    public final DayOfActivity friday;
    public final DayOfActivity monday;
    public final DayOfActivity saturday;
    public final DayOfActivity sunday;
    public final DayOfActivity thursday;
    public final DayOfActivity tuesday;
    public final DayOfActivity wednesday;
    public final androidx.appcompat.widget.AppCompatTextView weeklyActivityTextView;

    /**
     * The seven day parameters share a type and run alphabetically from friday to wednesday. A
     * caller that passes them Monday first still compiles but binds the wrong days.
     */
    protected WeeklyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    androidx.appcompat.widget.AppCompatTextView dailyActivityTextView,
                                    LinearLayout daysLL, DayOfActivity friday,
                                    DayOfActivity monday, DayOfActivity saturday, DayOfActivity sunday,
                                    DayOfActivity thursday, DayOfActivity tuesday, DayOfActivity wednesday,
                                    androidx.appcompat.widget.AppCompatTextView weeklyActivityTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dailyActivityTextView = dailyActivityTextView;
        this.daysLL = daysLL;
        this.friday = friday;
        this.monday = monday;
        this.saturday = saturday;
        this.sunday = sunday;
        this.thursday = thursday;
        this.tuesday = tuesday;
        this.wednesday = wednesday;
        this.weeklyActivityTextView = weeklyActivityTextView;
    }
}
