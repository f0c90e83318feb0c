/*
 * Runs scheduled actions on the thread that schedules them, in a queue shared per worker. Actions
 * are ordered by execution time and then by an increasing sequence number. The first schedule call
 * to raise wip from zero drains the queue. Calls made while it is draining, such as from inside a
 * running action, only enqueue and return a subscription that can remove their entry. Delayed work
 * is wrapped in a SleepingAction that gets the worker and the target time.
 */
package unnamed;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.BooleanSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Schedules work on the current thread but does not execute immediately. Work is put in a queue and
 * executed after the current unit of work is completed.
 */
public final class TrampolineScheduler extends Scheduler {

    public static final TrampolineScheduler INSTANCE = new TrampolineScheduler();

    @Override
    public Scheduler.Worker createWorker() {
        return new TrampolineWorker();
    }

    public static final class TrampolineWorker extends Scheduler.Worker implements Subscription {

        /**
         * Count of total tasks scheduled to execute.
         */
        public final AtomicInteger counter = new AtomicInteger();

        /**
         * Thread-safe queue of enqueued actions.
         */
        public final PriorityBlockingQueue<ScheduledAction> queue = new PriorityBlockingQueue<ScheduledAction>();

        /**
         * Manages subscriptions.
         */
        public final BooleanSubscription subscription = new BooleanSubscription();

        /**
         * Pending drain requests; the caller that raises it from zero drains the queue.
         */
        public final AtomicInteger wip = new AtomicInteger();

        @Override
        public Subscription schedule(Action0 action) {
            return enqueue(action, now());
        }

        @Override
        public Subscription schedule(Action0 action, long delayTime, TimeUnit unit) {
            // The delay is converted to milliseconds and added to now() to get an absolute time.
            long execTime = now() + unit.toMillis(delayTime);
            return enqueue(new SleepingAction(action, this, execTime), execTime);
        }

        public final Subscription enqueue(Action0 action, long execTime) {
            // Once the worker is unsubscribed, nothing is queued and an empty subscription is
            // returned.
            if (subscription.isUnsubscribed()) {
                return Subscriptions.empty();
            }

            final ScheduledAction scheduledAction = new ScheduledAction(action, execTime,
                counter.incrementAndGet());
            queue.add(scheduledAction);

            // Example: an outer call raises wip from 0 to 1 and drains, and its action schedules
            // more work, raising wip to 2 and returning at once. The decrement to 1 keeps the loop
            // going, so the inner action is polled and run, and the decrement to 0 ends the drain.
            if (wip.getAndIncrement() == 0) {
                do {
                    ScheduledAction polled = queue.poll();
                    if (polled != null) {
                        polled.action.call();
                    }
                } while (wip.decrementAndGet() > 0);
                // The draining caller gets an empty subscription, since its work has already run.
                return Subscriptions.empty();
            } else {
                // queue wasn't empty, a loop is already active so this should run
                return Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        queue.remove(scheduledAction);
                    }
                });
            }
        }

        @Override
        public boolean isUnsubscribed() {
            return subscription.isUnsubscribed();
        }

        @Override
        public void unsubscribe() {
            subscription.unsubscribe();
        }
    }

    public static final class ScheduledAction implements Comparable<ScheduledAction> {
        public final Action0 action;
        public final Long execTime;
        public final int counter;

        public ScheduledAction(Action0 action, Long execTime, int count) {
            this.action = action;
            this.execTime = execTime;
            this.counter = count;
        }

        @Override
        public int compareTo(ScheduledAction that) {
            // Earlier execTime comes first; for equal times the lower counter wins, so actions
            // scheduled for the same moment run in the order they were queued.
            int result = execTime.compareTo(that.execTime);
            if (result == 0) {
                return compare(counter, that.counter);
            }
            return result;
        }
    }

    /**
     * Returns -1, 0 or 1 by plain integer ordering; for example, compare(3, 5) is -1.
     */
    public static int compare(int x, int y) {
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }
}
