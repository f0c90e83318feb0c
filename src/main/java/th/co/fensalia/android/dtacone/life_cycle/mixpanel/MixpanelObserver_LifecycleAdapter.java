package th.co.fensalia.android.dtacone.life_cycle.mixpanel;

import androidx.lifecycle.Lifecycle;

import unnamed.gg;
import unnamed.og;
import unnamed.zf;

/**
 * Calls onCleanPresenter() on ON_DESTROY only. Nothing else reaches the receiver.
 */
public class MixpanelObserver_LifecycleAdapter implements zf {
    public final MixpanelObserver receiver;

    public MixpanelObserver_LifecycleAdapter(MixpanelObserver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void a(gg owner, Lifecycle.Event event, boolean onAny, og logger) {
        boolean hasLogger = logger != null;
        // Calls with onAny set are ignored.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.a("onCleanPresenter", 1))) {
            this.receiver.onCleanPresenter();
        }
    }
}
