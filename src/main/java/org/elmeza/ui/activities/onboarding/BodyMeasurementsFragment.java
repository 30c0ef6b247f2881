/*
 * Collects gender, height and weight during onboarding and turns them into Measurement entities.
 * Each numeric field has a TextWatcher that range-checks the typed integer, shows an error on its
 * floating label and sets the matching validity flag. The gender toggles set mGender and keep the
 * two boxes exclusive. After each change, validateInputs combines the flags for the active unit
 * system with the gender state and reports the result to the NavigationListener host. The host
 * later calls getMeasurements and getGender. getMeasurements parses the field text directly, so it
 * relies on the fields holding numbers.
 */
package org.elmeza.ui.activities.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

import org.elmeza.app.R;
import org.elmeza.app.databinding.UserInfoInputBinding;
import org.elmeza.database.entities.Measurement;
import org.elmeza.interfaces.NavigationListener;
import org.elmeza.managers.DataManager;
import org.elmeza.ui.activities.MeasurementEntryActivity;
import org.elmeza.utils.CountryUtils;

public class BodyMeasurementsFragment extends Fragment {

    private UserInfoInputBinding binding;
    /**
     * Each flag is true only while its field holds an in-range integer. They start false, so an
     * untouched form counts as incomplete.
     */
    private boolean heightInchesValid = false;
    private boolean heightFeetValid = false;
    private boolean heightCMValid = false;
    private boolean weightPoundsValid = false;
    private boolean weightKGValid = false;
    /**
     * "m" or "f" after a selection, "" after a deselection, and null until a gender box is first
     * tapped.
     */
    private String mGender;
    private NavigationListener mListener;
    /**
     * Decides which validity flags validateInputs checks and which fields getMeasurements reads.
     */
    private boolean mIsMetricSystem;
    private final String TAG = BodyMeasurementsFragment.class.getSimpleName();

    /**
     * Reached only through the method reference set in onCreateView, which is why it is marked
     * unused.
     */
    @SuppressWarnings("unused")
    private void toggleFemale(View view) {
        // Tapping an unchecked female box checks it and unchecks male. Tapping it when it is
        // already checked clears it, so neither box is selected and mGender is "".
        if (!binding.femaleTextView.isChecked()) {
            binding.femaleTextView.setChecked(true);
            binding.maleTextView.setChecked(false);
            mGender = "f";
        } else {
            binding.femaleTextView.setChecked(false);
            mGender = "";
        }
        validateInputs();
    }

    @SuppressWarnings("UnusedReturnValue")
    private boolean validateInputs() {
        if (mIsMetricSystem) {
            if (heightCMValid && weightKGValid && (binding.maleTextView.isChecked() || binding.femaleTextView.isChecked())) {
                mListener.onNavigateBack();
                return true;
            } else {
                mListener.onNavigateForward();
                return false;
            }
        } else {
            if (heightFeetValid && heightInchesValid && weightPoundsValid && (binding.maleTextView.isChecked() || binding.femaleTextView.isChecked())) {
                mListener.onNavigateBack();
                return true;
            } else {
                mListener.onNavigateForward();
                return false;
            }
        }
    }

    @SuppressWarnings("unused")
    private void toggleMale(View view) {
        // Same toggle logic as toggleFemale, mirrored for the male box.
        if (!binding.maleTextView.isChecked()) {
            binding.maleTextView.setChecked(true);
            binding.femaleTextView.setChecked(false);
            mGender = "m";
        } else {
            mGender = "";
            binding.maleTextView.setChecked(false);
        }
        validateInputs();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (NavigationListener) context;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.onboarding_demographics_fragment, container, false);
        View view = binding.getRoot();
        mIsMetricSystem = CountryUtils.getUnitSystem(getActivity()) == CountryUtils.UnitSystem.METRIC;
        // Imperial units are always used, whatever the detected unit system.
        mIsMetricSystem = false;
        // Exactly one of the two input layouts is visible. With the flag forced to false above,
        // the imperial layout is shown.
        binding.metricLayout.setVisibility(mIsMetricSystem ? View.VISIBLE : View.GONE);
        binding.imperialLayout.setVisibility(mIsMetricSystem ? View.GONE : View.VISIBLE);
        binding.maleTextView.setOnClickListener(this::toggleMale);
        binding.femaleTextView.setOnClickListener(this::toggleFemale);
        binding.heightInchesEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the other watchers, this one checks in onTextChanged rather than
                // afterTextChanged.
                String input = s.toString();
                if (input.length() > 0) {
                    // Integer.valueOf throws NumberFormatException for text that isn't a whole
                    // number. The valid range is 0 to 11 inches inclusive, so 11 passes and 12
                    // shows the error.
                    if (Integer.valueOf(input) > 11 || Integer.valueOf(input) < 0) {
                        binding.heightInchesFloatingLabel.setError("between 0 and 11");
                        heightInchesValid = false;
                    } else {
                        // Setting the error to "" replaces any earlier message, so a corrected
                        // value stops showing it.
                        binding.heightInchesFloatingLabel.setError("");
                        heightInchesValid = true;
                    }
                } else {
                    heightInchesValid = false;
                }
                validateInputs();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.heightFeetEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                if (input.length() > 0) {
                    // Feet must be from 3 to 7 inclusive, so 2 or 8 shows the error.
                    if (Integer.valueOf(input) > 7 || Integer.valueOf(input) < 3) {
                        binding.heightFeetFloatingLabel.setError("between 3 and 7");
                        heightFeetValid = false;
                    } else {
                        heightFeetValid = true;
                        // At 7 feet, inches is forced to "0" and locked, which caps the height at
                        // 7'0". That setText fires the inches watcher, so heightInchesValid
                        // becomes true. Any other valid value, such as 6, unlocks the inches field
                        // again.
                        if (Integer.valueOf(input) == 7) {
                            binding.heightInchesEditText.setText("0");
                            binding.heightInchesEditText.setEnabled(false);
                            binding.heightFeetFloatingLabel.setError("");
                        } else {
                            binding.heightInchesEditText.setEnabled(true);
                            binding.heightFeetFloatingLabel.setError("");
                        }
                    }
                } else {
                    heightFeetValid = false;
                }
                validateInputs();
            }
        });
        // The centimetre field is reached through its floating label. Values from 90 to 210 are
        // accepted, and the error is cleared with null rather than "".
        binding.heightCMFloatingLabel.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                if (input.length() > 0) {
                    if (Integer.valueOf(input) > 210 || Integer.valueOf(input) < 90) {
                        binding.heightCMFloatingLabel.setError("between 90 and 210");
                        heightCMValid = false;
                    } else {
                        binding.heightCMFloatingLabel.setError(null);
                        heightCMValid = true;
                    }
                } else {
                    heightCMValid = false;
                }
            }
        });
        binding.weightPoundsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                if (input.length() > 0) {
                    // Pounds must be from 40 to 700 inclusive.
                    if (Integer.valueOf(input) > 700 || Integer.valueOf(input) < 40) {
                        binding.weightPoundsFloatingLabel.setError("between 40 and 700");
                        weightPoundsValid = false;
                    } else {
                        binding.weightPoundsFloatingLabel.setError("");
                        weightPoundsValid = true;
                    }
                } else {
                    weightPoundsValid = false;
                }
                validateInputs();
            }
        });
        binding.weightKGEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                if (input.length() > 0) {
                    // Kilograms must be from 20 to 318 inclusive.
                    if (Integer.valueOf(input) > 318 || Integer.valueOf(input) < 20) {
                        binding.weightKGFloatingLabel.setError("between 20 and 318");
                        weightKGValid = false;
                    } else {
                        binding.weightKGFloatingLabel.setError("");
                        weightKGValid = true;
                    }
                } else {
                    weightKGValid = false;
                }
                validateInputs();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks again on resume, so the host's navigation state matches the fields already filled
        // in when the user returns to this page.
        validateInputs();
    }

    /**
     * Builds a weight entity and a height entity for DataManager's currentWeekNum. Weight is
     * always in pounds and height is passed in centimetres. The parse calls throw on empty fields,
     * so call this only after validateInputs has passed.
     */
    public ArrayList<Measurement> getMeasurements() {
        double height;
        float weight;
        if (mIsMetricSystem) {
            // Metric height is read as whole centimetres. Kilograms are converted to pounds so
            // both branches give weight in the same unit.
            height = Integer.valueOf(binding.heightCMEditText.getText().toString());
            weight = Measurement.convertWeightUnit(Float.valueOf(binding.weightKGEditText.getText().toString()), Measurement.WEIGHT_UNITS.KILOGRAM, Measurement.WEIGHT_UNITS.POUND);
        } else {
            // For example, 5 feet and 10 inches are passed as the two integers 5 and 10, and
            // Measurement does the conversion to centimetres.
            height = Measurement.centimetersFromFeetAndInches(Integer.valueOf(binding.heightFeetEditText.getText().toString()), Integer.valueOf(binding.heightInchesEditText.getText().toString()));
            weight = Float.parseFloat(binding.weightPoundsEditText.getText().toString());
        }
        Measurement heightEntity = Measurement.generate(MeasurementEntryActivity.MeasurementType.HEIGHT, height, DataManager.getInstance().currentWeekNum);
        Measurement measurement = Measurement.generate(MeasurementEntryActivity.MeasurementType.WEIGHT, weight, DataManager.getInstance().currentWeekNum);
        ArrayList<Measurement> measurements = new ArrayList<>();
        // The list always holds weight first, then height.
        measurements.add(measurement);
        measurements.add(heightEntity);
        return measurements;
    }

    /**
     * Returns null if neither gender box was ever tapped.
     */
    public String getGender() {
        return mGender;
    }
}
