package unnamed;

/**
 * An option a scan session can hold among its selections.
 */
public interface SessionOption {
}
