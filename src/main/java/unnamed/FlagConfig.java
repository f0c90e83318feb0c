package unnamed;

/**
 * The measurement flags as seen by one app: q gives a flag's current value.
 */
public class FlagConfig {
    public <T> T q(String appId, MeasurementFlag<T> flag) {
        return flag.value;
    }
}
