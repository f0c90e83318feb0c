/*
 * Flushes the MixpanelAPI instance when the observed lifecycle owner reaches ON_DESTROY, sending
 * any queued events before teardown.
 */
package th.co.fensalia.android.dtacone.life_cycle.mixpanel

import androidx.lifecycle.Lifecycle
import com.mixpanel.android.mpmetrics.MixpanelAPI
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class MixpanelObserver constructor(private val mixpanelAPI: MixpanelAPI) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onCleanPresenter() {
        mixpanelAPI.flush()
    }
}
