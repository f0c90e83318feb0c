package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * Hands a successful task's result to the dispatcher's listener, if it still has one when this runs.
 */
public final class ListenerNotifier implements Runnable {
    public final ListenerDispatcher dispatcher;
    public final Task task;

    public ListenerNotifier(ListenerDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (ListenerDispatcher.getLock(dispatcher)) {
            OnSuccessListener listener = ListenerDispatcher.getListener(dispatcher);
            if (listener != null) {
                listener.onSuccess(task.getResult());
            }
        }
    }
}
