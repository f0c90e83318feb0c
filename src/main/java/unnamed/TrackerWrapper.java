package unnamed;

/**
 * Sends a screen's events and screen views to the tracker its listener hands over, asked for at
 * each send (the listener's tracker needs the screen attached).
 */
public class TrackerWrapper {
    private final AnalyticsListener listener;

    public TrackerWrapper(AnalyticsListener listener) {
        this.listener = listener;
    }

    public void sendEvent(String category, String action, String label, long value) {
        AnalyticsTracker tracker = listener.getAnalyticsTracker();
        if (tracker != null) {
            tracker.sendEvent(category, action, label, value);
        }
    }

    public void sendScreen(String screenName) {
        AnalyticsTracker tracker = listener.getAnalyticsTracker();
        if (tracker != null) {
            tracker.sendScreen(screenName);
        }
    }
}
