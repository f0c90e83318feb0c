package unnamed;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The screens' event and screen-view tracker, one per tracking id, sent through Mixpanel. Mixpanel's
 * servers can't be reached here; the events stay queued on the device.
 */
public class AnalyticsTracker {
    private static final Map<String, AnalyticsTracker> INSTANCES = new HashMap<>();

    private final MixpanelAPI mixpanel;

    public AnalyticsTracker(MixpanelAPI mixpanel) {
        this.mixpanel = mixpanel;
    }

    public static synchronized AnalyticsTracker getInstance(Context context, String trackingId) {
        AnalyticsTracker tracker = INSTANCES.get(trackingId);
        if (tracker == null) {
            tracker = new AnalyticsTracker(
                MixpanelAPI.getInstance(context.getApplicationContext(), trackingId));
            INSTANCES.put(trackingId, tracker);
        }
        return tracker;
    }

    /** An event as category, action, label and value; a null label is left out. */
    public void sendEvent(String category, String action, String label, long value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("Category", category);
            properties.put("Action", action);
            properties.put("Label", label);
            properties.put("Value", value);
        } catch (JSONException e) {
            return;
        }
        mixpanel.track(category, properties);
    }

    public void sendScreen(String screenName) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("Screen Name", screenName);
        } catch (JSONException e) {
            return;
        }
        mixpanel.track("Screen View", properties);
    }

    public void track(String event, JSONObject properties) {
        mixpanel.track(event, properties);
    }

    /** Ties the events that follow to the signed-in user (the sign-in screens call it). */
    public void identify(String userId) {
        if (userId != null) mixpanel.identify(userId);
    }

    public void flush() {
        mixpanel.flush();
    }
}
