package unnamed;

/**
 * A scan session's event (its formats, duration, error code, manual-input flag), which
 * ScanEventProtoEncoder encodes; its encoder reads no members of it.
 */
public interface ScanEvent {
}
