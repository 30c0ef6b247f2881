/*
 * Builds a Throwable that describes a failed day lookup and records it in Firebase Crashlytics as
 * a non-fatal exception; nothing is thrown to the caller.
 */
package org.elmeza.utils;

import java.util.LinkedList;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.elmeza.database.entities.Week;

public class DayErrorReporter {

    public static void logDayError(int weekNum, int numDays, LinkedList<Week> weeks) {
        // The last week is described by its toString, or by "no week" when the list is empty or
        // its last element is null.
        Throwable reportable = new Throwable(String.format("Day could not be retrieved: WeekNum: %d, DayNum: %d, total weeks: %d, lastWeek: %s",
                weekNum,
                numDays,
                weeks.size(),
                (weeks.size() > 0 && weeks.getLast() != null) ? weeks.getLast().toString() : "no week"
        ));

        FirebaseCrashlytics.getInstance().recordException(reportable);
    }
}
