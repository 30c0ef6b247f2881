/*
 * Binds one exercise row of a RecyclerView list and drives its inline minutes picker. The
 * constructor registers this holder as click listener on the row and its picker controls, and
 * sends picker presses to onDurationPicked. bindExercise must run before any press, because the
 * press handler writes through the item that bindExercise stores. A selected item gets an expanded
 * picker area and an unselected one a collapsed area. The add control shown depends on how many
 * exercises the user has added, read from UserPreferences.
 */
package app.viewholders;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.elmeza.app.R;
import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.databinding.ColorPickerItemBinding;
import org.elmeza.managers.UserPreferences;
import org.elmeza.models.WorkoutExerciseItem;
import org.elmeza.ui.adapters.ListItem;
import org.elmeza.utils.ViewAnimations;

public class ExerciseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ColorPickerItemBinding mBinding;
    /**
     * Set by bindExercise and null before the first bind; onDurationPicked dereferences it.
     */
    private WorkoutExerciseItem mExerciseItem;

    /**
     * Animation length passed to ViewAnimations when the add area is revealed after a pick.
     */
    private static final int ADD_BUTTON_ANIMATION_DURATION = 300;

    public ExerciseViewHolder(ColorPickerItemBinding binding) {
        super(binding.getRoot());
        mBinding = binding;

        // consumeTouch returns true for every event, so touches on the hint are reported as
        // handled and do not fall through to views beneath it.
        binding.colorPicker.containerHint.setOnTouchListener((v, event) -> consumeTouch(v, event));
        mBinding.getRoot().setOnClickListener(this);
        mBinding.colorPicker.buttonAdd.setOnClickListener(this);
        mBinding.colorPicker.imageInfoIcon.setOnClickListener(this);
        mBinding.colorPicker.imageAdd.setOnClickListener(this);
        mBinding.colorPicker.containerHint.setOnClickListener(this);

        // The picker reports the pressed segment number; the second argument is ignored by
        // onDurationPicked.
        mBinding.colorPicker.pickerMinutes.setOnNumberPressedListener((number, rippleV2) -> onDurationPicked(number, rippleV2));
    }

    public WorkoutExerciseItem getExerciseItem() {
        return mExerciseItem;
    }

    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Hook for subclasses: returning true makes user-defined items swap the color image for the
     * text add button. Here it returns false, so the color image stays visible and the text button
     * stays gone.
     */
    protected boolean shouldShowAddButton() {
        return false;
    }

    // The picker works in steps of ten minutes
    private void onDurationPicked(int value, int rippleV2) {
        // Example: pressing segment 3 stores 30 minutes on both the list item and its workout
        // exercise, keeping the two in step.
        int newVal = value * 10;
        mExerciseItem.setSelectedDuration(newVal);
        mExerciseItem.getWorkoutExercise().setDuration(newVal);
        animateAddLayout(ADD_BUTTON_ANIMATION_DURATION);
    }

    /**
     * Acts only while the add area is not visible, so repeated picks do not restart the animation
     * once it is shown.
     */
    private void animateAddLayout(int time) {
        if (mBinding.colorPicker.addRL.getVisibility() != View.VISIBLE) {
            ViewAnimations.collapseView(mBinding.colorPicker.addRL, time, new DecelerateInterpolator());
        }
    }

    public void bindExercise(WorkoutExerciseItem exerciseItem, int position) {

        mExerciseItem = exerciseItem;

        mBinding.textName.setText(exerciseItem.getExercise().getName());

        mBinding.imageItemColor.setVisibility((shouldShowAddButton() && exerciseItem.isUserDefined()) ? View.GONE :
                View.VISIBLE);
        mBinding.textAddButton.setVisibility((shouldShowAddButton() && exerciseItem.isUserDefined()) ?
                View.VISIBLE : View.GONE);

        if (exerciseItem.isSelected()) {
            UserPreferences.getInstance().getExerciseAddedCount();

            mBinding.colorPicker.containerHint.setVisibility(View.VISIBLE);
            mBinding.colorPicker.pickerMinutes.setVisibility(View.VISIBLE);
            if (exerciseItem.getType() == ListItem.ItemType.RECENT) {
                // Maps stored minutes back to a segment by integer division, e.g. 45 minutes
                // highlights segment 4.
                mBinding.colorPicker.pickerMinutes.highlightSegment(mExerciseItem.getWorkoutExercise().getDuration() / 10);
                mBinding.colorPicker.buttonAdd.setVisibility(View.VISIBLE);
            }

            // Users with few added exercises still get the text add button
            boolean showOldStyleColorPicker = UserPreferences.getInstance().getExerciseAddedCount() <= 5;
            // Fewer than six added exercises gives the small margin, otherwise the big one.
            int padding = (int) mBinding.getRoot().getContext().getResources().getDimension(
                    showOldStyleColorPicker ? R.dimen.MarginSmall : R.dimen.MarginBig);

            // The add area stays hidden until a duration other than zero has been picked.
            mBinding.colorPicker.addRL.setVisibility(mExerciseItem.getSelectedDuration() == 0 ? View.GONE : View.VISIBLE);
            mBinding.colorPicker.buttonAdd.setPadding(padding, 0, padding, 0);

            mBinding.textAddButton.setText(R.string.track_search_add_exercise_selected);
            mBinding.textAddButton.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.track_add_button_label));
            mBinding.textAddButton.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.transparent));
            mBinding.colorPicker.containerStroke.setVisibility(View.VISIBLE);

            // Users past five added exercises get the image add control instead of the text
            // button.
            if (!showOldStyleColorPicker) {
                mBinding.colorPicker.buttonAdd.setVisibility(View.GONE);
                mBinding.colorPicker.imageAdd.setVisibility(View.VISIBLE);
            } else {
                mBinding.colorPicker.buttonAdd.setVisibility(View.VISIBLE);
                mBinding.colorPicker.imageAdd.setVisibility(View.GONE);
            }

            mBinding.colorPicker.buttonAdd.setTextColor(ElmezaApplication.getInstance().getResources().getColor(R.color.track_add_button_label));
            mBinding.colorPicker.buttonAdd.setBackground(ElmezaApplication.getInstance().getDrawable(R.drawable.bg_add_button));

        } else {
            // An unselected row hides the whole picker area and restores the unselected add label
            // and background.
            mBinding.colorPicker.containerHint.setVisibility(View.GONE);
            mBinding.colorPicker.pickerMinutes.setVisibility(View.GONE);
            mBinding.colorPicker.addRL.setVisibility(View.GONE);

            mBinding.textAddButton.setText(R.string.track_search_add_exercise);
            mBinding.textAddButton.setBackgroundResource(R.drawable.bg_track_search_add);
            mBinding.colorPicker.containerStroke.setVisibility(View.GONE);
        }
    }
}
