/*
 * Creates a parent with one child on the test server, optionally grants the parent a coaching
 * plan, logs in as the parent, switches to the child and opens its profile form, then checks which
 * fields the child may edit or see.
 */
package org.elmeza.ui.activities.editProfile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.elmeza.AppTest;
import org.elmeza.app.R;
import org.elmeza.managers.DataManager;
import org.elmeza.ui.activities.EditProfileActivity;
import org.junit.Test;

/** A child without e-mail may rename itself only in a family with a coaching plan. */
public class EditProfileFragmentTest extends AppTest {

    /** A parent with one child logs in; the app switches to the child and opens its profile form. */
    private static EditProfileActivity childForm(String parentEmail, boolean coachingPlan) throws Exception {
        signUp(parentEmail, "secret12", "");
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "users/family/add_children").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The family endpoint is called directly over HTTP with the parent's auth token from the
        // server's stored account.
        c.setRequestProperty("Authorization", "Token token=" + server.account(parentEmail).user.get("auth_token").getAsString());
        // Writing the body opens the connection; getResponseCode then completes the POST and reads
        // its status.
        c.getOutputStream().write("{\"data\":{\"num_children\":1}}".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        if (coachingPlan) {
            // The plan is granted on the server before log-in and the switch to the child.
            server.giveCoachingPlan(parentEmail);
        }
        logIn(parentEmail, "secret12");
        // The child is the first in the parent's server-side list; switching to it makes the form
        // open for the child, not the parent.
        DataManager.getInstance().switchUser(server.account(parentEmail).children.get(0).id);
        return start(EditProfileActivity.class, new Intent());
    }

    @Test
    public void childWithoutEmailCannotRenameItselfWithoutAFamilyCoachingPlan() throws Exception {
        EditProfileActivity edit = childForm("parent1@example.com", false);
        assertEquals("false false", edit.findViewById(R.id.firstNameEditText).isEnabled() + " "
                + edit.findViewById(R.id.lastNameEditText).isEnabled());
        // Phone and birth-day fields are hidden for this child.
        assertEquals(View.GONE, edit.findViewById(R.id.phoneNumberFloatingLabel).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.dayFloatingLabel).getVisibility());
    }

    @Test
    public void childWithoutEmailCanRenameItselfWhenTheParentHasACoachingPlan() throws Exception {
        EditProfileActivity edit = childForm("parent2@example.com", true);
        assertEquals("true true", edit.findViewById(R.id.firstNameEditText).isEnabled() + " "
                + edit.findViewById(R.id.lastNameEditText).isEnabled());
    }
}
