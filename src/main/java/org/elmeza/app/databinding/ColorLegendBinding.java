/*
 * Exposes the views of a color legend layout as final fields: a header container, an ingredient
 * list and three number labels named by color. Concrete subclasses locate the views and hand them
 * to the protected constructor.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ColorLegendBinding extends ViewDataBinding {

    public final ConstraintLayout layoutHeaderColors;
    public final androidx.recyclerview.widget.RecyclerView listIngredients;
    public final androidx.appcompat.widget.AppCompatTextView textGreenNumber;
    public final androidx.appcompat.widget.AppCompatTextView textRedNumber;
    public final androidx.appcompat.widget.AppCompatTextView textYellowNumber;

    /**
     * Arguments after _localFieldCount are assigned by position, so a subclass must pass the views
     * in this exact order. The three labels share the AppCompatTextView type, so swapping them
     * still compiles.
     */
    protected ColorLegendBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ConstraintLayout layoutHeaderColors,
                                 androidx.recyclerview.widget.RecyclerView listIngredients,
                                 androidx.appcompat.widget.AppCompatTextView textGreenNumber,
                                 androidx.appcompat.widget.AppCompatTextView textRedNumber,
                                 androidx.appcompat.widget.AppCompatTextView textYellowNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutHeaderColors = layoutHeaderColors;
        this.listIngredients = listIngredients;
        this.textGreenNumber = textGreenNumber;
        this.textRedNumber = textRedNumber;
        this.textYellowNumber = textYellowNumber;
    }
}
