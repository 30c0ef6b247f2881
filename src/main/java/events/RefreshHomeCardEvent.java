package events;

/**
 * Asks the feed to reload its krunch cards; it carries no data.
 */
public class RefreshHomeCardEvent {
}
