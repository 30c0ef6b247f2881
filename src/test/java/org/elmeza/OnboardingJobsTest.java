/*
 * Covers the first run and the profile screens. measurementsEntered signs up with no onboarding
 * fields, so the login lands in OnboardingActivity; it then picks an avatar and fills in height
 * and weight. fromProfile signs up an onboarded user, opens ProfileActivity from home, taps a
 * control the caller picks and returns the activity that opens. Onboarding pages all advance
 * through the one startTrackingBtn. Results are checked in what the test server stored.
 */
package org.elmeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.elmeza.app.R;
import org.elmeza.ui.activities.BMIFailActivity;
import org.elmeza.ui.activities.EditProfileActivity;
import org.elmeza.ui.activities.GoalsSettingsActivity;
import org.elmeza.ui.activities.HomeActivity;
import org.elmeza.ui.activities.OnboardingActivity;
import org.elmeza.ui.activities.ProfileActivity;
import org.elmeza.ui.activities.WelcomeActivity;
import org.junit.Test;

/** Onboarding, the BMI check, edit profile and goals, from the app's start. */
public class OnboardingJobsTest extends AppTest {

    /**
     * Gender m and goal "Lose weight"; the goals test expects that goal checked at position 1.
     */
    static final String ONBOARDED = "\"app_onboarding_version\":\"1\",\"gender\":\"m\",\"goal\":\"Lose weight\"";

    /**
     * Sets the text directly, which still runs the field's TextWatchers; e.g. "5559876543" shows
     * as "555-987-6543".
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the avatar at this position of the avatar grid shown in the activity. */
    static void pickAvatar(Activity a, int position) {
        // Waits first for the grid, then for the holder at the position, since the grid binds
        // after the page appears.
        waitFor(() -> a.findViewById(R.id.list) != null);
        RecyclerView avatars = a.findViewById(R.id.list);
        waitFor(() -> avatars.findViewHolderForAdapterPosition(position) != null);
        tap(avatars.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The slider inside one of the app's custom seek bar views. */
    static SeekBar seekBar(View v) {
        // Depth-first: returns the view itself if it is a SeekBar, otherwise the first SeekBar
        // among its descendants, or null.
        if (v instanceof SeekBar) {
            return (SeekBar) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            SeekBar s = seekBar(((ViewGroup) v).getChildAt(i));
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    /** A new user logs in, picks an avatar and types height and weight on page 2 of onboarding. */
    private static OnboardingActivity measurementsEntered(String email, String feet, String inches, String pounds) throws Exception {
        signUp(email, "secret12", "");
        OnboardingActivity onb = startNext(logIn(email, "secret12"), OnboardingActivity.class);
        View next = onb.findViewById(R.id.startTrackingBtn);
        // Next stays disabled until an avatar is chosen.
        assertFalse(next.isEnabled());
        pickAvatar(onb, 2);
        assertTrue(next.isEnabled());
        tap(next);
        waitFor(() -> onb.findViewById(R.id.heightFeetEditText) != null);
        type(onb, R.id.heightFeetEditText, feet);
        type(onb, R.id.heightInchesEditText, inches);
        type(onb, R.id.weightPoundsEditText, pounds);
        return onb;
    }

    /** An onboarded user opens the profile from home and taps there what leads to the next screen. */
    private static <T extends Activity> T fromProfile(String email, Function<ProfileActivity, View> control, Class<T> next) throws Exception {
        signUp(email, "secret12", ONBOARDED);
        HomeActivity home = startNext(logIn(email, "secret12"), HomeActivity.class);
        tap(home.findViewById(R.id.logoLayout));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        ProfileActivity profile = loaded(startNext(home, ProfileActivity.class));
        tap(control.apply(profile));
        return startNext(profile, next);
    }

    @Test
    public void newUserOnboardsThroughAllPagesAndReachesHome() throws Exception {
        OnboardingActivity onb = measurementsEntered("new@example.com", "9", "7", "150");
        View next = onb.findViewById(R.id.startTrackingBtn);
        // With a gender chosen, 9 feet is outside 3 to 7: the feet field shows the error and next
        // stays disabled. Feet 5 enables next, and an empty weight disables it again.
        tap(onb.findViewById(R.id.maleTextView));
        assertEquals("between 3 and 7", ((TextInputLayout) onb.findViewById(R.id.heightFeetFloatingLabel)).getError().toString());
        assertFalse(next.isEnabled());
        type(onb, R.id.heightFeetEditText, "5");
        assertTrue(next.isEnabled());
        type(onb, R.id.weightPoundsEditText, "");
        assertFalse(next.isEnabled());
        type(onb, R.id.weightPoundsEditText, "150");
        tap(next);

        waitFor(() -> onb.findViewById(android.R.id.list) != null);
        ListView goals = onb.findViewById(android.R.id.list);
        // Position 1 of the goal list is "Lose weight", the goal stored below.
        assertEquals("Lose weight", goals.getAdapter().getItem(1));
        tap(goals.getChildAt(1));
        tap(next);
        waitFor(() -> onb.findViewById(R.id.importanceSeekBar) != null);
        // The sliders open at the 5 that is saved when they are left untouched.
        assertEquals(5, seekBar(onb.findViewById(R.id.importanceSeekBar)).getProgress());
        tap(next);
        waitFor(() -> onb.findViewById(R.id.confidenceSeekBar) != null);
        assertEquals(5, seekBar(onb.findViewById(R.id.confidenceSeekBar)).getProgress());
        // Tapping the slider still leaves 5 stored, as the final check on the user shows.
        tap(seekBar(onb.findViewById(R.id.confidenceSeekBar)));
        tap(next);
        waitFor(() -> onb.findViewById(R.id.introVideo) != null && next.isEnabled());
        assertEquals(View.VISIBLE, onb.findViewById(R.id.playBtn).getVisibility());
        tap(next);
        waitFor(() -> next.isEnabled());
        // The summary shows the avatar picked at position 2, avocado, stored as "avocado.png".
        assertEquals(R.drawable.profile_avatar_avocado,
                shadowOf(((ImageView) onb.findViewById(R.id.iconImageView)).getDrawable()).getCreatedFromResId());
        tap(next);
        waitFor(() -> shadowOf(onb).peekNextStartedActivity() != null);
        startNext(onb, HomeActivity.class);

        JsonObject user = server.account("new@example.com").user;
        assertEquals("m avocado.png Lose weight 5 5", user.get("gender").getAsString() + " " + user.get("avatar").getAsString()
                + " " + user.get("goal").getAsString() + " " + user.get("importance") + " " + user.get("confidence"));
        assertFalse(user.get("app_onboarding_version").isJsonNull());
        List<String> stored = new ArrayList<>();
        for (JsonObject m : server.account("new@example.com").table("measurements").values()) {
            stored.add(m.get("measurement_type").getAsString() + " " + m.get("value").getAsFloat());
        }
        // Weight is stored in pounds as typed. Height 5 ft 7 in is 67 in × 2.54 = 170.18 cm.
        assertEquals(List.of("weight 150.0", "height 170.18"), stored);
    }

    @Test
    public void tooLowBmiEndsOnTheBmiFailScreenThenWelcome() throws Exception {
        // 80 lb is about 36.3 kg at 1.70 m, a BMI of about 12.5.
        OnboardingActivity onb = measurementsEntered("thin@example.com", "5", "7", "80");
        tap(onb.findViewById(R.id.femaleTextView));
        tap(onb.findViewById(R.id.startTrackingBtn));
        waitFor(() -> shadowOf(onb).peekNextStartedActivity() != null);
        BMIFailActivity fail = startNext(onb, BMIFailActivity.class);
        // Both measurements are still stored before the fail screen shows.
        assertEquals(2, server.account("thin@example.com").table("measurements").size());
        assertTrue(texts(fail.getWindow().getDecorView()).contains(
                "This program is not a safe fit for your height and weight. Please talk to your doctor."));
        tap(fail.findViewById(R.id.doneButton));
        WelcomeActivity welcome = startNext(fail, WelcomeActivity.class);
        // Welcome starts no further activity after the fail screen.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void editProfileSendsNameBirthdayPhoneGenderAndAvatar() throws Exception {
        EditProfileActivity edit = fromProfile("edit@example.com", p -> p.findViewById(R.id.usernameCL), EditProfileActivity.class);
        tap(edit.findViewById(R.id.editProfileIcon));
        // Avatar 0 is apple.png. The wait needs the avatar on the server, so it is sent before the
        // form is filled.
        pickAvatar(edit, 0);
        waitFor(() -> edit.findViewById(R.id.firstNameEditText) != null
                && !server.account("edit@example.com").user.get("avatar").isJsonNull());
        type(edit, R.id.firstNameEditText, "Samuel");
        type(edit, R.id.monthEditText, "7");
        type(edit, R.id.dayEditText, "14");
        type(edit, R.id.yearEditText, "1985");
        type(edit, R.id.phoneNumberEditText, "5559876543");
        // The phone field shows dashes but sends digits only, as the stored "5559876543" shows.
        assertEquals("555-987-6543", ((EditText) edit.findViewById(R.id.phoneNumberEditText)).getText().toString());
        tap(edit.findViewById(R.id.femaleTextView));
        tap(edit.findViewById(R.id.doneButton));
        waitFor(edit::isFinishing);

        JsonObject user = server.account("edit@example.com").user;
        // Month 7, day 14 and year 1985 are sent as "1985-07-14".
        assertEquals("Samuel 1985-07-14 5559876543 f apple.png", user.get("first_name").getAsString() + " "
                + user.get("birthdate").getAsString() + " " + user.get("phone_number").getAsString() + " "
                + user.get("gender").getAsString() + " " + user.get("avatar").getAsString());
    }

    @Test
    public void goalSettingsShowTheAdultListAndSaveGoalImportanceConfidence() throws Exception {
        GoalsSettingsActivity goals = fromProfile("goal@example.com",
                p -> ((View) p.findViewById(R.id.textGoal).getParent()).findViewById(R.id.iconEditGoal), GoalsSettingsActivity.class);
        ViewGroup list = goals.findViewById(R.id.goalsListLL);
        // The adult list of four goals; "Lose weight", from ONBOARDED, starts checked, and child 2
        // picks "Exercise more".
        assertEquals(List.of("Eat healthier", "Lose weight", "Exercise more", "Have more energy"), texts(list));
        assertTrue(((CheckedTextView) list.getChildAt(1).findViewById(R.id.goalRadioButton)).isChecked());
        tap(list.getChildAt(2));
        tap(seekBar(goals.findViewById(R.id.seekBarImportance)));
        tap(seekBar(goals.findViewById(R.id.seekBarConfidence)));
        tap(goals.findViewById(R.id.doneButton));
        JsonObject user = server.account("goal@example.com").user;
        waitFor(() -> user.get("goal").getAsString().equals("Exercise more"));
        assertEquals("5 5", user.get("importance") + " " + user.get("confidence"));
    }
}
