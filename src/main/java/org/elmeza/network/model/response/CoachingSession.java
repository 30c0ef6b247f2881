/*
 * Gson-populated coaching session record whose start_time string is turned into display text with
 * Joda-Time. Both formatting methods parse startime again on each call with the same
 * offset-bearing pattern, so the field must hold a value in that shape before either is called.
 */
package org.elmeza.network.model.response;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

@SuppressWarnings("WeakerAccess")
public class CoachingSession {

    @SerializedName("id")
    String id;

    @SerializedName("start_time")
    String startime;

    @SerializedName("coach_id")
    String coachID;

    @SerializedName("coach_name")
    String coachName;

    @SerializedName("initial_session")
    String initialSession;

    @SerializedName("student_id")
    String studentID;

    @SerializedName("week_number")
    String weekNumber;


    public String formatStartDate() {
        // ZZ expects an offset with a colon, such as +02:00; without withOffsetParsed the parsed
        // instant is shifted into the default time zone, so the text follows the device zone.
        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZZ");
        DateTime dateTime = fmt.parseDateTime(startime);
        DateTimeFormatter outFmt = DateTimeFormat.forPattern("EEEE, MMMM dd, yyyy");
        return dateTime.toString(outFmt);
    }

    // Formats a 15-minute slot starting at the session start, e.g. "03:00-03:15pm".
    public String formatTimeSlot() {
        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZZ");
        DateTime dateTime = fmt.parseDateTime(startime);
        DateTime endTime = dateTime.plusMinutes(15);
        DateTimeFormatter outFmt = DateTimeFormat.forPattern("hh:mm");
        // Only the end pattern carries the AM/PM marker, so a 15:00 start gives "03:00" for the
        // start and "03:15PM" for the end.
        String endTimeStr = endTime.toString(DateTimeFormat.forPattern("hh:mma"));
        // Splitting off the last two characters and joining them back leaves the string unchanged,
        // so the net step is lowercasing the marker; an 11:50 start yields "11:50-12:05pm".
        endTimeStr = endTimeStr.substring(0, endTimeStr.length() - 2)
                .concat(endTimeStr.substring(endTimeStr.length() - 2, endTimeStr.length()))
                .toLowerCase();
        return dateTime.toString(outFmt)
                .concat("-")
                .concat(endTimeStr);
    }
}
