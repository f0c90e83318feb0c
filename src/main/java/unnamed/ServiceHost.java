package unnamed;

/**
 * Holds the current connection to its service, null while there is none.
 */
public class ServiceHost {
    public volatile Object connection;
}
