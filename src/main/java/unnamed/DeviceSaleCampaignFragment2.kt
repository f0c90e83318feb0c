/*
 * Shows the campaigns loaded through a view model that is shared with the host activity, in a list
 * the user can filter by typing. Tapping a campaign saves it and asks the view model for that
 * campaign's input fields. If the campaign has fields, the screen moves on to the input-field
 * fragment. If it has none, an empty field list is validated right away, and a successful
 * discount-list result then moves on to the campaign list fragment. Dependency injection in
 * onAttach must run before onCreate reads viewModelFactory, and the view fields exist only from
 * onViewCreated onward.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.device_sale.Campaign
import th.co.fensalia.android.dtacone.model.device_sale.DeviceSaleCampaignResponse
import th.co.fensalia.android.dtacone.model.device_sale.GetInputFieldResponse
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity
import th.co.fensalia.android.dtacone.view.fragment.device_sale.campaign.CampaignItemAdapter
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleCampaignViewModel
import th.co.fensalia.android.dtacone.viewmodel.device_sale.model.DeviceType
import th.co.fensalia.android.dtacone.widget.view.DtacEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class DeviceSaleCampaignFragment2 : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: DeviceSaleCampaignViewModelFactory
    /**
     * Scoped to requireActivity(), so other fragments of the same activity that ask the same
     * provider get this same instance and its LiveData.
     */
    lateinit var viewModel: DeviceSaleCampaignViewModel

    private lateinit var campaignItemAdapter: CampaignItemAdapter

    lateinit var itemListView: RecyclerView
    lateinit var textViewContract: DtacFontTextView
    lateinit var textViewNoCampaign: DtacFontTextView
    lateinit var editTextSearch: DtacEditText
    lateinit var ivDeviceType: ImageView

    /**
     * onAttach has already run by this point, so the injected factory is set. Without that,
     * reading the lateinit property would throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
                .get(DeviceSaleCampaignViewModel::class.java)
        // The adapter starts with no items, and onDiscountsLoaded fills it later. The click
        // callback saves the campaign before requesting its input fields, so the saved campaign is
        // already in the view model when the field result arrives.
        campaignItemAdapter = CampaignItemAdapter(R.layout.campaign_item, emptyList()) {
            viewModel.saveCampaign(it)
            onCampaignSelected(it)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the @Inject fields of this fragment. It must run before onCreate, where
        // viewModelFactory is first read.
        DependencyInjector
                .get(requireActivity(), DeviceSaleComponent::class.java).showSimSelection(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_device_sale_campaign, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        itemListView = view.findViewById(R.id.itemListView)
        textViewContract = view.findViewById(R.id.textViewContract)
        textViewNoCampaign = view.findViewById(R.id.textViewNoCampaign)
        editTextSearch = view.findViewById(R.id.editTextSearch)
        ivDeviceType = view.findViewById(R.id.ivDeviceType)

        itemListView.layoutManager = LinearLayoutManager(requireContext())
        // The !! throws if the divider drawable cannot be resolved.
        val divider = ContextCompat.getDrawable(requireContext(), R.drawable.line_gray_divider)!!
        itemListView.addItemDecoration(LinearDividerDecoration(divider))
        itemListView.setHasFixedSize(true)
        itemListView.adapter = campaignItemAdapter

        editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
            }

            override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
            ) {
                // Filters on every keystroke and then reads the adapter's item count after
                // filtering. The empty label therefore shows whenever no campaign matches the
                // typed text, and clearing the text restores the full list.
                s?.toString()?.let { campaignItemAdapter.filter(it) }
                if (campaignItemAdapter.itemCount == 0) {
                    textViewNoCampaign.makeVisible()
                } else {
                    textViewNoCampaign.makeGone()
                }
            }
        })

        // Each observer is bound to viewLifecycleOwner, so updates stop when the view is destroyed
        // and the view fields are never touched without a view.
        viewModel.callGetCampaign().observe(viewLifecycleOwner, Observer(::onDiscountsLoaded))
        viewModel.loadDisplayIsContract().observe(viewLifecycleOwner, Observer { updateContractText(it) })
        viewModel.loadDeviceType().observe(viewLifecycleOwner, Observer { updateDeviceTypeIcon(it) })
        viewModel.inputField.observe(viewLifecycleOwner, Observer(::handleInputFieldResult))
        viewModel.discountList.observe(viewLifecycleOwner, Observer(::handleCheckDeviceResult))
    }

    override fun getScreenName(): String {
        return "Device Sale : Campaign list"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onCampaignSelected(campaign: Campaign) {
        viewModel.getInputFieldCampaign(campaign)
    }

    private fun updateContractText(isContract: Boolean) {
        if (isContract){
            textViewContract.text = getString(R.string.message_device_sale_foreground_campaign_contract)
        }else{
            textViewContract.text = getString(R.string.message_device_sale_foreground_campaign_lifetime)
        }
    }

    /**
     * A null or any other device type hides the icon. Nothing here makes it visible again.
     */
    private fun updateDeviceTypeIcon(deviceType: DeviceType?) {
        when (deviceType){
            DeviceType.OPENMARKET -> {
                ivDeviceType.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_open_market))
            }
            DeviceType.DTACDEVICE -> {
                ivDeviceType.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_device_sale))
            }
            else -> ivDeviceType.makeGone()
        }
    }

    /**
     * A null resource is ignored. LOADING calls stop(), and ERROR or a fields response calls
     * start3() before navigating.
     */
    private fun handleInputFieldResult(inputResource: Resource<out Any>?){
        inputResource?.let { resource ->
            when (resource.status) {
                StatusResource.SUCCESS -> {
                    // The cast throws if the data is a non-null object of another type. Null data
                    // on SUCCESS does nothing.
                    val res = resource.data as GetInputFieldResponse?
                    if (res != null) {
                        // No input fields to fill in: go on with the discount items directly
                        if (res.fields.isNullOrEmpty()) {
                            // With no fields to fill in, validation runs at once, and its outcome
                            // comes back through discountList into handleCheckDeviceResult.
                            viewModel.validateInputFields(emptyList())
                        } else {
                            start3()
                            (requireActivity() as DeviceSaleActivity).replaceFragmentWithTag(
                                    DeviceSaleInputFieldFragment(),
                                    DeviceSaleInputFieldFragment::class.simpleName
                            )
                        }
                    }
                }
                StatusResource.LOADING -> stop()
                StatusResource.ERROR -> start3()
                else -> {}
            }
        }
    }

    /**
     * Any status other than LOADING ends with start3(). Only SUCCESS also replaces this screen
     * with the campaign list fragment.
     */
    private fun handleCheckDeviceResult(checkResource: Resource<out Any>?) {
        checkResource?.let { resource ->
            when (resource.status) {
                StatusResource.SUCCESS -> {
                    start3()
                    (requireActivity() as DeviceSaleActivity).
                    replaceFragmentWithTag(DeviceSaleCampaignListFragment(),
                            DeviceSaleCampaignListFragment::class.simpleName)
                }
                StatusResource.LOADING -> { stop() }
                StatusResource.ERROR -> start3()
                else -> { start3() }
            }
        }
    }

    /**
     * Does nothing if the resource, its data or its campaign list is null. Data of another type
     * makes the cast throw.
     */
    private fun onDiscountsLoaded(discountResource: Resource<out Any>?) {
        (discountResource?.data as DeviceSaleCampaignResponse?)?.campaigns?.also { discounts ->
            campaignItemAdapter.items = discounts
            // Reapplies an empty filter so the adapter shows all of the new items. Any text still
            // in the search box is not reapplied here.
            campaignItemAdapter.filter("")

            if (discounts.isEmpty()) {
                textViewNoCampaign.visibility = View.VISIBLE
                itemListView.visibility = View.GONE
            } else {
                // Uses INVISIBLE rather than GONE, so the label keeps its layout space while the
                // list is shown.
                textViewNoCampaign.visibility = View.INVISIBLE
                itemListView.visibility = View.VISIBLE
            }
        }
    }
}
