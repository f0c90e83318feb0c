/*
 * Declares an ActivityComponent for OtpV3Activity that can also attach an OtpV3Fragment.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.otp_v3.OtpV3Activity
import th.co.fensalia.android.dtacone.view.fragment.otp_v3.OtpV3Fragment

interface OtpV3FragmentAttacher : ActivityComponent<OtpV3Activity> {
    fun attachFragment(fragment: OtpV3Fragment)
}
