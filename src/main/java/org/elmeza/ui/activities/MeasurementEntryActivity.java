/*
 * Lets the user enter a weight or a height with a slider and save it as this week's measurement.
 * onCreate reads the type from the intent and loads any stored value. If that value was taken this
 * week, it keeps the record's id so that saving updates the record instead of adding a new one.
 * configureSlider sets the range for the current unit and shows the stored value once, then
 * converts the slider value each time the metric or imperial button is pressed.
 * getValueInStorageUnits turns the shown value back into pounds or centimeters before
 * buildMeasurement and saveMeasurement send it through the view model.
 */
package org.elmeza.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.viewmodel.api.MeasurementViewModel;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.app.databinding.UnitSettingsBinding;
import org.elmeza.database.entities.Measurement;
import org.elmeza.database.entities.Week;
import org.elmeza.interfaces.LifecycleListener;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.managers.DataManager;
import org.elmeza.network.model.DataWrapper;
import org.elmeza.ui.custom.profile.SliderMeasurement;
import org.elmeza.utils.CountryUtils;
import org.elmeza.utils.DialogUtils;

import app.base.BaseActivity;
import events.WeekDataUpdatedMessage;

public class MeasurementEntryActivity extends BaseActivity implements LifecycleListener {
    /**
     * Intent extra key whose value must be the exact name of a MeasurementType constant, because
     * onCreate passes it to valueOf.
     */
    public static String KEY_TYPE = "KEY_TYPE";

    public enum MeasurementType {
        WEIGHT, HEIGHT
    }

    private MeasurementViewModel viewModel;
    private UnitSettingsBinding binding;
    /**
     * Starts from the device's unit system in onCreate and is flipped only by the two unit
     * buttons; every conversion in this class reads it.
     */
    private boolean metric;
    /**
     * Kept so that onDialogDismiss and onDestroy can close the confirmation dialog opened by
     * onCloseClicked.
     */
    private AlertDialog mAlertDialog;
    private Week mCurrentWeek;

    /**
     * Holds the stored record only while onCreate reads it, then is set to null; buildMeasurement
     * later replaces it with the record to save.
     */
    private Measurement measurement;
    private MeasurementType mType = MeasurementType.WEIGHT;

    private final String TAG = MeasurementEntryActivity.class.getSimpleName();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private int colorUnitSelected;
    private int colorUnitUnselected;

    //needed if weight does not exist this week but a past week
    private Float mDefaultValue = null;
    /**
     * Set together with thisWeekMeasurementID only when the stored record was taken in the current
     * week; buildMeasurement copies them only when both are non-null.
     */
    private String thisWeekMeasurementRecordedAt = null;
    private Long thisWeekMeasurementID = null;

    /**
     * Latches to true on the first slider change that comes from the user, and never resets; close
     * and done use it to decide whether anything needs confirming or saving.
     */
    private boolean mUserInputHappened = false;

    /**
     * Formats the slider value for its unit, for example 170.4 cm shows as "170" and 68.04 kg as
     * "68.0"; String.format uses the default locale, so the decimal separator can be a comma.
     */
    private void updateValueLabel() {
        float conv = binding.slider.getValue();

        //if it's height and imperial, it's feet
        if (mType == MeasurementType.HEIGHT && !metric) {
            binding.currentSlideValue.setText(Measurement.feetAndInchesFromInches(conv));
        }
        else if(mType == MeasurementType.HEIGHT && metric) {
            binding.currentSlideValue.setText(String.format("%.0f", conv));
        }
        else
            binding.currentSlideValue.setText(String.format("%.1f", conv));
    }

    /**
     * Changes with isFromUser false, such as setValue calls made by this class, leave the input
     * flag untouched and only refresh the label.
     */
    private void onMeasurementChanged(float val, boolean isFromUser) {

        if (!mUserInputHappened) {
            if (isFromUser)
                mUserInputHappened = true;
        }

        updateValueLabel();
    }

    /**
     * Maps the slider's display unit back to the storage unit: metric weight goes from kilograms
     * to pounds, and imperial height goes from inches to centimeters. The other two cases are
     * already in storage units.
     */
    private float getValueInStorageUnits() {
        // Weight is stored in pounds, height in centimeters
        switch (mType) {
            case WEIGHT:
                if(metric)
                    return Measurement.convertWeightUnit(binding.slider.getValue(), Measurement.WEIGHT_UNITS.KILOGRAM, Measurement.WEIGHT_UNITS.POUND);
                else
                    return binding.slider.getValue();
            case HEIGHT:
                if(metric)
                    return binding.slider.getValue();
                else
                    return Measurement.convertHeightUnit(binding.slider.getValue(), Measurement.HEIGHT_UNITS.INCHES, Measurement.HEIGHT_UNITS.CENTIMETERS);
        }
        return 0;
    }

    /**
     * With no user change the screen closes at once; otherwise a choice dialog is shown with this
     * activity as its listener, so onDialogDismiss or onResume2 decide what happens next.
     */
    private void onCloseClicked(View view) {
        if (mUserInputHappened)
            mAlertDialog = DialogUtils.showChoiceDialog("", this.getString(R.string.cancel_measure_msg), this,
                    this.getString(R.string.cancel_measure_no), this.getString(R.string.cancel_measure_yes), isFinishing(), this);
        else
            this.finish();
    }


    /**
     * The preloader stays visible while the save runs; finish only happens in the success or
     * complete callbacks, and errors go to onReset.
     */
    private void onDoneClicked(View view) {
        if (mUserInputHappened) {
            showPreloader();
            saveMeasurement();
        } else
            this.finish();
    }


    /**
     * Disabling the selected button keeps it from being pressed again. That matters because
     * configureSlider(true) converts the current value as if it were still in the other unit, so a
     * repeated press would convert twice.
     */
    private void onMetricClicked(View view) {
        binding.buttonMetric.setEnabled(false);
        binding.buttonMetric.setTextColor(colorUnitSelected);
        binding.buttonImperial.setTextColor(colorUnitUnselected);
        binding.buttonImperial.setEnabled(true);

        metric = true;
        updateUnitLabels();
        configureSlider(true);
    }

    private void onImperialClicked(View view) {
        binding.buttonMetric.setEnabled(true);
        binding.buttonMetric.setTextColor(colorUnitUnselected);
        binding.buttonImperial.setTextColor(colorUnitSelected);
        binding.buttonImperial.setEnabled(false);

        metric = false;
        updateUnitLabels();
        configureSlider(true);
    }


    /**
     * buildMeasurement sets the id only when a record from this week exists, so an id of 0 sends a
     * new record through addMeasurement and any other id updates the existing one.
     */
    private void saveMeasurement() {
        buildMeasurement();

        if (measurement.getId() == 0) {
            viewModel.addMeasurement(measurement).subscribeWith(new Observer<DataWrapper<Measurement>>() {
                @Override
                public void onSubscribe(Disposable subscription) {
                    // Subscriptions are kept in compositeDisposable, which is disposed in
                    // onDestroy.
                    compositeDisposable.add(subscription);
                }

                @Override
                public void onNext(DataWrapper<Measurement> measurementDataWrapper) {
                    // The server's id and data replace the local copy, and the bus event tells
                    // other listeners that this week's data changed.
                    measurement.setId(measurementDataWrapper.getData().getId());
                    mCurrentWeek.setMeasurement(measurementDataWrapper.getData());
                    ElmezaApplication.getInstance().getBus().post(new WeekDataUpdatedMessage());
                }

                @Override
                public void onError(Throwable throwable) {
                    onReset();
                }

                @Override
                public void onComplete() {
                    // For a new record the screen closes on completion of the stream, not in
                    // onNext.
                    MeasurementEntryActivity.this.finish();
                }
            });

        } else {
            viewModel.updateMeasurement(measurement).subscribe(new SingleObserver<DataWrapper<Measurement>>() {
                @Override
                public void onSubscribe(Disposable subscription) {
                    compositeDisposable.add(subscription);
                }

                @Override
                public void onSuccess(DataWrapper<Measurement> measurementDataWrapper) {
                    measurement.setId(measurementDataWrapper.getData().getId());
                    mCurrentWeek.setMeasurement(measurementDataWrapper.getData());
                    ElmezaApplication.getInstance().getBus().post(new WeekDataUpdatedMessage());
                    MeasurementEntryActivity.this.finish();
                }

                @Override
                public void onError(Throwable throwable) {
                    onReset();
                }
            });

            // Weight Updated Event
            if (mType == MeasurementType.WEIGHT){
                Map<String, Object> myMap = new HashMap<String, Object>();
                myMap.put("Week Number", mCurrentWeek.getWeek_number());
                myMap.put("Weight", measurement.getValue());
                myMap.put("Origin", "App");
                myMap.put("Source", "Manual");
                AnalyticsManager.TrackEvents.logWeightUpdated(myMap);
            } else {
                // Height Updated Event
                Map<String, Object> myMap = new HashMap<String, Object>();
                myMap.put("Week Number", mCurrentWeek.getWeek_number());
                myMap.put("Height", measurement.getValue());
                myMap.put("Origin", "App");
                myMap.put("Source", "Manual");
                AnalyticsManager.TrackEvents.logHeightUpdated(myMap);
            }
        }

    }

    /**
     * userClick is false only for the first call from onCreate, which applies mDefaultValue in
     * display units and clears it so it is used once. Later calls come from the unit buttons with
     * metric already flipped, and they convert the current slider value from the old unit to the
     * new one.
     */
    private void configureSlider(boolean userClick) {
        float conv;
        switch (mType) {
            case WEIGHT:

                if(metric) {
                    // Metric weight ranges from 20 to 318 kg; the imperial branch uses 40 to 700
                    // lb.
                    binding.slider.setMaxValue(318);
                    binding.slider.setMinValue(20);
                    if(mDefaultValue != null) {
                        binding.slider.setValue(Measurement.convertWeightUnit(mDefaultValue, Measurement.WEIGHT_UNITS.POUND, Measurement.WEIGHT_UNITS.KILOGRAM));
                        mDefaultValue = null;
                    }
                    if(userClick)
                        binding.slider.setValue(Measurement.convertWeightUnit(binding.slider.getValue(), Measurement.WEIGHT_UNITS.POUND, Measurement.WEIGHT_UNITS.KILOGRAM));
                }
                else {
                    binding.slider.setMaxValue(700);
                    binding.slider.setMinValue(40);
                    if(mDefaultValue != null) {
                        binding.slider.setValue(mDefaultValue);
                        mDefaultValue = null;
                    }
                    if(userClick)
                        binding.slider.setValue(Measurement.convertWeightUnit(binding.slider.getValue(), Measurement.WEIGHT_UNITS.KILOGRAM, Measurement.WEIGHT_UNITS.POUND));
                }

                break;
            case HEIGHT:
                // Unlike the weight branch, metric height converts the current value first and
                // then applies any default. The default is already in centimeters, so it is set
                // without conversion.
                if(metric) {
                        binding.slider.setMaxValue(210);
                        binding.slider.setMinValue(90);
                        binding.slider.setType(SliderMeasurement.MeasurementType.Centimeters);

                        if(userClick) {
                            conv = Measurement.convertHeightUnit(binding.slider.getValue(), Measurement.HEIGHT_UNITS.INCHES, Measurement.HEIGHT_UNITS.CENTIMETERS);
                           binding.slider.setValue(conv);
                        }

                        if(mDefaultValue != null) {
                            binding.slider.setValue(mDefaultValue);
                            mDefaultValue = null;
                        }


                }
                else {
                    // Three and seven feet give 36 and 84 inches, so the imperial slider runs from
                    // 36 to 84 inches and shows them through setType(Feet).
                    binding.slider.setMaxValue((int) Math.ceil(Measurement.convertHeightUnit(7.0f, Measurement.HEIGHT_UNITS.FEET, Measurement.HEIGHT_UNITS.INCHES)));
                    binding.slider.setMinValue(Math.round(Measurement.convertHeightUnit(3.0f, Measurement.HEIGHT_UNITS.FEET, Measurement.HEIGHT_UNITS.INCHES)));
                    binding.slider.setType(SliderMeasurement.MeasurementType.Feet);

                    if(mDefaultValue != null) {
                        // The default is stored in centimeters, so it is converted to inches for
                        // the imperial slider.
                        binding.slider.setValue(Measurement.convertHeightUnit(mDefaultValue, Measurement.HEIGHT_UNITS.CENTIMETERS, Measurement.HEIGHT_UNITS.INCHES));
                        mDefaultValue = null;
                    }

                    if(userClick) {
                        new StringBuilder().append("converted cm to inches ").append(Measurement.convertHeightUnit(binding.slider.getValue(), Measurement.HEIGHT_UNITS.CENTIMETERS, Measurement.HEIGHT_UNITS.INCHES));
                        binding.slider.setValue(Measurement.convertHeightUnit(binding.slider.getValue(), Measurement.HEIGHT_UNITS.CENTIMETERS, Measurement.HEIGHT_UNITS.INCHES));
                    }
                }
        }
    }

    /**
     * Sets the question, the unit button texts and the unit suffix for the current type and unit
     * system.
     */
    private void updateUnitLabels() {
        switch (mType) {
            case WEIGHT:
                binding.whatDayTextView.setText(this.getString(R.string.measurements_what_is_your_weight_today));

                binding.buttonImperial.setText(this.getString(R.string.units_selection_imperial));
                binding.buttonMetric.setText(this.getString(R.string.units_selection_metrics));

                if(metric)
                    binding.slideUnit.setText(Measurement.WEIGHT_UNITS_SHORT_READABLE.get(Measurement.WEIGHT_UNITS.KILOGRAM));
                else
                    binding.slideUnit.setText(Measurement.WEIGHT_UNITS_SHORT_READABLE.get(Measurement.WEIGHT_UNITS.POUND));
                break;
            case HEIGHT:
                binding.whatDayTextView.setText(this.getString(R.string.measurements_what_is_your_height_today));

                binding.buttonImperial.setText(this.getString(R.string.units_selection_height_length_imperial));
                binding.buttonMetric.setText(this.getString(R.string.units_selection_height_length_metrics));

                if(metric)
                    binding.slideUnit.setText(Measurement.HEIGHT_UNITS_SHORT_READABLE.get(Measurement.HEIGHT_UNITS.CENTIMETERS));
                else
                    binding.slideUnit.setText("");
                break;
        }
    }

    @Override
    public void onDialogDismiss() {
        mAlertDialog.dismiss();
        mAlertDialog = null;
    }

    public void buildMeasurement() {
        // The value is always taken in storage units and tied to the current week number.
        measurement = Measurement.generate(mType, getValueInStorageUnits(), DataManager.getInstance().getCurrentWeekNum());

        if (thisWeekMeasurementID != null && thisWeekMeasurementRecordedAt != null) {
            measurement.setId(thisWeekMeasurementID);
            measurement.setRecorded_at(thisWeekMeasurementRecordedAt);
        }
    }


    @Override
    public void onResume2() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(null);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_measurement_entry);
        toolbarTitle = binding.toolbar.toolbarTitle;

        // Without a DataManager the layout is shown but no listeners, labels or slider values are
        // set up.
        if(DataManager.getInstance() == null)
            return;


        colorUnitSelected = getResources().getColor(R.color.titleColor);
        colorUnitUnselected = getResources().getColor(R.color.secondaryTextColor);

        mCurrentWeek = DataManager.getInstance().getWeekByNumber(DataManager.getInstance().getCurrentWeekNum());
        preloader = binding.layoutPreloader.preloaderRL;


        viewModel = ViewModelProviders.of(this).get(MeasurementViewModel.class);
        setToolbarTitle("");

        // The initial unit comes from the device country; the buttons can change it for this
        // screen only.
        metric = CountryUtils.getUnitSystem(MeasurementEntryActivity.this) == CountryUtils.UnitSystem.METRIC;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(KEY_TYPE)) {
                // A missing or absent extra leaves the type as WEIGHT; an unknown name makes
                // valueOf throw.
                mType = MeasurementType.valueOf(extras.getString(KEY_TYPE));
            }
        }

        binding.toolbar.closeButton.setOnClickListener(this::onCloseClicked);
        binding.toolbar.doneButton.setOnClickListener(this::onDoneClicked);
        binding.slider.setMeasurementListener((val, isFromUser) -> {
            this.onMeasurementChanged(val, isFromUser);
        });

        if(metric) {
            binding.buttonMetric.setTextColor(colorUnitSelected);
            binding.buttonImperial.setTextColor(colorUnitUnselected);
            binding.buttonMetric.setEnabled(false);
            binding.buttonImperial.setEnabled(true);
        }
        else {
            binding.buttonMetric.setTextColor(colorUnitUnselected);
            binding.buttonImperial.setTextColor(colorUnitSelected);
            binding.buttonMetric.setEnabled(true);
            binding.buttonImperial.setEnabled(false);
        }

        binding.buttonImperial.setOnClickListener(this::onImperialClicked);
        binding.buttonMetric.setOnClickListener(this::onMetricClicked);

        switch(mType) {
            case WEIGHT:
                // Stored measurements are looked up by the lower-case type name, "weight" or
                // "height".
                measurement = DataManager.getInstance().getMeasurement(MeasurementType.WEIGHT.toString().toLowerCase());

                // Weight settings
                Map<String, Object> myMap = new HashMap<String, Object>();
                myMap.put("Measurement Unit", metric ? "Kilograms" : "Pounds");
                myMap.put("Week Number", mCurrentWeek.getWeek_number());
                AnalyticsManager.TrackEvents.logWeightScreen(myMap);
                break;
            case HEIGHT:
                measurement = DataManager.getInstance().getMeasurement(MeasurementType.HEIGHT.toString().toLowerCase());
                // With no height stored the slider starts at 170 cm (5'7"), inside both ranges.
                mDefaultValue = 170f;

                // Height settings
                Map<String, Object> myMap2 = new HashMap<String, Object>();
                myMap2.put("Measurement Unit", metric ? "Centimeters" : "Feet");
                myMap2.put("Week Number", mCurrentWeek.getWeek_number());
                AnalyticsManager.TrackEvents.logHeightScreen(myMap2);

                // The scale section is hidden for height entry.
                binding.scaleRL.setVisibility(View.GONE);
                break;
        }

        if (measurement != null) {
            new StringBuilder().append("measurement found update at is ").append(measurement.getUpdated_at());
            // The stored value becomes the slider's start value whether or not it is from this
            // week; only a record from this week gives up its id and recorded_at for an update.
            mDefaultValue = measurement.getValue();

            if(measurement.isTakenThisWeek(mCurrentWeek)) {
                thisWeekMeasurementRecordedAt = measurement.getRecorded_at();
                thisWeekMeasurementID = measurement.getId();
                measurement = null;
            }
            else
                measurement = null;
        }

        // The order matters: labels first, then configureSlider sets the range and start value,
        // and only then can updateValueLabel show that value.
        updateUnitLabels();
        configureSlider(false);
        updateValueLabel();
    }


    @Override
    protected void onDestroy(){
        super.onDestroy();
        if(mAlertDialog != null) {
           mAlertDialog.dismiss();
           mAlertDialog = null;
        }
        // Disposing cuts off any pending add or update callbacks, so they can no longer post
        // events or call finish after the activity is gone.
        compositeDisposable.dispose();

    }
}
