package unnamed;

import org.joda.time.DateTime;
import org.json.JSONObject;

/**
 * Reads optional fields of a JSON object: an absent or null field gives null (false for a boolean).
 */
public final class JsonFields {
    private JsonFields() {
    }

    public static String getString(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return json.optBoolean(key, false);
    }

    /** The field holds Unix time in seconds. */
    public static DateTime getDateTime(JSONObject json, String key) {
        return json.isNull(key) ? null : new DateTime(json.optLong(key) * 1000L);
    }
}
