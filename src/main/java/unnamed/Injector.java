package unnamed;

import android.app.Activity;
import android.app.Application;

/**
 * Finds Dagger components: the application's, and the one an activity provides to its fragments
 * (the activity implements ComponentProvider).
 */
public final class Injector {
    private Injector() {
    }

    public static ApplicationComponent getApplicationComponent(Application application) {
        return ((BaseApplication) application).getAppComponent();
    }

    public static ApplicationComponent getInstance(Application application) {
        return getApplicationComponent(application);
    }

    public static <T> T getComponent(Activity activity, Class<T> type) {
        return type.cast(((ComponentProvider<?>) activity).getComponent());
    }

    public static <T> T get(Activity activity, Class<T> type) {
        return getComponent(activity, type);
    }
}
