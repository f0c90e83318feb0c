package unnamed

import th.co.fensalia.android.dtacone.view.activity.dtacAtHome.DtacAtHomeActivity
import th.co.fensalia.android.dtacone.view.fragment.dtacAtHome.DtacAtHomeCheckMapFragment

/** The component DtacAtHomeActivity hands its screens (map, confirm place and OTP request, OTP). */
interface DtacAtHomeComponent : ActivityComponent<DtacAtHomeActivity> {
    fun inject(fragment: DtacAtHomeCheckMapFragment)
    fun inject(fragment: ConfirmLocationFragment)
    fun inject(fragment: AtHomeVerifyOtpFragment)
}
