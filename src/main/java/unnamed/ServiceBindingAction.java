/*
 * When run, hands the host's connection to the callback through ServiceActions.deliver. The
 * connection is read at run time, not when the action is built.
 */
package unnamed;

public final class ServiceBindingAction extends ServiceAction {
    public final ServiceHost host;
    public final ServiceCallback callback;

    public ServiceBindingAction(ServiceHost host, ServiceActionOwner owner, ServiceCallback callback) {
        super(owner);
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ServiceActions.deliver(this.host.connection, this.callback);
    }
}
