package unnamed;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

/**
 * The app's analytics (Mixpanel): start lets events be tracked, stop sends what is queued. Mixpanel's
 * servers can't be reached here; the queue stays on the device and the app runs on.
 */
public class AnalyticsManager {
    private final MixpanelAPI mixpanel;

    public AnalyticsManager(MixpanelAPI mixpanel) {
        this.mixpanel = mixpanel;
    }

    public void start() {
        mixpanel.optInTracking();
    }

    public void stop() {
        mixpanel.flush();
    }
}
