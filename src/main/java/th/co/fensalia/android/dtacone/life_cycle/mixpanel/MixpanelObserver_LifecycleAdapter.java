/*
 * Passes lifecycle events to a Mixpanel observer and calls onCleanPresenter only for a destroy
 * event; other events and any-event dispatches leave the observer untouched.
 */
package th.co.fensalia.android.dtacone.life_cycle.mixpanel;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.GeneratedAdapter;

public class MixpanelObserver_LifecycleAdapter implements GeneratedAdapter {
    public final MixpanelObserver receiver;

    public MixpanelObserver_LifecycleAdapter(MixpanelObserver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        // Skipped only when a logger is present and approveCall rejects the onCleanPresenter call.
        if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onCleanPresenter", 1))) {
            this.receiver.onCleanPresenter();
        }
    }
}
