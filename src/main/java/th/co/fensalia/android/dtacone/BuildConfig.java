package th.co.fensalia.android.dtacone;

/**
 * The build's constants (the Android Gradle build generates this class; the Maven build has one
 * flavour, prod).
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "th.co.fensalia.android.dtacone";
    public static final String FLAVOR = "prod";
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "1.0";

    private BuildConfig() {
    }
}
