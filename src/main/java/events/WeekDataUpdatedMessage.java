package events;

/**
 * Posted on the app bus after a measurement changed the week's data, which is a change of the
 * user's data; it carries no data.
 */
public class WeekDataUpdatedMessage extends UserDataEvent {
}
