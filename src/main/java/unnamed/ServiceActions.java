package unnamed;

/**
 * Hands a connection to its callback.
 */
public final class ServiceActions {
    public static void deliver(Object connection, ServiceCallback callback) {
        callback.onConnection(connection);
    }
}
