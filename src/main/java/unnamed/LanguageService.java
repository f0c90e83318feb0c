package unnamed;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The language the app shows ("th" or "en"): setLanguage applies it to the application's
 * resources and keeps it applied across configuration changes until stop.
 */
public class LanguageService {
    private final Application application;
    private String language = Locale.getDefault().getLanguage();
    private boolean following;

    private final ComponentCallbacks callbacks = new ComponentCallbacks() {
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            apply(application.getBaseContext().getResources());
        }

        @Override
        public void onLowMemory() {
        }
    };

    public LanguageService(Application application) {
        this.application = application;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
        apply(application.getBaseContext().getResources());
        if (!following) {
            application.registerComponentCallbacks(callbacks);
            following = true;
        }
    }

    public void stop() {
        if (following) {
            application.unregisterComponentCallbacks(callbacks);
            following = false;
        }
    }

    /** Puts the language's locale on the given resources, when it is not there already. */
    void apply(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        if (language.equals(configuration.getLocales().get(0).getLanguage())) {
            return;
        }
        Configuration localized = new Configuration(configuration);
        localized.setLocale(new Locale(language));
        resources.updateConfiguration(localized, resources.getDisplayMetrics());
    }
}
