package unnamed

import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimPrepaidSmartCardFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.form.ESimPrepaidFormFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.from.ESimPostpaidOtherCardFormFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.smart_card.ESimSmartCardFragment

/**
 * The eSIM sale's step once the SIM is settled (the view models navigate here after the SIM
 * barcode and stock checks): the customer's identity is taken. With an ID-card reader attached the
 * card is read (the prepaid or postpaid smart-card screen), otherwise the ID is typed in the form.
 * The step hands over to that screen in its own place, so back returns to the SIM screen.
 */
class ESimTakeIdentityFragment : BaseFragment() {

    override fun getScreenName(): String = "eSIM : Take identity"

    override fun onResume() {
        super.onResume()
        val host = activity as? ESimActivity ?: return
        val prepaid = host.eSimViewModel.isPrepaidFlow()
        val next = if (host.cardReaderService.isAvailable()) {
            if (prepaid) ESimPrepaidSmartCardFragment.createInstance() else ESimSmartCardFragment.newInstance()
        } else {
            if (prepaid) ESimPrepaidFormFragment.newInstance() else ESimPostpaidOtherCardFormFragment.newInstance()
        }
        host.replaceFragment(next)
    }
}
