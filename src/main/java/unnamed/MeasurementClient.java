package unnamed;

/**
 * Client side of the measurement service: holds the bound service, null while none is bound.
 */
public class MeasurementClient {
    public MeasurementService service;

    public static MeasurementService getService(MeasurementClient client) {
        return client.service;
    }
}
