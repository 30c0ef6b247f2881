package events;

/**
 * Posted once a password reset mail was requested, with the address it went to.
 */
public class EmailResetEvent {

    private final String mEmail;

    public EmailResetEvent(String email) {
        mEmail = email;
    }

    public String getEmail() {
        return mEmail;
    }
}
