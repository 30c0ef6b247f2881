/*
 * Holds one body measurement (a value with its type, week number and recording time) that Gson
 * serializes, along with static helpers that convert heights and weights between units and format
 * heights. generate builds a new user-sourced record stamped with the current UTC time as an ISO
 * string, and getDate later parses that same string back and caches the result. setValue is the
 * only setter that marks the record dirty. toJson leaves out id and updated_at through the inner
 * exclusion strategy, and Gson already skips every static or transient field (the cached date, the
 * dirty flag, the constants and the label maps).
 */
package org.elmeza.database.entities;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;
import org.elmeza.ui.activities.MeasurementEntryActivity;

public class Measurement {

    /**
     * Lower and upper bounds per unit, in pairs; being static they never reach Gson output, and
     * transient adds nothing to that.
     */
    public static final transient int CENTIMETER_MIN = 90;
    public static final transient int CENTIMETER_MAX = 210;

    public static final transient int INCH_MIN = 0;
    public static final transient int INCH_MAX = 11;

    public static final transient int FEET_MIN = 3;
    public static final transient int FEET_MAX = 7;

    public static final transient int POUND_MIN = 40;
    public static final transient int POUND_MAX = 700;

    public static final transient int KILOGRAM_MIN = 20;
    public static final transient int KILOGRAM_MAX = 318;

    /**
     * Each factor is a rounded reciprocal of its partner, so round trips drift slightly: 1 kg to
     * pounds and back gives 2.20462 × 0.453592 ≈ 0.999998 kg.
     */
    public static final transient float POUND_TO_KILOGRAM = 0.453592f;
    public static final transient float KILOGRAM_TO_POUND = 2.20462f;
    public static final transient float CENTIMETER_TO_INCH = 0.393701f;
    public static final transient float INCH_TO_CENTIMETER = 2.54f;
    public static final transient float CENTIMETER_TO_FOOT = 0.0328084f;
    public static final transient float FOOT_TO_CENTIMETERS = 30.48f;
    public static final transient float FOOT_TO_INCHES = 12.0f;
    public static final transient float INCH_TO_FEET = 0.0833333f;
    public static final transient String SOURCE_USER = "user";
    public static final transient String SOURCE_MANUAL = "Manual";
    public static final transient String SOURCE_ELMEZA_SCALE = "elmeza-scale";


    public static enum HEIGHT_UNITS {
        FEET, INCHES, CENTIMETERS
    }

    public static enum WEIGHT_UNITS {
        POUND, KILOGRAM
    }

    /**
     * Maps each unit to a short display label; the double-brace initializer creates an anonymous
     * HashMap subclass filled once at class load.
     */
    public static transient HashMap<WEIGHT_UNITS, String> WEIGHT_UNITS_SHORT_READABLE = new HashMap<WEIGHT_UNITS, String>() {{
        put(WEIGHT_UNITS.POUND, "lbs");
        put(WEIGHT_UNITS.KILOGRAM, "kg");
    }};

    public static transient HashMap<HEIGHT_UNITS, String> HEIGHT_UNITS_SHORT_READABLE = new HashMap<HEIGHT_UNITS, String>() {{
        put(HEIGHT_UNITS.FEET, "feet");
        put(HEIGHT_UNITS.INCHES, "inches");
        put(HEIGHT_UNITS.CENTIMETERS, "cm");
    }};


    @SerializedName("recorded_at")
    String recorded_at;

    transient DateTime date;

    @SerializedName("week_number")
    int week_number;

    transient boolean isDirty;

    @SerializedName("value")
    float value;

    @SerializedName("measurement_type")
    String measurement_type;

    @SerializedName("updated_at")
    String updated_at;

    @SerializedName("id")
    long id;

    @SerializedName("source")
    String source;

    /**
     * Equal units return the input unchanged; otherwise the result is one multiplication by the
     * matching factor, boxed as a Float, e.g. 180 cm to FEET gives 180 × 0.0328084 ≈ 5.9055. Every
     * pair of distinct units has its own case, so the 0f defaults are reached only if enum
     * constants are added, and a null unit makes a switch throw NullPointerException unless both
     * units are null.
     */
    public static Float convertHeightUnit(float value, HEIGHT_UNITS inUnit, HEIGHT_UNITS outUnit) {
        if (inUnit == outUnit) return value;

        switch (inUnit) {
            case CENTIMETERS: {
                switch (outUnit) {
                    case FEET:
                        return value * CENTIMETER_TO_FOOT;
                    case INCHES:
                        return value * CENTIMETER_TO_INCH;
                    default:
                        return 0f;
                }
            }
            case FEET: {
                switch (outUnit) {
                    case CENTIMETERS:
                        return value * FOOT_TO_CENTIMETERS;
                    case INCHES:
                        return value * FOOT_TO_INCHES;
                    default:
                        return 0f;
                }

            }
            case INCHES: {
                switch (outUnit) {
                    case CENTIMETERS:
                        return value * INCH_TO_CENTIMETER;
                    case FEET:
                        return value * INCH_TO_FEET;
                    default:
                        return 0f;
                }
            }
            default:
                return 0f;
        }

    }

    /**
     * Works like convertHeightUnit with a single factor per direction, e.g. 70 KILOGRAM to POUND
     * gives 70 × 2.20462 = 154.3234; equal units short-circuit before either switch.
     */
    public static Float convertWeightUnit(float value, WEIGHT_UNITS inUnit, WEIGHT_UNITS outUnit) {


        if (inUnit == outUnit) return value;

        switch (inUnit) {
            case KILOGRAM:
                switch (outUnit) {
                    case POUND:
                        return value * KILOGRAM_TO_POUND;
                    default:
                        return 0f;
                }

            case POUND:

                switch (outUnit) {
                    case KILOGRAM:
                        return value * POUND_TO_KILOGRAM;
                    default:
                        return 0f;
                }
            default:
                return 0f;
        }

    }

    /**
     * Sums both parts in centimetres, e.g. 5 ft 10 in gives 5 × 30.48 + 10 × 2.54 = 152.4 + 25.4 =
     * 177.8.
     */
    public static float centimetersFromFeetAndInches(int feet, int inches) {

        return feet * FOOT_TO_CENTIMETERS + inches * INCH_TO_CENTIMETER;

    }

    /**
     * Splits a total into whole feet and leftover whole inches, dropping fractions: 70.5 gives
     * 70.5 % 12 = 10.5, floored to 10, and 70.5 / 12 = 5.875, floored to 5, so the result is
     * 5'10".
     */
    public static String feetAndInchesFromInches(float totalInches) {

        int modInches = ((int) Math.floor(totalInches % FOOT_TO_INCHES));
        int modFeet = ((int) Math.floor(totalInches / FOOT_TO_INCHES));


        return modFeet + "'" + modInches + "\"";

    }

    /**
     * The new record gets the type's toString() lowercased as measurement_type, source "user", and
     * id and updated_at left at 0 and null, the two fields toJson excludes. Because setValue is
     * used, the record starts out dirty.
     */
    public static Measurement generate(MeasurementEntryActivity.MeasurementType type, double value, int weekNum) {
        Measurement m = new Measurement();

        m.setMeasurement_type(type.toString().toLowerCase());
        m.setValue((float) value);
        // Uses the same ISO formatter that getDate parses with, so the stored string always parses
        // back; in UTC the offset prints as "Z".
        m.setRecorded_at(DateTime.now().withZone(DateTimeZone.UTC).toString(ISODateTimeFormat.dateTime()));
        m.setWeek_number(weekNum);
        m.setSource(SOURCE_USER);

        return m;

    }

    /**
     * Parses recorded_at as UTC on the first call and caches it in the transient field;
     * setRecorded_at does not clear the cache, so later calls keep returning the first parsed
     * value.
     */
    public DateTime getDate() {
        if (date == null) {
            date = ISODateTimeFormat.dateTime().withZoneUTC().parseDateTime(recorded_at);
        }
        return date;
    }

    public long getId() {
        return id;
    }

    public String getMeasurement_type() {
        return measurement_type;
    }

    public String getRecorded_at() {
        return recorded_at;
    }

    public String getSource() {
        return source;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public float getValue() {
        return value;
    }

    public int getWeek_number() {
        return week_number;
    }

    public boolean isDirty() {
        return isDirty;
    }

    /**
     * Compares week numbers only, with no check of the year or the date.
     */
    public boolean isTakenThisWeek(Week currentWeek) {
        return this.getWeek_number() == currentWeek.getWeek_number();
    }

    public void setDirty(boolean isDirty) {
        this.isDirty = isDirty;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMeasurement_type(String measurement_type) {
        this.measurement_type = measurement_type;
    }

    public void setRecorded_at(String recorded_at) {
        this.recorded_at = recorded_at;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Marks the record dirty; the other setters leave the flag alone.
     */
    public void setValue(float value) {
        this.value = value;
        isDirty = true;
    }

    public void setWeek_number(int week_number) {
        this.week_number = week_number;
    }

    /**
     * Builds a new Gson on each call; null String fields are omitted, since serializeNulls is not
     * enabled.
     */
    public String toJson() {
        Gson gson = new GsonBuilder().setExclusionStrategies(new MealFoodExclStrat()).create();
        String json = gson.toJson(this);
        return json;
    }

    class MealFoodExclStrat implements ExclusionStrategy {


        @Override
        public boolean shouldSkipClass(Class<?> aClass) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes fieldAttributes) {
            // Matches on the declaring class and the Java field name, so only Measurement's own id
            // and updated_at are dropped and every other field passes through.
            return (fieldAttributes.getDeclaringClass() == Measurement.class && fieldAttributes.getName().equals("id")) ||
                    fieldAttributes.getDeclaringClass() == Measurement.class && fieldAttributes.getName().equals("updated_at");
        }
    }
}
