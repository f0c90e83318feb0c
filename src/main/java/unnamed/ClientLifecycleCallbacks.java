package unnamed;

/**
 * Activity lifecycle callbacks that report to the measurement service through their client.
 */
public class ClientLifecycleCallbacks {
    public final MeasurementClient client;

    public ClientLifecycleCallbacks(MeasurementClient client) {
        this.client = client;
    }
}
