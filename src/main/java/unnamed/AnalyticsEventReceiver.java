package unnamed;

import android.os.Bundle;

/**
 * Receives an analytics event: its name and its parameters.
 */
public interface AnalyticsEventReceiver {
    void onEvent(String name, Bundle params);
}
