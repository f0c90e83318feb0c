package unnamed;

/**
 * An action run for its owner, once the owner's service is to be bound.
 */
public abstract class ServiceAction implements Runnable {
    public final ServiceActionOwner owner;

    protected ServiceAction(ServiceActionOwner owner) {
        this.owner = owner;
    }
}
