/*
 * Checks the static unit conversions for height (centimetres, feet, inches) and weight (kilograms,
 * pounds), the feet-and-inches label, and a measurement built by generate.
 */
package org.elmeza.database.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.elmeza.database.entities.Measurement.HEIGHT_UNITS;
import org.elmeza.database.entities.Measurement.WEIGHT_UNITS;
import org.elmeza.ui.activities.MeasurementEntryActivity;
import org.joda.time.DateTime;
import org.junit.Test;

public class MeasurementTest {

    @Test
    public void heightsConvertBetweenCentimetresFeetAndInches() {
        // 5 ft 7 in is 67 in, and 67 × 2.54 = 170.18 cm; 7 ft is 84 in, or 213.36 cm.
        assertEquals(170.18f, Measurement.centimetersFromFeetAndInches(5, 7), 0.001f);
        assertEquals(213.36f, Measurement.centimetersFromFeetAndInches(7, 0), 0.001f);
        // 170 cm ÷ 30.48 ≈ 5.577 ft and 170 ÷ 2.54 ≈ 66.929 in; the 0.001 tolerance absorbs float
        // rounding.
        assertEquals(5.577f, Measurement.convertHeightUnit(170, HEIGHT_UNITS.CENTIMETERS, HEIGHT_UNITS.FEET), 0.001f);
        assertEquals(66.929f, Measurement.convertHeightUnit(170, HEIGHT_UNITS.CENTIMETERS, HEIGHT_UNITS.INCHES), 0.001f);
        assertEquals(182.88f, Measurement.convertHeightUnit(6, HEIGHT_UNITS.FEET, HEIGHT_UNITS.CENTIMETERS), 0.001f);
        assertEquals(72f, Measurement.convertHeightUnit(6, HEIGHT_UNITS.FEET, HEIGHT_UNITS.INCHES), 0.001f);
        assertEquals(25.4f, Measurement.convertHeightUnit(10, HEIGHT_UNITS.INCHES, HEIGHT_UNITS.CENTIMETERS), 0.001f);
        assertEquals(6f, Measurement.convertHeightUnit(72, HEIGHT_UNITS.INCHES, HEIGHT_UNITS.FEET), 0.001f);
        // A same-unit conversion must return the input exactly, hence the zero tolerance.
        assertEquals(170f, Measurement.convertHeightUnit(170, HEIGHT_UNITS.CENTIMETERS, HEIGHT_UNITS.CENTIMETERS), 0f);
        // 66.93 in is 5 ft 6.93 in and comes out as 5'6", so the leftover inches are not rounded
        // up to 7.
        assertEquals("5'6\"", Measurement.feetAndInchesFromInches(66.93f));
        assertEquals("6'0\"", Measurement.feetAndInchesFromInches(72f));
    }

    @Test
    public void weightsConvertBetweenKilogramsAndPounds() {
        // 70 kg is about 154.323 lb and 154 lb about 69.853 kg, a factor of roughly 2.2046 each
        // way.
        assertEquals(154.323f, Measurement.convertWeightUnit(70, WEIGHT_UNITS.KILOGRAM, WEIGHT_UNITS.POUND), 0.001f);
        assertEquals(69.853f, Measurement.convertWeightUnit(154, WEIGHT_UNITS.POUND, WEIGHT_UNITS.KILOGRAM), 0.001f);
        assertEquals(150f, Measurement.convertWeightUnit(150, WEIGHT_UNITS.POUND, WEIGHT_UNITS.POUND), 0f);
    }

    @Test
    public void generateMakesAUserMeasurementRecordedNowInThisWeek() {
        long before = DateTime.now().getMillis();
        // A height of 170.18 for week 3; generate sets the source to user and stamps the date
        // itself.
        Measurement m = Measurement.generate(MeasurementEntryActivity.MeasurementType.HEIGHT, 170.18, 3);
        assertEquals("height user 3", m.getMeasurement_type() + " " + m.getSource() + " " + m.getWeek_number());
        assertEquals(170.18f, m.getValue(), 0f);
        // The date must fall between one second before the call and now.
        assertTrue(m.getDate().getMillis() >= before - 1000 && m.getDate().getMillis() <= DateTime.now().getMillis());
    }
}
