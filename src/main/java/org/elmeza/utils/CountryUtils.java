/*
 * Reads the device's country code from the SIM, falling back to the configured locale's country,
 * and maps that code to a metric or imperial unit system.
 */
package org.elmeza.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Locale;

public class CountryUtils {

    private static final ArrayList<String> ALLOWED_COUNTRIES = new ArrayList<>(5);
    /**
     * Holds lowercase codes, so getUnitSystem lowercases the upper-case code from getSimCountry
     * before the lookup.
     */
    private static final ArrayList<String> IMPERIAL_UNIT_COUNTRIES = new ArrayList<>(3);

    static {
        ALLOWED_COUNTRIES.add("US");
        ALLOWED_COUNTRIES.add("USA");
        ALLOWED_COUNTRIES.add("CA");
    }

    static {
        IMPERIAL_UNIT_COUNTRIES.add("us");
        IMPERIAL_UNIT_COUNTRIES.add("lr");
        IMPERIAL_UNIT_COUNTRIES.add("mm");
    }

    public static String getSimCountry(Context context) {
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if( tm != null ) {
            String simCountry = tm.getSimCountryIso();
            // An empty or null SIM country, as on a device with no SIM, falls back to the locale's
            // country. That can itself be an empty string, which then maps to METRIC.
            if( simCountry != null && !simCountry.equals("") ) {
                return simCountry.toUpperCase();
            } else {
                Locale locale = context.getResources().getConfiguration().locale;
                return locale.getCountry().toUpperCase();
            }
        } else {
            Locale locale = context.getResources().getConfiguration().locale;
            return locale.getCountry().toUpperCase();
        }
    }

    /**
     * @return return measurement system (metric, imperial)
     */
    public static UnitSystem getUnitSystem(Context context) {
        // A null context skips the lookup and yields IMPERIAL.
        if(context == null) {
            return UnitSystem.IMPERIAL;
        } else {
            String countryCode = CountryUtils.getSimCountry(context);
            // For example, SIM "us" becomes "US", then "us", which is listed, so the result is
            // IMPERIAL; "de" is not listed, so the result is METRIC.
            if(IMPERIAL_UNIT_COUNTRIES.contains(countryCode.toLowerCase()))
                return UnitSystem.IMPERIAL;
            else
                return UnitSystem.METRIC;
        }
    }

    public enum UnitSystem {
        METRIC,
        IMPERIAL
    }
}
