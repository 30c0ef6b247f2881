/*
 * Holds the four views of a goal list item: a title, the goal text, an importance and confidence
 * text, and an edit icon. The protected constructor passes the component, root and field count to
 * ViewDataBinding and stores the views in the order given.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class GoalItemBinding extends ViewDataBinding {
    public final AppCompatImageView iconEditGoal;
    public final AppCompatTextView textGoal;
    public final AppCompatTextView textImportanceConfidence;
    public final AppCompatTextView textTitle;

    protected GoalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              AppCompatImageView iconEditGoal, AppCompatTextView textGoal,
                              AppCompatTextView textImportanceConfidence, AppCompatTextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconEditGoal = iconEditGoal;
        this.textGoal = textGoal;
        this.textImportanceConfidence = textImportanceConfidence;
        this.textTitle = textTitle;
    }
}
