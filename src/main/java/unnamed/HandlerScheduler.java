/*
 * RxJava Scheduler that runs work on an Android Handler's thread. scheduleDirect and the worker's
 * schedule both wrap the plugin-decorated runnable in a ScheduledRunnable, post it as a Message
 * whose callback is that wrapper, and can mark it asynchronous. Worker messages carry the worker
 * as their obj, so disposing the worker removes all of them at once. Each ScheduledRunnable can
 * also cancel itself, and errors thrown by the action go to RxJavaPlugins.onError.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

public final class HandlerScheduler extends Scheduler {
    public final boolean async;
    public final Handler handler;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(this.handler, this.async);
    }

    @Override
    @SuppressLint({"NewApi"})
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        Objects.requireNonNull(run, "run == null");
        Objects.requireNonNull(unit, "unit == null");
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
        ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, decoratedRun);
        // The Message runs the wrapper directly as its callback when the handler dispatches it.
        Message message = Message.obtain(this.handler, scheduled);
        // Asynchronous messages are not held back by synchronization barriers on the looper.
        if (this.async) {
            message.setAsynchronous(true);
        }
        // toMillis truncates, so a delay of 1500 microseconds posts with a 1 ms delay.
        // sendMessageDelayed treats a negative delay as zero.
        this.handler.sendMessageDelayed(message, unit.toMillis(delay));
        // This message has no obj token, so only the returned ScheduledRunnable can cancel it.
        return scheduled;
    }

    public static final class HandlerWorker extends Scheduler.Worker {
        public final boolean async;
        /**
         * Volatile, so a dispose on one thread is seen by schedule on another.
         */
        public volatile boolean disposed;
        public final Handler handler;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        @SuppressLint({"NewApi"})
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            Objects.requireNonNull(run, "run == null");
            Objects.requireNonNull(unit, "unit == null");
            // After dispose, no new work is posted; callers get a Disposable that is already
            // disposed.
            if (this.disposed) {
                return Disposables.disposed();
            }
            ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, RxJavaPlugins.onSchedule(run));
            Message message = Message.obtain(this.handler, scheduled);
            // Tag the message with this worker so dispose() can remove all of its messages.
            message.obj = this;
            if (this.async) {
                message.setAsynchronous(true);
            }
            this.handler.sendMessageDelayed(message, unit.toMillis(delay));
            // Re-check in case the worker was disposed while the message was being posted.
            if (!this.disposed) {
                return scheduled;
            }
            // dispose() may have removed messages before this one was sent and missed it, so this
            // message is removed here by its callback.
            this.handler.removeCallbacks(scheduled);
            return Disposables.disposed();
        }

        @Override
        public void dispose() {
            this.disposed = true;
            // This removes only messages whose obj is this worker; messages posted through
            // scheduleDirect carry no token and are left alone.
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Runnable action;
        public volatile boolean disposed;
        public final Handler handler;

        public ScheduledRunnable(Handler handler, Runnable action) {
            this.handler = handler;
            this.action = action;
        }

        @Override
        public void dispose() {
            // The queued message is removed before the flag is set. run() does not check the flag,
            // so an action that is already running is not stopped.
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public void run() {
            try {
                this.action.run();
            } catch (Throwable t) {
                // Throwables go to RxJavaPlugins.onError instead of propagating into the Looper's
                // dispatch.
                RxJavaPlugins.onError(t);
            }
        }
    }
}
