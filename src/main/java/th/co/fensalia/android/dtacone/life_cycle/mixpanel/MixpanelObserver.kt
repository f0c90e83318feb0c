package th.co.fensalia.android.dtacone.life_cycle.mixpanel

import androidx.lifecycle.Lifecycle
import unnamed.dr5
import unnamed.fg
import unnamed.rg

class MixpanelObserver constructor(private val mixpanelAPI: dr5) : fg {
    @rg(Lifecycle.Event.ON_DESTROY)
    fun onCleanPresenter() {
        mixpanelAPI.s()
    }
}
