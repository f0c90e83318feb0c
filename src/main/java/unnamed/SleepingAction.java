package unnamed;

import rx.Scheduler;
import rx.exceptions.Exceptions;
import rx.functions.Action0;

/**
 * Runs an action on a worker once the worker's clock reaches execTime, sleeping the current
 * thread until then; nothing runs once the worker is unsubscribed.
 */
public final class SleepingAction implements Action0 {
    private final Action0 underlying;
    private final Scheduler.Worker innerScheduler;
    private final long execTime;

    public SleepingAction(Action0 underlying, Scheduler.Worker scheduler, long execTime) {
        this.underlying = underlying;
        this.innerScheduler = scheduler;
        this.execTime = execTime;
    }

    @Override
    public void call() {
        if (innerScheduler.isUnsubscribed()) {
            return;
        }
        long delay = execTime - innerScheduler.now();
        if (delay > 0) {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                Exceptions.propagate(e);
            }
        }
        if (innerScheduler.isUnsubscribed()) {
            return;
        }
        underlying.call();
    }
}
