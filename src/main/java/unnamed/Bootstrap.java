package unnamed;

import android.app.Application;

/** Holds the running Application from its first moment (attached before its onCreate runs). */
public final class Bootstrap {
    private static Application application;

    private Bootstrap() {
    }

    public static void attach(Application app) {
        application = app;
    }

}
