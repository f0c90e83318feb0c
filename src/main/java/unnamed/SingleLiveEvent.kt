/*
 * LiveData that delivers each set value at most once. setValue raises a pending flag, and the
 * wrapping observer forwards a value only if it can clear that flag, so with several observers
 * only the first one is notified.
 */
package unnamed

import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        if (hasObservers()) {
            Log.w(
                SingleLiveEvent::class.java.simpleName,
                "Multiple observers registered but only one will be notified of changes."
            )
        }

        // Observe the internal LiveData
        super.observe(owner, Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(t: T?) {
        // The flag must be set before super.setValue, because that call notifies observers, which
        // check the flag.
        pending.set(true)
        super.setValue(t)
    }
}
