package th.co.fensalia.android.dtacone.life_cycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import unnamed.AppStateListener;

/**
 * Watches the process lifecycle (the app as a whole) and tells the application: resumed is
 * onStart, stopped is onFailure, destroyed is onSuccess. ApplicationLifecycleObserver_LifecycleAdapter
 * delivers the three events.
 */
public class ApplicationLifecycleObserver implements LifecycleObserver {
    private final AppStateListener listener;

    public ApplicationLifecycleObserver(AppStateListener listener) {
        this.listener = listener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onApplicationResumed() {
        listener.onStart();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onApplicationStopped() {
        listener.onFailure();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onApplicationDestroyed() {
        listener.onSuccess();
    }
}
