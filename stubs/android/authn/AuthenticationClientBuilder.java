/*
 * Stand-in for the builder of the Okta sign-in client, under the name the app uses
 * (authn.AuthenticationClientBuilder): it builds the stand-in AuthenticationClient for an issuer.
 */
package authn;

public class AuthenticationClientBuilder {
    private String mIssuer;

    private AuthenticationClientBuilder() {
    }

    public static AuthenticationClientBuilder create() {
        return new AuthenticationClientBuilder();
    }

    public AuthenticationClientBuilder setIssuer(String issuer) {
        mIssuer = issuer;
        return this;
    }

    public AuthenticationClient build() {
        return new AuthenticationClient(mIssuer);
    }
}
