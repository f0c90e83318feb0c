package unnamed;

/**
 * The app's details sent with a call to the measurement service; used as a type only.
 */
public interface AppRequest {
}
