package unnamed;

import java.util.concurrent.Executor;

public final class ListenerDispatcher implements TaskCallback {
    public final Executor executor;
    public final Object lock;
    public Listener listener;

    public ListenerDispatcher(Executor executor, Listener listener) {
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(TaskResult task) {
        // Only successful results are forwarded, and failures are dropped silently.
        if (task.isSuccessful()) {
            // The lock guards only the null check. Delivery happens later on the executor, so the
            // listener may change before it runs.
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new ListenerNotifier(this, task));
        }
    }

    public static Listener getListener(ListenerDispatcher dispatcher) {
        return dispatcher.listener;
    }

    public static Object getLock(ListenerDispatcher dispatcher) {
        return dispatcher.lock;
    }
}
