/*
 * Routes lifecycle events to an application observer. A stop event calls onApplicationStopped, a
 * resume event calls onApplicationResumed and a destroy event calls onApplicationDestroyed;
 * create, start and pause events call nothing.
 */
package th.co.fensalia.android.dtacone.life_cycle;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.GeneratedAdapter;

public class ApplicationLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
    public final ApplicationLifecycleObserver receiver;

    public ApplicationLifecycleObserver_LifecycleAdapter(ApplicationLifecycleObserver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Dispatches flagged as any-event call no handler here; only the specific events below do.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // With no logger, every matching handler runs; with a logger, approveCall decides
            // whether this named handler may run for call type 1.
            if (!hasLogger || logger.approveCall("onApplicationStopped", 1)) {
                this.receiver.onApplicationStopped();
            }
        } else if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onApplicationResumed", 1)) {
                this.receiver.onApplicationResumed();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onApplicationDestroyed", 1))) {
            this.receiver.onApplicationDestroyed();
        }
    }
}
