package unnamed;

/**
 * Keeps the app instance id last got from the measurement service, null when there is none.
 */
public class IdentityStore {
    private volatile String cachedAppInstanceId;

    public void setCachedAppInstanceId(String appInstanceId) {
        this.cachedAppInstanceId = appInstanceId;
    }
}
