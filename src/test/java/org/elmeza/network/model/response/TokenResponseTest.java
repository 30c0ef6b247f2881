package org.elmeza.network.model.response;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class TokenResponseTest {

    /** A token as Fitbit's token endpoint returns it, created ageMillis ago. */
    private static TokenResponse token(int expiresInSeconds, long ageMillis) {
        TokenResponse t = new Gson().fromJson("{\"access_token\":\"a\",\"expires_in\":" + expiresInSeconds + "}", TokenResponse.class);
        t.setCreatedAt(System.currentTimeMillis() - ageMillis);
        return t;
    }

    @Test
    public void expiresOnlyWhenMoreWholeSecondsThanExpiresInHavePassed() {
        assertFalse(token(28800, 0).isExpired());
        assertFalse(token(3600, 3_600_000L).isExpired());
        assertTrue(token(3600, 3_601_000L).isExpired());
        // Never given its creation time, a token counts from the epoch.
        assertTrue(new Gson().fromJson("{\"expires_in\":28800}", TokenResponse.class).isExpired());
    }
}
