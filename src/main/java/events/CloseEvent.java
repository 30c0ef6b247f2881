package events;

/**
 * Posted on the app bus when the coaching-plans page closes; it carries no data.
 */
public class CloseEvent {
}
