/*
 * Offers a choice between postpaid registration with a device and without one. The with-device
 * button marks the smart card enabled and goes to IMEI scanning. The no-device button clears that
 * flag, turns off the device-sale flow and calls navigateNext, which picks the smart-card screen
 * or the manual ID form. The flags live in the host activity's view model, and each navigation
 * adds a back-stack entry.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.from.MrtrPostpaidIdCardFormFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan.MrtrPostpaidScanIMEIFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.smart_card.MrtrPostpaidSmartCardFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton

class MrtrPostpaidChooseDeviceFragment : BaseFragment() {
    override fun getScreenName(): String {
        return SCREEN_NAME
    }

    @Inject
    lateinit var cardReaderService: CardReaderService

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Hands this fragment to the registration view at attach time, before its views are
        // created.
        Injector.get(activity, MrtrPostpaidRegistrationView::class.java)
            .showChooseDeviceFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.mrtr_postpaid_choose_device_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the compare image each time the view is created, including on return through the
        // back stack.
        mrtrPostpaidRegistrationActivity.removeCompareImage()
        bindButtons()
    }

    val registrationViewModel: MrtrPostpaidRegistrationViewModel
        get() = mrtrPostpaidRegistrationActivity.viewModel

    /**
     * Both getters cast the host activity on each access and throw if it is missing or of another
     * type.
     */
    val mrtrPostpaidRegistrationActivity: MrtrPostpaidRegistrationActivity
        get() = activity as MrtrPostpaidRegistrationActivity

    fun navigateNext() {
        // The smart-card screen is used only when a reader is available and the flow is not
        // device-only; a present reader with isDeviceOnly true still leads to the ID card form.
        if (cardReaderService.isReaderAvailable && !registrationViewModel.isDeviceOnly) {
            mrtrPostpaidRegistrationActivity.replaceFragmentWithBackStack(MrtrPostpaidSmartCardFragment.newInstance(),null)
        } else {
            mrtrPostpaidRegistrationActivity.replaceFragmentWithBackStack(MrtrPostpaidIdCardFormFragment.newInstance(),null)
        }
    }

    fun navigateToDevice() {
        mrtrPostpaidRegistrationActivity.replaceFragmentWithBackStack(MrtrPostpaidScanIMEIFragment.newInstance(),null)
    }

    fun bindButtons() {
        requireView().findViewById<DtacFontButton>(R.id.btnWithDevice).setOnClickListener {
            // The flags are set before the next fragment is created.
            registrationViewModel.isSmartCardEnabled = true
            navigateToDevice()
        }
        requireView().findViewById<DtacFontButton>(R.id.btnNoDevice).setOnClickListener {
            registrationViewModel.isSmartCardEnabled = false
            registrationViewModel.setDeviceSaleFlow(false)
            navigateNext()
        }
    }


    companion object Factory {
        /**
         * Returned by getScreenName.
         */
        const val SCREEN_NAME = "Postpaid Mrtr : Choose with device"
        fun create(): MrtrPostpaidChooseDeviceFragment {
            return MrtrPostpaidChooseDeviceFragment().apply {
                this.arguments = Bundle()
            }
        }
    }
}
