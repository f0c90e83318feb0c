package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The values kept across runs (remembered user name, push topics, first-login and what's-new
 * flags, campaign counts, cached profile image URL, face-detection settings), in the same shared
 * preferences file as AppConfig. Missing values read as "", 0 or false (getString(key, def) gives
 * def). Screens also take it as PreferenceStore and PreferencesRepository.
 */
public class AppConfig2 {
    private final SharedPreferences preferences;

    public AppConfig2(Context context) {
        this.preferences = context.getSharedPreferences(AppConfig.PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /** The face-detection settings are stored through these two names. */
    public void put(String key, int value) {
        putInt(key, value);
    }

    public void save(String key, int value) {
        putInt(key, value);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
