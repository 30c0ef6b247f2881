/*
 * One day cell of a week view, inflated through view binding. setDayInfo fills the day name,
 * minutes and suggestion and keeps the name. setState then greys the text for a past day or
 * appends "(Today)" to the kept name, so it must come after setDayInfo. FUTURE and repeated calls
 * only change what those branches touch.
 */
package org.elmeza.ui.custom.week;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.elmeza.app.R;
import org.elmeza.app.databinding.DayStatusBinding;
import org.elmeza.interfaces.ScrollListener;

public class DayOfActivity extends ConstraintLayout {

    public enum DayState {
        PAST, TODAY, FUTURE
    }

    private DayState state;

    private DayStatusBinding binding;
    private String dayName;
    private int dayNumber;

    private ScrollListener mListener;

    private float disabledButtonAlpha = 0.2f;
    private final String TAG = DayOfActivity.class.getSimpleName();

    private Context mContext;

    public DayOfActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the inflated layout the ConstraintLayout's children.
        binding = DayStatusBinding.inflate(inflater, this, true);
        mContext = context;
    }

    /**
     * dayNumber runs from 1 for Monday to 7 for Sunday, as the week view passes it; the cases
     * count from 1 for Sunday.
     */
    public void setDayInfo(int dayNumber, int numOfMinutes, String suggestion) {
        this.dayNumber = dayNumber;
        // Examples: 1 gives 2 (Monday), 6 gives 7 (Saturday), 7 gives 1 (Sunday).
        switch (dayNumber % 7 + 1) {
            case 1:
                binding.dayNameTextView.setText(getResources().getString(R.string.Sunday));
                this.dayName = getResources().getString(R.string.Sunday);
                break;
            case 2:
                binding.dayNameTextView.setText(getResources().getString(R.string.Monday));
                this.dayName = getResources().getString(R.string.Monday);
                break;
            case 3:
                binding.dayNameTextView.setText(getResources().getString(R.string.Tuesday));
                this.dayName = getResources().getString(R.string.Tuesday);
                break;
            case 4:
                binding.dayNameTextView.setText(getResources().getString(R.string.Wednesday));
                this.dayName = getResources().getString(R.string.Wednesday);
                break;
            case 5:
                binding.dayNameTextView.setText(getResources().getString(R.string.Thursday));
                this.dayName = getResources().getString(R.string.Thursday);
                break;
            case 6:
                binding.dayNameTextView.setText(getResources().getString(R.string.Friday));
                this.dayName = getResources().getString(R.string.Friday);
                break;
            case 7:
                binding.dayNameTextView.setText(getResources().getString(R.string.Saturday));
                this.dayName = getResources().getString(R.string.Saturday);
                break;
            // Reached only by negative numbers, e.g. -1 gives 0; the previous name and text stay.
            default:
                break;
        }
        // The "min" suffix is fixed here, not taken from a string resource.
        binding.numberOfMinutes.setText(numOfMinutes + " min");
        // A null suggestion clears the text so a reused cell shows no stale suggestion.
        if( suggestion != null){
            binding.coachSuggestedActivity.setText(suggestion);
        }else{
            binding.coachSuggestedActivity.setText("");
        }
    }

    public void setState(DayState state) {
        this.state = state;

        // A null state throws here. Colours are never reset, so a cell set to PAST and then TODAY
        // stays grey. TODAY builds from dayName, so repeat calls don't add the suffix twice, but
        // without setDayInfo the text reads "null (Today)".
        switch (state){
            case PAST:
                binding.dayNameTextView.setTextColor(mContext.getResources().getColor(R.color.color_text_gray));
                binding.numberOfMinutes.setTextColor(mContext.getResources().getColor(R.color.color_text_gray));
                break;
            case TODAY:
                binding.dayNameTextView.setText(dayName + " (Today)");
                break;
        }

    }

}
