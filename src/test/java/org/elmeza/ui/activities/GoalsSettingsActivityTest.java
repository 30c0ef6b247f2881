/*
 * Signs up a ten-year-old whose profile already holds a goal, logs in and opens the goal settings,
 * then checks the child's goals in their listed order and which row is ticked.
 */
package org.elmeza.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import java.util.List;

import org.elmeza.AppTest;
import org.elmeza.app.R;
import org.joda.time.LocalDate;
import org.junit.Test;

/** The goal list a user is offered in the goal settings, by age. */
public class GoalsSettingsActivityTest extends AppTest {

    @Test
    public void aChildIsOfferedTheKidsGoalsWithTheOnboardingGoalTicked() throws Exception {
        // The extra fields are raw JSON members; a birthdate ten years before today keeps the
        // account a child's whatever day the test runs.
        signUp("kid@example.com", "secret12", "\"birthdate\":\"" + LocalDate.now().minusYears(10)
                + "\",\"app_onboarding_version\":\"1\",\"goal\":\"Drink more water\"");
        logIn("kid@example.com", "secret12");
        GoalsSettingsActivity goals = start(GoalsSettingsActivity.class, new Intent());
        ViewGroup list = goals.findViewById(R.id.goalsListLL);
        assertEquals(List.of("Eat more greens", "Eat fewer reds", "Be active every day", "Drink more water"), texts(list));
        // Index 3 is the fourth row, the goal given at sign-up.
        assertTrue(((CheckedTextView) list.getChildAt(3).findViewById(R.id.goalRadioButton)).isChecked());
    }
}
