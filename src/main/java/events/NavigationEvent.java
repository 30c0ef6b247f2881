package events;

/**
 * Asks the home screen to open another screen.
 */
public class NavigationEvent {

    public enum NavigationTarget {
        COACH_PLANS
    }

    private final NavigationTarget mTarget;

    public NavigationEvent(NavigationTarget target) {
        mTarget = target;
    }

    public NavigationTarget getTarget() {
        return mTarget;
    }
}
