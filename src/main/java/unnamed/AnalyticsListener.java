package unnamed;

/** A screen that hands its tracker to a {@link TrackerWrapper}. */
public interface AnalyticsListener {
    AnalyticsTracker getAnalyticsTracker();
}
