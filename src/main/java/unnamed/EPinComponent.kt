package unnamed

import th.co.fensalia.android.dtacone.view.activity.epin.EPinActivity
import th.co.fensalia.android.dtacone.view.fragment.epin.EPinConfirmFragment
import th.co.fensalia.android.dtacone.view.fragment.epin.EPinPriceListFragment

/** EPinActivity's component (ApplicationComponent.plusEPinComponent; DaggerAppComponent.EPinComponentImpl), which it hands its price list and confirm screens. */
interface EPinComponent {
    fun inject(activity: EPinActivity)
    fun inject(fragment: EPinPriceListFragment)
    fun inject(fragment: EPinConfirmFragment)
}
