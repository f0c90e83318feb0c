/*
 * Hands out the Application given at construction and values derived from it, for the app's
 * dependency wiring.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/** The application-wide bindings that come from the Application itself. */
public final class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public Application provideApplication() {
        return application;
    }

    public Context provideContext() {
        return application.getApplicationContext();
    }

    /**
     * Looks up the system keyboard service on each call and casts it to its manager type.
     */
    public InputMethodManager provideInputMethodManager() {
        return (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
