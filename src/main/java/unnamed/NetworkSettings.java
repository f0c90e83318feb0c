package unnamed;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The build's network settings, read by MobileRTRApplication when it builds the component:
 * baseUrl() the backend address set for this run, httpLogger() where the HTTP log goes.
 */
public final class NetworkSettings {
    /** System property that points the app at a backend (see NetworkModule for the fallback). */
    public static final String BASE_URL_PROPERTY = "backend.baseUrl";

    private NetworkSettings() {
    }

    /** The backend address given as the system property backend.baseUrl, or null when none is. */
    public static String baseUrl() {
        String value = System.getProperty(BASE_URL_PROPERTY);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    /** The HTTP log: each line goes to the app-wide Logger. */
    public static HttpLoggingInterceptor.Logger httpLogger() {
        return message -> Logger.Default.instance().log(message);
    }
}
