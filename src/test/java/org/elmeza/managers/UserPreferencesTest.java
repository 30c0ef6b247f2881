/*
 * Checks values that UserPreferences keeps: the launch count, the first-launch and
 * last-rate-prompt dates and the rated flag used for a rating prompt, and a Fitbit TokenResponse
 * stored per user id.
 */
package org.elmeza.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.elmeza.AppTest;
import org.elmeza.network.model.response.TokenResponse;
import org.joda.time.LocalDate;
import org.junit.Test;

public class UserPreferencesTest extends AppTest {

    @Test
    public void ratePromptCountsAndDatesStartEmptyAndAreKept() {
        UserPreferences prefs = UserPreferences.getInstance();
        // A fresh store has zero launches, no dates and the rated flag off.
        assertEquals(0, prefs.getAppLaunches());
        assertNull(prefs.getFirstLaunch());
        assertNull(prefs.getLastRatePrompt());
        assertFalse(prefs.isAppRated());
        prefs.incrementAppLaunches();
        prefs.incrementAppLaunches();
        LocalDate first = new LocalDate().minusDays(40);
        // The first launch is set from LocalDate's ISO text and must read back as the equal
        // LocalDate.
        prefs.setFirstLaunch(first.toString());
        prefs.setLastRatePrompt(first.plusDays(1));
        prefs.setAppRated(true);
        assertEquals(2, prefs.getAppLaunches());
        assertEquals(first, prefs.getFirstLaunch());
        assertEquals(first.plusDays(1), prefs.getLastRatePrompt());
        assertTrue(prefs.isAppRated());
    }

    @Test
    public void fitbitLoginIsKeptPerUserWithItsCreationTimeAndCleared() {
        TokenResponse login = new Gson().fromJson("{\"access_token\":\"a\",\"expires_in\":3600}", TokenResponse.class);
        // A token created now with expires_in 3600 is not expired.
        login.setCreatedAt(System.currentTimeMillis());
        UserPreferences prefs = UserPreferences.getInstance();
        prefs.setFitbitLoginResponse(7, login);
        // The login is saved for user 7, so user 8 has none.
        assertNull(prefs.getFitbitLoginResponse(8));
        assertEquals("a", prefs.getFitbitLoginResponse(7).getAccessToken());
        assertFalse(prefs.getFitbitLoginResponse(7).isExpired());
        // Saving null clears the stored login for that user.
        prefs.setFitbitLoginResponse(7, null);
        assertNull(prefs.getFitbitLoginResponse(7));
    }
}
