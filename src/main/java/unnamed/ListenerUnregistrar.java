/*
 * Event callback that, on any event, removes its listener from the owning holder's listeners,
 * which it reaches through ListenerHolder's static accessor.
 */
package unnamed;

public final class ListenerUnregistrar implements EventCallback {
    public final Listener listener;
    public final ListenerHolder owner;

    public ListenerUnregistrar(ListenerHolder listenerHolder, Listener listener) {
        this.owner = listenerHolder;
        this.listener = listener;
    }

    @Override
    public final void onEvent(Event event) {
        ListenerHolder.getListeners(this.owner).remove(this.listener);
    }
}
