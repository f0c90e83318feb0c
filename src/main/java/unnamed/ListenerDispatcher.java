/*
 * Forwards a task's success to an OnSuccessListener on a given executor. Failed tasks are ignored.
 * A successful task is posted as a ListenerNotifier only if the listener is still set when checked
 * under the lock. The static accessors give the notifier that lock and listener.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class ListenerDispatcher implements TaskCallback {
    public final Executor executor;
    public final Object lock;
    public OnSuccessListener listener;

    public ListenerDispatcher(Executor executor, OnSuccessListener listener) {
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new ListenerNotifier(this, task));
        }
    }

    public static OnSuccessListener getListener(ListenerDispatcher dispatcher) {
        return dispatcher.listener;
    }

    public static Object getLock(ListenerDispatcher dispatcher) {
        return dispatcher.lock;
    }
}
