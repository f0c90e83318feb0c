/*
 * One process-wide instance, reached through instance or getInstance, holds the context that
 * configure sets. The typeface and every preference read or write go through that context, so
 * configure must run before any of them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

/**
 * The app-wide settings: the application context (set by configure at start), the app's
 * typeface, and the values kept across runs (consent accepted, new-item counts) in shared
 * preferences.
 */
public final class AppConfig {
    static final String PREFERENCES = "app_config";

    private static final AppConfig INSTANCE = new AppConfig();

    private Context context;

    private AppConfig() {
    }

    public static AppConfig instance() {
        return INSTANCE;
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public void configure(Context context) {
        // Falls back to the given context when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public Typeface getTypeface() {
        return TypefaceCache.getTypeface(context);
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * apply writes to disk in the background; reads made right after still see the new value.
     */
    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    /**
     * An unset key reads as 0, and in getBoolean as false.
     */
    public int getInt(String key) {
        return preferences().getInt(key, 0);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }
}
