package unnamed

import th.co.fensalia.android.dtacone.view.activity.buy_dol.BuyDol3DsActivity

/** The component of the card payment's 3-D Secure page (DaggerAppComponent's BuyDol3DsComponent). */
interface BuyDol3DsInjector {
    fun inject(activity: BuyDol3DsActivity)
}
