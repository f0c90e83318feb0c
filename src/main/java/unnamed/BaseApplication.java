package unnamed;

import android.app.Application;

/** Base of the application class: it holds the application's Dagger component. */
public abstract class BaseApplication extends Application {
    public abstract ApplicationComponent getAppComponent();
}
