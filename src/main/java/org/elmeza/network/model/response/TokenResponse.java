/*
 * Holds an access token parsed from JSON along with its lifetime, and tracks locally when the
 * token was received so it can tell whether it has expired. The creation time has no JSON key, so
 * it must be set with setCreatedAt after parsing and before isExpired is called.
 */
package org.elmeza.network.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenResponse {
    public static final String ERROR_TOKEN_EXPIRED = "access_token_expired";

    private final String JSON_KEY_ACCESS_TOKEN = "access_token";
    private final String JSON_KEY_EXPIRES_IN = "expires_in";
    private final String JSON_KEY_REFRESH_TOKEN = "refresh_token";
    private final String JSON_KEY_TOKEN_TYPE = "token_type";
    private final String JSON_KEY_USER_ID = "user_id";

    @SerializedName(JSON_KEY_ACCESS_TOKEN)
    @Expose
    private String mAccessToken;

    @SerializedName(JSON_KEY_EXPIRES_IN)
    @Expose
    private int mExpiresIn;

    @SerializedName(JSON_KEY_REFRESH_TOKEN)
    @Expose
    private String mRefreshToken;

    @SerializedName(JSON_KEY_TOKEN_TYPE)
    @Expose
    private String mTokenType;

    @SerializedName(JSON_KEY_USER_ID)
    @Expose
    private String mUserId;

    /**
     * Milliseconds since the epoch, as System.currentTimeMillis gives them. If this is never set
     * it stays 0, so isExpired measures from the epoch and reports the token expired.
     */
    private long mCreatedAt;

    public String getAccessToken() {
        return mAccessToken;
    }

    public int getExpiresIn() {
        return mExpiresIn;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public String getTokenType() {
        return mTokenType;
    }

    public String getUserId() {
        return mUserId;
    }

    /**
     * Elapsed time is truncated to whole seconds and must be strictly greater than the lifetime.
     * For example, with a creation time of 1,000,000 ms and a lifetime of 3600, the token is still
     * valid at 4,600,999 ms (3600 s) and expired from 4,601,000 ms (3601 s).
     */
    public boolean isExpired() {
        long secondsFromCreating = (System.currentTimeMillis() - mCreatedAt) / 1000L;
        return (secondsFromCreating > mExpiresIn); //mExpiresIn assumed to be in seconds
    }

    public void setCreatedAt(long createdAt) {
        mCreatedAt = createdAt;
    }

}
