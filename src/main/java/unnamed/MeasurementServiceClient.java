package unnamed;

/**
 * The measurement runtime's client of the bound measurement service; notes each time the service
 * is used.
 */
public class MeasurementServiceClient extends MeasurementClient {
    public final MeasurementRuntime runtime;
    public volatile long lastUsedMillis;

    public MeasurementServiceClient(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    public static void onServiceUsed(MeasurementServiceClient client) {
        client.lastUsedMillis = System.currentTimeMillis();
    }
}
