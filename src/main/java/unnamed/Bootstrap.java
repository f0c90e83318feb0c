package unnamed;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/**
 * The first thing the application does, before its own onCreate: starts Firebase (what the
 * Firebase init provider does in a merged build; here no provider runs first). Without the
 * Firebase project values it does nothing, as the provider would.
 */
public final class Bootstrap {
    private Bootstrap() {
    }

    public static void attach(Application app) {
        FirebaseApp.initializeApp(app);
    }
}
