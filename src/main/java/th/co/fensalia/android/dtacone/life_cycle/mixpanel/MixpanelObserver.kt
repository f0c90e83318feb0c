package th.co.fensalia.android.dtacone.life_cycle.mixpanel

import androidx.lifecycle.Lifecycle
import com.mixpanel.android.mpmetrics.MixpanelAPI as dr5
import androidx.lifecycle.LifecycleObserver as fg
import androidx.lifecycle.OnLifecycleEvent as rg

class MixpanelObserver constructor(private val mixpanelAPI: dr5) : fg {
    @rg(Lifecycle.Event.ON_DESTROY)
    fun onCleanPresenter() {
        mixpanelAPI.flush()
    }
}
