package unnamed;

/**
 * The measurement runtime's parts that its tasks reach: the stored preferences, the log, the cached
 * identity, the utilities, and (under their short names) the flag config and the app's identity.
 */
public class MeasurementRuntime {
    private final MeasurementPreferences preferences = new MeasurementPreferences();
    private final MeasurementLogger logger = new MeasurementLogger();
    private final IdentityStore identityStore = new IdentityStore();
    private final MeasurementUtils utils = new MeasurementUtils();
    private final FlagConfig flagConfig = new FlagConfig();
    private final AppIdentity appIdentity = new AppIdentity();

    public MeasurementPreferences getPreferences() {
        return preferences;
    }

    public MeasurementLogger getLogger() {
        return logger;
    }

    public IdentityStore getIdentityStore() {
        return identityStore;
    }

    public MeasurementUtils getUtils() {
        return utils;
    }

    public FlagConfig z() {
        return flagConfig;
    }

    public AppIdentity c() {
        return appIdentity;
    }
}
