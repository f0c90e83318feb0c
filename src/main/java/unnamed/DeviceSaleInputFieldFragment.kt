/*
 * Shows the device-sale input form: a list of input fields, a contract text line, a device-type
 * icon and a Next button. All of it is driven by a DeviceSaleCampaignViewModel taken from the
 * activity's scope, so its LiveData is shared with other fragments of the same activity. onAttach
 * hands the fragment to the activity's DeviceSaleComponent before onCreate reads the injected
 * factory. Next sends the adapter's current items to validateInputFields. The fragment then reacts
 * only through observers: validation errors show a message, and discountList results call start3()
 * or stop() and, on success, move on to the campaign list.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleCampaignViewModel
import th.co.fensalia.android.dtacone.viewmodel.device_sale.model.DeviceType
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class DeviceSaleInputFieldFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: DeviceSaleCampaignViewModelFactory
    lateinit var viewModel: DeviceSaleCampaignViewModel

    lateinit var inputListView: RecyclerView
    lateinit var inputFieldAdapter: InputFieldAdapter
    lateinit var textViewContract: DtacFontTextView
    lateinit var buttonNext: DtacFontButton
    lateinit var ivDeviceType: ImageView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onCreate reads the @Inject field viewModelFactory, so whatever fills it has to have run
        // by then; this call is the only step here that passes the fragment to the component.
        Injector.getComponent<DeviceSaleComponent>(requireActivity(), DeviceSaleComponent::class.java)
            .showBillingInfo(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to requireActivity() rather than this fragment gives every fragment of the
        // activity the same instance and its data.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)[DeviceSaleCampaignViewModel::class.java]
        // The adapter starts empty in onCreate, so it outlives view recreation; its rows arrive
        // later from the inputField observer.
        inputFieldAdapter = InputFieldAdapter(R.layout.layout_campaign_text_type_2, emptyList())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_input_field_for_device_sale, container, false)
    }

    override fun getScreenName(): String {
        return "Device Sale : Input field campaign"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        inputListView = view.findViewById(R.id.inputListView)
        textViewContract = view.findViewById(R.id.textViewContract)
        buttonNext = view.findViewById(R.id.buttonNext)
        ivDeviceType = view.findViewById(R.id.ivDeviceType)

        inputListView.layoutManager = LinearLayoutManager(requireContext())
        // The !! throws if the divider drawable cannot be resolved.
        val dividerItemDecoration = LinearDividerDecoration(ContextCompat.getDrawable(requireContext(), R.drawable.linear_divider_drawable)!!)
        inputListView.addItemDecoration(dividerItemDecoration)
        inputListView.setHasFixedSize(true)
        inputListView.adapter = inputFieldAdapter

        // Observers use viewLifecycleOwner so they stop when the view is destroyed; a null
        // resource, data or fields leaves the current rows unchanged.
        viewModel.inputField.observe(viewLifecycleOwner) { listOfInputResource ->
            listOfInputResource?.data?.let { dataResponse ->
                dataResponse.fields?.let { listOfInput ->
                    inputFieldAdapter.setItems(listOfInput)
                    // setItems swaps in a whole new list, so the full refresh is needed for the
                    // rows to redraw.
                    inputFieldAdapter.notifyDataSetChanged()
                }
            }
        }

        with(viewModel) {
            // true shows the offer-with-contract text, and false shows the no-contract text.
            loadDisplayIsContract().observe(viewLifecycleOwner) { displayIsContract ->
                if (displayIsContract) textViewContract.text = getString(R.string.device_sale_creative_offer)
                else textViewContract.text = getString(R.string.device_sale_creative_offer_no_contract)
            }

            loadDeviceType().observe(viewLifecycleOwner) { deviceType ->
                when (deviceType) {
                    DeviceType.DTACDEVICE -> {
                        ivDeviceType.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_display_offer_box))
                    }
                    DeviceType.OPENMARKET -> {
                        ivDeviceType.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_display_select_box))
                    }
                    else -> ivDeviceType.makeGone()
                }
            }
        }

        viewModel.validateInputField.observe(viewLifecycleOwner) {
            // Only a non-null result of getContentIfNotHandled is acted on, and only ERROR status
            // shows a message.
            it?.getContentIfNotHandled()?.let { wrapData ->
                if (wrapData.status == StatusResource.ERROR)
                    // The shown text is a fixed prefix followed by the field name or message from
                    // wrapData.
                    showMessageText("กรุณากรอก " + wrapData.message)
            }
        }

        viewModel.discountList.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { wrapData ->
                when (wrapData.status) {
                    StatusResource.SUCCESS -> {
                        // SUCCESS calls start3() and then replaces this screen, using the list
                        // fragment's simple class name as the tag; the cast throws
                        // ClassCastException if the host is not DeviceSaleActivity.
                        start3()
                        (requireActivity() as DeviceSaleActivity).replaceFragmentWithTag(DeviceSaleCampaignListFragment(), DeviceSaleCampaignListFragment::class.simpleName)
                    }
                    StatusResource.ERROR -> {
                        start3()
                    }
                    // Only LOADING calls stop(); ERROR and any other status call start3().
                    StatusResource.LOADING -> stop()
                    else -> start3()
                }
            }
        }

        buttonNext.setOnClickListener {
            // The result is not returned here; the validateInputField and discountList observers
            // above are the only way this fragment sees it.
            viewModel.validateInputFields(inputFieldAdapter.getItems())
        }

    }

}
