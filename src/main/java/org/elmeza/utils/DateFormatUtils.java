/*
 * Provides Joda-Time helpers that compare calendar days and format timestamps for display in the
 * default time zone; only toIsoString prints in UTC. formatDateTime expects seconds, while
 * formatDate expects milliseconds.
 */
package org.elmeza.utils;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.elmeza.R;
import org.elmeza.app.ElmezaApplication;

public class DateFormatUtils {
    public static boolean isSameDay(DateTime date1, DateTime date2) {
        // The fields are compared as each DateTime holds them, so two instants in different zones
        // can compare differently from their UTC values.
        return (date1.getMonthOfYear() == date2.getMonthOfYear() &&
                date1.getDayOfYear() == date2.getDayOfYear() &&
                date1.getYear() == date2.getYear());
    }

    public static DateTime currentTime() {
        return new DateTime(System.currentTimeMillis());
    }

    public static String formatDateTime(long utcTime) {
        // The input is in seconds and is scaled to milliseconds here.
        DateTime dateTime = new DateTime(utcTime*1000);

        LocalDate today = new LocalDate();
        String result;
        DateTimeFormatter fmt;

        // A timestamp from another year gets month, day and year. One from today gets the "today"
        // string resource wrapped around a time such as "3:07 PM". Any other day this year gets
        // month, day and time.
        if (dateTime.toLocalDate().getYear() != today.getYear()) {
            fmt = DateTimeFormat.forPattern("MMM dd, yyyy");
            result = fmt.print(dateTime);
        }
        else
        {
            if (dateTime.toLocalDate().equals(today)) {
                fmt = DateTimeFormat.forPattern("h:mm a");
                result = String.format(ElmezaApplication.getInstance().getString(R.string.progress_date_format_today), fmt.print(dateTime));
            }
            else {
                fmt = DateTimeFormat.forPattern("MMM dd, h:mm a");
                result = fmt.print(dateTime);
            }
        }

        return result;
    }

    public static String formatDate(long utcTime) {
        DateTimeFormatter fmt;
        String result;
        // Unlike formatDateTime, the value is already in milliseconds.
        DateTime dateTime = new DateTime(utcTime);

        LocalDate today = new LocalDate();

        if (dateTime.toLocalDate().equals(today)) {
            fmt = DateTimeFormat.forPattern("h:mma");
            // Today's times are lowercased with no space, e.g. "3:07pm"; other days print as
            // two-digit month/day/four-digit year.
            result = fmt.print(dateTime).toLowerCase();
        }
        else {
            fmt = DateTimeFormat.forPattern("MM/dd/yyyy");
            result = fmt.print(dateTime);
        }

        return result;
    }

    public static String formatShortDate(DateTime dateTime) {
        // A fixed English locale keeps day and month names the same on every device.
        return dateTime.toString("EEE, MMM. dd", Locale.ENGLISH);
    }

    /**
     * Compares calendar days only: a later day is true, while the same day or an earlier one is
     * false, whatever the time of day.
     */
    public static boolean isInFuture(DateTime time) {
        DateTime now = currentTime();

        if (time.getYear() < now.getYear()) { return false; }
        if (time.getYear() > now.getYear()) { return true; }

        if (time.getMonthOfYear() < now.getMonthOfYear()) { return false; }
        if (time.getMonthOfYear() > now.getMonthOfYear()) { return true; }

        if (time.getDayOfYear() < now.getDayOfYear()) { return false; }
        if (time.getDayOfYear() > now.getDayOfYear()) { return true; }

        return false;
    }

    public static boolean isToday(DateTime time) {
        return isSameDay(time, currentTime());
    }


    public static String toIsoString(DateTime key) {
        // A null key gives null; otherwise the instant is printed as full ISO-8601 with
        // milliseconds in UTC.
        return (key != null ? ISODateTimeFormat.dateTime().withZoneUTC().print(key) : null);
    }
}
