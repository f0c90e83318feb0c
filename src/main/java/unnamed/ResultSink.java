package unnamed;

/**
 * Receives the result of a measurement call; null when there is none.
 */
public interface ResultSink {
    void onResult(String result);
}
