package th.co.fensalia.android.dtacone.life_cycle.file;

import androidx.lifecycle.Lifecycle;

import unnamed.gg;
import unnamed.og;
import unnamed.zf;

/**
 * Calls clearFile() on ON_DESTROY only. Every other event is ignored.
 */
public class ClearFileObserver_LifecycleAdapter implements zf {
    public final ClearFileObserver receiver;

    public ClearFileObserver_LifecycleAdapter(ClearFileObserver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void a(gg owner, Lifecycle.Event event, boolean onAny, og logger) {
        boolean hasLogger = logger != null;
        // Calls with onAny set are ignored.
        if (onAny) {
            return;
        }
        // Without a logger the call always happens on ON_DESTROY. Otherwise it depends on logger.a
        // for "clearFile".
        if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.a("clearFile", 1))) {
            this.receiver.clearFile();
        }
    }
}
