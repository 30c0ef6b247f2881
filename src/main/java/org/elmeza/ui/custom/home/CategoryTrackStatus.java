/*
 * Compound row that inflates a category layout through data binding and fills in a title, an icon,
 * bullet data and a line of tracked foods. It intercepts every touch, so its children never
 * receive touch events and the row handles them as a whole.
 */
package org.elmeza.ui.custom.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import org.elmeza.app.R;
import org.elmeza.app.databinding.FoodCategoryBinding;

public class CategoryTrackStatus extends LinearLayout {

    private FoodCategoryBinding binding;

    public CategoryTrackStatus(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(context, attrs);
    }


    /**
     * Returning true for every event sends all touches to this layout's own onTouchEvent instead
     * of to its children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    private void initBinding(Context context, AttributeSet attrs) {
        binding = (FoodCategoryBinding) DataBindingUtil.inflate(
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.category_track_status,
                this,
                true);

    }

    public void setTrackedItems(int[] dataPoints, String foods) {
        binding.bullets.setData(dataPoints);

        // foods must be non-null. An empty string both hides the text view and clears it, so no
        // stale text is left from an earlier call.
        if(!foods.isEmpty()) {
            binding.trackedStuff.setVisibility(VISIBLE);
            binding.trackedStuff.setText(foods);
        }
        else {
            binding.trackedStuff.setVisibility(GONE);
            binding.trackedStuff.setText("");
        }

    }

    public void setCategoryTitleAndIcon(String categoryTitle, int drawableResId) {
        binding.categoryTitle.setText(categoryTitle);
        binding.icon.setImageResource(drawableResId);
    }
}
