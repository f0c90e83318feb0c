package unnamed;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Sets up the libraries the app uses before any screen runs: RxJava's handler for errors that
 * arrive after their stream was disposed (logged instead of ending the process).
 */
public final class LibraryInitializer {
    private static final LibraryInitializer INSTANCE = new LibraryInitializer();

    private LibraryInitializer() {
    }

    public static LibraryInitializer instance() {
        return INSTANCE;
    }

    public void init() {
        RxJavaPlugins.setErrorHandler(error -> {
            Throwable cause = error instanceof UndeliverableException ? error.getCause() : error;
            Logger.Default.instance().log("Undelivered error: " + cause);
        });
    }
}
