/*
 * Shows the discounts for a device sale in a searchable list and drives selection through an
 * activity-scoped DeviceSaleCampaignViewModel. onCreate builds the view model and adapter, and
 * onViewCreated binds the views and subscribes to six LiveData streams that feed the handlers
 * below. A tapped discount, or the only one in a one-item list, is saved and checked. A successful
 * check opens a confirm dialog, and onConfirm then calls processDiscount. A successful campaign
 * validation pops the back stack to the discount fragment's entry.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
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
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceResponse
import th.co.fensalia.android.dtacone.model.device_sale.Discount
import th.co.fensalia.android.dtacone.model.device_sale.GetDiscountResponse
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity
import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSaleCampaignDiscountFragment
import th.co.fensalia.android.dtacone.view.fragment.device_sale.campaign.DiscountItemAdapter
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleCampaignViewModel
import th.co.fensalia.android.dtacone.viewmodel.device_sale.model.DeviceType
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

/**
 * Campaign list
 */
class DeviceSaleCampaignListFragment : BaseFragment(), CustomDialogBoxConfirm.ConfirmListener<Void> {

    /*
    use parent activity for sharing view model
    */

    @Inject
    lateinit var viewModelFactory: DeviceSaleCampaignViewModelFactory
    /**
     * Assigned in onCreate from a provider keyed on the host activity, so it outlives this
     * fragment's view and is the instance the observers in onViewCreated read.
     */
    lateinit var viewModel: DeviceSaleCampaignViewModel

    /**
     * Created in onCreate with an empty list; onDiscountsLoaded fills it and the search box
     * filters it.
     */
    private lateinit var discountItemAdapter: DiscountItemAdapter

    // components
    lateinit var itemListView: RecyclerView
    /**
     * These lateinit views are assigned in onViewCreated, so reading one before then throws.
     */
    lateinit var  textViewContract: DtacFontTextView
    lateinit var textViewNoDiscount: DtacFontTextView
    lateinit var editTextSearch: DtacEditText
    lateinit var ivDeviceType: ImageView

    // update device type icon
    private fun updateDeviceTypeIcon(type: DeviceType?) {
        // Only DTACDEVICE and OPENMARKET set a drawable; null or any other type hides the icon.
        when (type) {
            DeviceType.DTACDEVICE -> ivDeviceType.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_dtac_device)
            )
            DeviceType.OPENMARKET -> ivDeviceType.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_open_market)
            )
            else -> ivDeviceType.makeGone()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreate, where viewModelFactory is read; the component is looked
        // up from the host activity.
        Injector.getComponent(requireActivity(), DeviceSaleComponent::class.java).showContractTerms(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // get view model
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(
            DeviceSaleCampaignViewModel::class.java
        )
        // A tap saves the discount and then starts the device check; the result of the check comes
        // back through warningDialog.
        discountItemAdapter = DiscountItemAdapter(
            R.layout.view_discount_item,
            emptyList(),
            object : DiscountItemAdapter.DiscountClickListener {
                override fun onItemClick(discount: Discount) {
                    viewModel.saveDiscount(discount)
                    viewModel.callAPICheck1IDXDevice()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_device_sale_campaign_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState) // components
        itemListView = view.findViewById(R.id.itemListView)
        textViewContract = view.findViewById(R.id.textViewContract)
        // The no-discount label is bound to the textViewNoCampaign id.
        textViewNoDiscount = view.findViewById(R.id.textViewNoCampaign)
        editTextSearch = view.findViewById(R.id.editTextSearch)
        ivDeviceType = view.findViewById(R.id.ivDeviceType)
        itemListView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                LinearDividerDecoration(
                    ContextCompat.getDrawable(requireContext(), R.drawable.divide_line_primary)!!
                )
            )
            // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own
            // size, which lets it skip layout passes.
            setHasFixedSize(true)
            adapter = discountItemAdapter
        }

        editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Filters on every keystroke, then shows the empty label when the filtered adapter
            // reports no items, for example after typing text that no discount matches.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    discountItemAdapter.filter(it.toString())
                }
                if (discountItemAdapter.itemCount == 0) {
                    textViewNoDiscount.makeVisible()
                } else {
                    textViewNoDiscount.makeGone()
                }
            }
        })

        // observe display is contract
        viewModel.loadDisplayIsContract().observe(viewLifecycleOwner, Observer { displayIsContract ->
            updateContractText(displayIsContract)
        })
        // observe device type
        viewModel.loadDeviceType().observe(viewLifecycleOwner, Observer {deviceType ->
            updateDeviceTypeIcon(deviceType)
        })
        // observe discount list
        viewModel.discountList.observe(viewLifecycleOwner, Observer {resource ->
            onDiscountsLoaded(resource)
        })
        // observe campaign status
        viewModel.validateDiscount.observe(viewLifecycleOwner, Observer {resource ->
            handleCampaignStatus(resource)
        })
        // obs campaign error
        viewModel.extraAdvance.observe(viewLifecycleOwner, Observer {resource ->
            handleCampaignError(resource)
        })
        // All observers use viewLifecycleOwner, so they detach when the view is destroyed and are
        // added again on the next onViewCreated. A successful device check arriving here opens the
        // confirm dialog.
        viewModel.warningDialog.observe(viewLifecycleOwner, Observer {result ->
            handleCheckDeviceResult(result)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // update contract and non-contract text
    private fun updateContractText(displayIsContract: Boolean) {
        if (displayIsContract) {
            textViewContract.text = getString(R.string.text_contract)
        } else {
            textViewContract.text = getString(R.string.text_non_contract)
        }
    }

    /**
     * Does nothing when the resource, its data or its discount list is null; otherwise it replaces
     * the adapter items and filters with an empty string.
     */
    private fun onDiscountsLoaded(resource: Resource<GetDiscountResponse>?) {
        if (resource != null) {
            resource.data?.let {getResponse ->
                getResponse.discounts?.let {discounts ->
                    // set data to adapter
                    discountItemAdapter.run {
                        setItems(discounts)
                        filter("")
                    }

                    var fistItem: Discount? = null
                    // An empty list shows the label and removes the list; otherwise the label
                    // becomes INVISIBLE, which keeps its layout space, and the list is shown.
                    if (discounts.isEmpty()) {
                        textViewNoDiscount.visibility = View.VISIBLE
                        itemListView.visibility = View.GONE
                    } else {
                        textViewNoDiscount.visibility = View.INVISIBLE
                        itemListView.visibility = View.VISIBLE
                        fistItem = discounts.first()
                    }

                    // A single discount is chosen without a tap, using the same save-then-check
                    // steps as onItemClick. fistItem is non-null here because a list of size 1
                    // went through the else branch above.
                    if (discounts.size == 1) {
                        viewModel.saveDiscount(fistItem!!)
                        viewModel.callAPICheck1IDXDevice()
                    }
                }
            }
        }
    }

    // handle campaign status
    private fun handleCampaignStatus(resource: Resource<String>?) {
        // Statuses other than SUCCESS, LOADING and ERROR fall through without effect.
        if (resource != null) {
            resource.let { statusSource ->
                when (statusSource.status) {
                    StatusResource.SUCCESS -> {
                        // Flags 0 pops every entry above the one named after
                        // DeviceSaleCampaignDiscountFragment but keeps that entry. The cast
                        // requires the host to be DeviceSaleActivity, or it throws
                        // ClassCastException.
                        onAction()
                        (requireActivity() as DeviceSaleActivity).supportFragmentManager.popBackStack(
                            DeviceSaleCampaignDiscountFragment::class.simpleName, 0)
                    }
                    StatusResource.LOADING -> onDismiss()
                    StatusResource.ERROR -> onAction()
                    else ->{

                    }
                }
            }
        }
    }

    // handle campaign error
    private fun handleCampaignError(resource: Resource<String>?) {
        // Reacts only to ERROR, ending with a fixed error message; every other status from
        // extraAdvance is ignored.
        if (resource != null) {
            resource.let { statusSource ->
                when (statusSource.status) {
                    StatusResource.ERROR -> {
                        onAction()
                        showMessageRes(R.string.campaign_list_fetching_prices_error)
                    }
                    else ->{ }
                }
            }
        }
    }

    override fun getScreenName(): String = "Device Sale : Campaign list"

    /**
     * Only SUCCESS opens the dialog. A null data, title or message leaves that text empty, so a
     * SUCCESS with null data still shows the dialog with a blank title and message.
     */
    private fun handleCheckDeviceResult(result: Resource<Check1IDXDeviceResponse>?) {
        if (result != null) {
            result.let { status ->
                when (status.status) {
                    StatusResource.SUCCESS -> {
                        var title = ""
                        var msg = ""
                        status.data?.title?.let { notNullString ->
                            title = notNullString
                        }
                        status.data?.message?.let { notNullString ->
                            msg = notNullString
                        }
                        showConfirmDialog(title, msg)
                    }
                    else -> { }
                }
            }
        }
    }

    /**
     * setCancelable(false) keeps a back press or an outside touch from dismissing the dialog.
     */
    private fun showConfirmDialog(title: String, message: String) {
        val customDialogBoxConfirm = CustomDialogBoxConfirm.Builder()
            .setLayoutId(R.layout.dialog_1idx_warning)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.dialog_button_ok)
            .setNegativeButton(R.string.dialog_button_cancel)
            .setCancelButton(R.string.dialog_button_close)
            .setCancelable(false)
            .build()
        // This fragment is registered as the target with request code 0; it overrides onConfirm
        // and onDialogResult from ConfirmListener.
        customDialogBoxConfirm.setTargetFragment(this, 0)
        val fm = fragmentManager
        // fragmentManager is null when the fragment is not attached, and then no dialog is shown.
        fm?.let { customDialogBoxConfirm.show(it, null) }
    }

    /**
     * Empty body, so results delivered here have no effect.
     */
    override fun onDialogResult(
        result: Int,
        data: Void?
    ) {
    }

    /**
     * The result code is not inspected; any call starts processDiscount on the shared view model.
     */
    override fun onConfirm(result: Int) {
        viewModel.processDiscount()
    }

}
