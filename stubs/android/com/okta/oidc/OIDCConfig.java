/*
 * Stand-in for Okta's OIDC configuration (com.okta.oidc.OIDCConfig). A sign-in service is not
 * rebuilt here: the configuration keeps the raw resource it names and is not read.
 */
package com.okta.oidc;

import android.content.Context;

public class OIDCConfig {
    public final int jsonResourceId;

    private OIDCConfig(int jsonResourceId) {
        this.jsonResourceId = jsonResourceId;
    }

    public static class Builder {
        private int mJsonResourceId;

        public Builder withJsonFile(Context context, int jsonResourceId) {
            mJsonResourceId = jsonResourceId;
            return this;
        }

        public OIDCConfig create() {
            return new OIDCConfig(mJsonResourceId);
        }
    }
}
