package unnamed;

/**
 * A measurement component over the runtime whose flags ResultSetterTask looks up.
 */
public class oc4 {
    public final MeasurementRuntime a;

    public oc4(MeasurementRuntime a) {
        this.a = a;
    }
}
