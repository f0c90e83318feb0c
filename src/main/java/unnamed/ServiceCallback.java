package unnamed;

/**
 * Receives a service host's connection.
 */
public interface ServiceCallback {
    void onConnection(Object connection);
}
