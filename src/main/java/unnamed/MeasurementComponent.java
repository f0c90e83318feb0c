package unnamed;

/**
 * A measurement component over the runtime whose flags ResultSetterTask looks up.
 */
public class MeasurementComponent {
    public final MeasurementRuntime a;

    public MeasurementComponent(MeasurementRuntime a) {
        this.a = a;
    }
}
