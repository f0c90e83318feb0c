package unnamed;

/** What screens ask of the ID-card reader (CardReaderService is the one). */
public interface CardReader {
    /** A reader is plugged in (USB) or connected (Bluetooth). */
    boolean isConnected();

    boolean isAvailable();

    boolean isReaderAvailable();
}
