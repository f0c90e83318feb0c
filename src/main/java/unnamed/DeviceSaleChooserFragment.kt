/*
 * Offers a choice between selling with a contract and selling with a device, records it as a
 * campaign on the activity-scoped DeviceSaleViewModel, and then opens DeviceSaleNumberFragment on
 * the back stack of DeviceSaleActivity. onAttach hands the fragment to
 * DeviceSaleComponent.showDeviceList before onCreate uses deviceSaleViewModelFactory to fetch the
 * view model. An optional subscription number from the arguments bundle is read once and decides
 * which DeviceSaleNumberFragment factory runs.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton

class DeviceSaleChooserFragment : BaseFragment() {

    @Inject
    internal lateinit var deviceSaleViewModelFactory: DeviceSaleViewModelFactory

    private lateinit var deviceSaleViewModel: DeviceSaleViewModel

    /**
     * Both null and an empty string send the user to the number screen without a number.
     */
    private var subscriptionNumber: String? = ""

    override fun getScreenName(): String = "Device Sale : Choose with device"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindButtons()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(activity, DeviceSaleComponent::class.java).showDeviceList(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscriptionNumber = arguments?.getString(EXTRA_SUBSCRIPTION_NUMBER)
        // Arguments are cleared after the read, so from here on the number lives only in this
        // field.
        if (arguments != null) {
            arguments = null
        }
        activity?.let {
            // Scoped to the activity, so other fragments fetching DeviceSaleViewModel from the
            // same activity see the campaign set here.
            this.deviceSaleViewModel = ViewModelProviders.of(it, deviceSaleViewModelFactory).get(DeviceSaleViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_device_sale_chooser, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs from onViewCreated because requireView throws before the view exists.
     */
    fun bindButtons() {
        requireView().findViewById<DtacFontButton>(R.id.sell_with_contract)
                .setOnClickListener { this.onSellWithContractClick(it) }
        requireView().findViewById<DtacFontButton>(R.id.sell_with_device)
                .setOnClickListener { this.onSellWithDeviceClick(it) }
    }

    private fun onSellWithContractClick(view: View) {
        deviceSaleViewModel.setCampaignWithContract()
        openDeviceSaleScreen()
    }

    private fun onSellWithDeviceClick(view: View) {
        deviceSaleViewModel.setCampaignNoContract()
        openDeviceSaleScreen()
    }

    fun openDeviceSaleScreen() {
        // The cast requires a DeviceSaleActivity host; any non-empty number is passed on through
        // newInstanceWithArgs.
        if (subscriptionNumber.isNullOrEmpty()) {
            (activity as DeviceSaleActivity).replaceFragmentWithBackStack(
                DeviceSaleNumberFragment.newInstance()
            )
        } else {
            (activity as DeviceSaleActivity).replaceFragmentWithBackStack(
                DeviceSaleNumberFragment.newInstanceWithArgs(subscriptionNumber)
            )
        }
    }

    companion object {
        const val EXTRA_SUBSCRIPTION_NUMBER = "subs_numb"

        fun newInstance(subscriptionNumber: String?): DeviceSaleChooserFragment {
            val fragment = DeviceSaleChooserFragment()
            val arguments = Bundle()
            // A null number leaves the key out, so onCreate reads null and the number-less path is
            // taken.
            subscriptionNumber?.let { number ->
                arguments.putString(EXTRA_SUBSCRIPTION_NUMBER, number)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

}
