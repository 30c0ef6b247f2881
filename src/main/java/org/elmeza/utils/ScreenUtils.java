package org.elmeza.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;

/**
 * ScreenUtils - Device screen analysis and metrics utility class
 * 
 * This utility class provides screen and device information
 * and screen-related calculations.
 * 
 * Key capabilities:
 * - Device type classification (phone, phablet, tablet)
 * - Screen dimension measurements
 * - DPI-aware conversion from dp to pixels
 * - Screen diagonal percentage calculations
 * - Device-specific resource resolution
 * 
 * Device classification:
 * - Based on the screen diagonal measured in dp
 */
public class ScreenUtils {

    /**
     * DeviceType enum defining screen size categories
     */
    public enum DeviceType {
        /** Phone-sized devices (< 5.3" diagonal) */
        PHONE,
        /** Phablet-sized devices (5.3" - 6.9" diagonal) */
        PHABLET,
        /** Tablet-sized devices (>= 6.9" diagonal) */
        TABLET,
        /** Device type could not be determined due to error */
        UNKNOWN
    };

    /**
     * -1 marks "not found", so an attribute whose stored float is exactly -1 is treated as absent.
     */
    static final int FIELD_ABSENT = -1;

    /**
     * Calculates percentage of screen diagonal
     * 
     * Computes the diagonal length of the screen in pixels and returns
     * the requested percentage of it.
     * 
     * @param context The app's context for accessing display metrics
     * @param percent Percentage of diagonal to calculate (0-100)
     * @return Calculated dimension in pixels
     */
    public static int getDiagonalPercent(final Context context, final double percent) {
        final int width = getScreenWidth(context);
        final int height = getScreenHeight(context);
        // The diagonal is measured in pixels, not dp. A 1080 x 1920 screen gives about 2202.9 px,
        // so a percent of 10 returns 220.
        final double diagonal = Math.sqrt((width * width) + (height * height));
        // The result is truncated toward zero, not rounded.
        return (int)(diagonal * (percent / 100));
    }

    /**
     * Determines device type based on screen diagonal
     * 
     * Calculates the screen diagonal from density-independent pixels
     * (160 dp per inch) to classify the device.
     * 
     * Classification thresholds:
     * - Phone: < 5.3 inches diagonal
     * - Phablet: 5.3 to 6.9 inches diagonal  
     * - Tablet: >= 6.9 inches diagonal
     * 
     * @param context The app's context for accessing display metrics
     * @return DeviceType enum value for the current device
     */
    public static DeviceType getDeviceType(final Context context) 	{

        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        try
        {
            // Dividing by density converts pixels to dp. Float division never throws, so a density
            // of 0 gives Infinity and the device ends up classed as TABLET.
            final double wi = metrics.widthPixels / metrics.density;
            final double hi = metrics.heightPixels / metrics.density;

            // 0.00625 is 1/160, the inches per dp. For example, 360 x 640 dp gives about 734.3 dp,
            // or 4.59 inches, which is PHONE; 800 x 1280 dp gives about 9.43 inches, which is
            // TABLET. This is an estimate from dp, not the panel's measured size.
            final double diagonal = (0.00625 * Math.sqrt((wi*wi) + (hi*hi)));

            if (diagonal < 5.3) return DeviceType.PHONE;
            if (diagonal  >= 5.3 && diagonal < 6.9) return DeviceType.PHABLET;

            return DeviceType.TABLET;

        }
        catch (Exception e)
        {
            // UNKNOWN is returned only when the try block throws, for example when the metrics are
            // null.
            return DeviceType.UNKNOWN;
        }
    }

    /**
     * Converts density-independent pixels to actual pixels
     * 
     * Uses the device's DPI to convert dp values to pixels.
     * 
     * @param context The app's context for accessing display metrics
     * @param dp Value in density-independent pixels to convert
     * @return Equivalent value in actual pixels for the current device
     */
    public static int dpToPx(final Context context, final int dp) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // DENSITY_DEFAULT is 160, so 16 dp at 480 dpi gives 48 px. At 420 dpi, 10 dp gives 26.25,
        // which is truncated to 26.
        return (int)(dp * ((double) displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Retrieves float value with device-type specific fallback support
     * 
     * Reads the primary attribute. If it is absent, reads the attribute
     * that matches the current device type instead:
     * - Tablet: attr2
     * - Phablet: attr3
     * - Phone: attr4
     * - Unknown: no fallback
     * 
     * @param context The app's context for device type detection
     * @param attributes TypedArray containing custom theme attributes
     * @param attr1 Primary attribute identifier to look for
     * @param attr2 Tablet-specific attribute identifier fallback
     * @param attr3 Phablet-specific attribute identifier fallback  
     * @param attr4 Phone-specific attribute identifier fallback
     * @return Float value found, or -1 if none was found
     */
    public static float getFloatForDeviceType(final Context context, final TypedArray attributes, final int attr1, int attr2, final int attr3, final int attr4) {

        // attr1 to attr4 are indexes into attributes. getFloat returns the -1 default when an
        // index has no value, and that float compares equal to FIELD_ABSENT.
        float value = attributes.getFloat(attr1, FIELD_ABSENT);

        if (value == FIELD_ABSENT)
        {
            // The device type is read only when the primary attribute is missing. attr2 is reused
            // to hold the chosen fallback index, so the TABLET case leaves it unchanged.
            switch (getDeviceType(context))
            {
                case TABLET:

                    break;

                case PHABLET:
                    attr2 = attr3;
                    break;

                case PHONE:
                    attr2 = attr4;
                    break;

                default:
                    // UNKNOWN lands here, so no fallback is read and value stays -1.
                    attr2 = FIELD_ABSENT;
                    break;

            }

            // A caller that passes -1 as a fallback index also skips this lookup.
            if (attr2 != FIELD_ABSENT)
            {
                value = attributes.getFloat(attr2, FIELD_ABSENT);
            }
        }

        return value;
    }

    /**
     * Gets the screen height in actual pixels
     * 
     * @param context The app's context for accessing display metrics
     * @return Screen height in physical pixels
     */
    public static int getScreenHeight(final Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Gets the screen width in actual pixels
     * 
     * @param context The app's context for accessing display metrics  
     * @return Screen width in physical pixels
     */
    public static int getScreenWidth(final Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
