/*
 * Collects a birth date as separate month, day and year text fields and passes it to the host
 * activity. A shared TextWatcher calls isBirthdayFilled on every edit, which enables Next once all
 * three fields are non-empty. Next runs isBirthdayFilled and then validateBirthdate, which builds
 * a Joda DateTime, stores it in birthdatePicked and shows errors on the matching floating label.
 * Only when both pass is the age logged and the date sent through onBirthdaySet; the host must
 * implement SignUpListener.
 */
package org.elmeza.ui.activities.signUp;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.IllegalFieldValueException;
import org.joda.time.Years;
import org.elmeza.app.R;
import org.elmeza.app.databinding.BirthdayFormBinding;
import org.elmeza.interfaces.SignUpListener;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.managers.UserPreferences;

public class BirthdayFragment extends Fragment {

    private final String TAG = BirthdayFragment.class.getSimpleName();
    private BirthdayFormBinding binding;
    private boolean isParent;
    private String mMinAge;
    private String mCountryName;

    private SignUpListener mListener;
    private TextWatcher textWatcher;
    /**
     * Earliest accepted birth date, midnight UTC at the start of 1900.
     */
    private static final DateTime START_OF_TIME = new DateTime(1900, 1, 1, 0, 0, 0, DateTimeZone.UTC);
    /**
     * Latest accepted birth date; being static, it is the moment the class was loaded, not the
     * moment of validation.
     */
    private static final DateTime END_OF_TIME = new DateTime();
    /**
     * Bundle key for the parent flag read in onCreateView.
     */
    public static String KEY_PARENT = "KEY_PARENT";

    private Calendar calendar;
    private DateTime birthdatePicked;


    /**
     * Also toggles the Next button as a side effect, so calling it from the text watcher keeps the
     * button in step with the fields.
     */
    private boolean isBirthdayFilled() {
        String month = binding.monthEditText.getText().toString();
        String day = binding.dayEditText.getText().toString();
        String year = binding.yearEditText.getText().toString();

        if (month.isEmpty() || day.isEmpty() || year.isEmpty()) {
            binding.signupBirthdayNextBtn.setEnabled(false);
            return false;
        } else {
            binding.signupBirthdayNextBtn.setEnabled(true);
            return true;
        }
    }

    private boolean validateBirthdate() {
        String month = binding.monthEditText.getText().toString();
        String day = binding.dayEditText.getText().toString();
        String year = binding.yearEditText.getText().toString();

        // Clears earlier errors first so a corrected field does not keep a stale message.
        binding.dayFloatingLabel.setError("");
        binding.monthFloatingLabel.setError("");
        binding.yearFloatingLabel.setError("");

        try {
            // Starts from now and replaces year, then month, then day, so the time of day is that
            // of the call. Joda clamps the day when the month changes but rejects an out-of-range
            // value in withDayOfMonth or withMonthOfYear, e.g. day 30 with month 2 throws for
            // field dayOfMonth and month 13 throws for field monthOfYear.
            DateTime time = new DateTime()
                    .withYear(Integer.valueOf(year))
                    .withMonthOfYear(Integer.valueOf(month))
                    .withDayOfMonth(Integer.valueOf(day));
            // Stored before the range check, so a date that fails it still overwrites
            // birthdatePicked; submitBirthdate reads it only after validation succeeds.
            birthdatePicked = time;

            // Dates before 1900 or after END_OF_TIME are reported on the year label only.
            if (time.isBefore(START_OF_TIME) || time.isAfter(END_OF_TIME)) {
                binding.yearFloatingLabel.setError(getString(R.string.sign_up_birthday_error));
                return false;
            }

            return true;
        } catch (IllegalFieldValueException e) {
            // Only day and month field errors get a message; an invalid field of any other name
            // still returns false with no label error.
            if (e.getFieldName().equals("dayOfMonth")) {
                binding.dayFloatingLabel.setError(getString(R.string.sign_up_birthday_error_invalid_day));
            }

            if (e.getFieldName().equals("monthOfYear")) {
                binding.monthFloatingLabel.setError(getString(R.string.sign_up_birthday_error_invalid_month));
            }

            return false;
        }
    }

    private void onBackClicked(View v) {
        mListener.onSignUpStarted();
    }

    private void onNextClicked(View v) {
        submitBirthdate();
    }

    private void submitBirthdate() {
        if (isBirthdayFilled() && validateBirthdate()) {
            // Counts whole years from the birth date to today, only counting a birthday once it is
            // reached: someone whose birthday is tomorrow gets one less than the difference of the
            // two year numbers.
            Years years = Years.yearsBetween(birthdatePicked.toLocalDate(), new DateTime().toLocalDate());
            Map<String, Object> map = new HashMap<>();
            // Written as month/day/year with no zero padding.
            map.put("Birthday", "" + birthdatePicked.getMonthOfYear() + "/" + birthdatePicked.getDayOfMonth() + "/" + birthdatePicked.getYear());
            map.put("Age", years.getYears());
            AnalyticsManager.SignUpEvents.logBirthdayCheck(map);
            mListener.onBirthdaySet(birthdatePicked);
        }
    }

    public BirthdayFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException if the host activity does not implement
        // SignUpListener.
        mListener = (SignUpListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calendar = Calendar.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        binding = DataBindingUtil.inflate(inflater, R.layout.signup_birthday_fragment, container, false);
        View view = binding.getRoot();
        mMinAge = UserPreferences.getInstance().getMinimumAge();
        mCountryName = UserPreferences.getInstance().getCountryName();

        binding.setMinAge(mMinAge);
        binding.setCountryName(mCountryName);

        // get bundle
        Bundle bundle = getArguments();
        // isParent stays false when there are no arguments or no KEY_PARENT entry.
        if (bundle != null && bundle.containsKey(KEY_PARENT)) {
            isParent = bundle.getBoolean(KEY_PARENT);
        }

        // Starts disabled; the text watcher enables it once every field has text.
        binding.signupBirthdayNextBtn.setEnabled(false);
        binding.toolbar.backButton.setOnClickListener(v -> onBackClicked(v));
        binding.signupBirthdayNextBtn.setOnClickListener(v -> onNextClicked(v));

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isBirthdayFilled();
            }
        };
        binding.dayEditText.addTextChangedListener(textWatcher);
        binding.monthEditText.addTextChangedListener(textWatcher);
        binding.yearEditText.addTextChangedListener(textWatcher);

        return view;
    }

}
