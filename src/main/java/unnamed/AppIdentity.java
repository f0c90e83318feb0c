package unnamed;

/**
 * The app's identity in the measurement runtime: m gives its app id, null while unknown.
 */
public class AppIdentity {
    public volatile String appId;

    public String m() {
        return appId;
    }
}
