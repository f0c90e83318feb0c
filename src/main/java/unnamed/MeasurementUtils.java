package unnamed;

/**
 * Hands results back to the waiting caller.
 */
public class MeasurementUtils {
    public void sendString(ResultSink sink, String value) {
        sink.onResult(value);
    }
}
