/*
 * Forwards lifecycle events to a file observer so that clearFile runs when a destroy event
 * arrives; every other event and every any-event dispatch is ignored.
 */
package th.co.fensalia.android.dtacone.life_cycle.file;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.GeneratedAdapter;

public class ClearFileObserver_LifecycleAdapter implements GeneratedAdapter {
    public final ClearFileObserver receiver;

    public ClearFileObserver_LifecycleAdapter(ClearFileObserver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        // A null logger lets the call through; otherwise approveCall must accept clearFile before
        // it runs.
        if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("clearFile", 1))) {
            this.receiver.clearFile();
        }
    }
}
