package events;

/**
 * Posted when maintenance starts (true) or stops (false).
 */
public class MaintenanceEvent {

    private final Boolean mStarted;

    public MaintenanceEvent(Boolean started) {
        mStarted = started;
    }
}
