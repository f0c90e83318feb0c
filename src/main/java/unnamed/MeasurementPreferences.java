package unnamed;

/**
 * The measurement runtime's stored settings: the user's consent and the app instance id last got.
 */
public class MeasurementPreferences {
    public final StringSetting appInstanceId = new StringSetting();
    private final Consent consent = new Consent();

    public Consent getConsent() {
        return consent;
    }

    /** A stored string, null while unset. */
    public static final class StringSetting {
        private volatile String value;

        public void set(String value) {
            this.value = value;
        }
    }

    /** The consent given for analytics storage: granted until denied. */
    public static final class Consent {
        public volatile boolean analyticsStorageDenied;

        public boolean isAnalyticsStorageGranted() {
            return !analyticsStorageDenied;
        }
    }
}
