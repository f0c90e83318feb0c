package unnamed

import th.co.fensalia.android.dtacone.view.activity.topup.TopUpActivity
import th.co.fensalia.android.dtacone.view.fragment.stv.StvConfirmFragment
import th.co.fensalia.android.dtacone.view.fragment.topup.TopUpConfirmFragment
import th.co.fensalia.android.dtacone.view.fragment.topup.TopUpPriceListFragment

/**
 * Component bound to TopUpActivity (ApplicationComponent.topUpComponent), which the activity hands
 * its price list and confirm screens; the STV confirm screen opened from a top-up offer uses it too.
 */
interface TopUpComponent {
    fun injectTopUp(activity: TopUpActivity)
    fun inject(fragment: TopUpPriceListFragment)
    fun inject(fragment: TopUpConfirmFragment)
    fun inject(fragment: StvConfirmFragment)
}
