package events;

/**
 * Posted on the app bus when the user's data has changed; it carries no data.
 */
public class UserDataEvent {
}
