/*
 * Shows a device-sale campaign's discount items in a list and swaps between the list card and a
 * no-data text. The user can remove an item after confirming, fetch more campaigns, or go on to
 * the next step. Both view models are scoped to the host activity, so the discount list and
 * navigation events are shared with the other fragments of that activity. onCreate injects the
 * factories and builds the adapter before onViewCreated attaches it and subscribes to LiveData
 * tied to the view lifecycle.
 */
package th.co.fensalia.android.dtacone.view.fragment.device_sale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.adapter.CampiagnDiscountItemAdapter
import th.co.fensalia.android.dtacone.model.EventObserver
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.device_sale.MrtrDiscountItem
import th.co.fensalia.android.dtacone.util.enum_.DeviceSaleCampaignType
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleCampaignViewModel
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacCardView
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.ConfirmDialog
import unnamed.DependencyInjector
import unnamed.DeviceSaleCampaignFragment2
import unnamed.DeviceSaleCampaignViewModelFactory
import unnamed.DeviceSaleComponent
import unnamed.DeviceSaleViewModelFactory
import androidx.recyclerview.widget.DividerItemDecoration
import unnamed.ErrorDialog
import unnamed.makeGone
import unnamed.makeVisible

class DeviceSaleCampaignDiscountFragment : BaseFragment() {

    @Inject
    lateinit var deviceSaleViewModelFactory: DeviceSaleViewModelFactory
    /**
     * Assigned in onCreate from the activity-scoped provider, so it is the same instance other
     * fragments of DeviceSaleActivity get.
     */
    private lateinit var deviceSaleViewModel: DeviceSaleViewModel

    @Inject
    lateinit var campaignViewModelFactory: DeviceSaleCampaignViewModelFactory
    private lateinit var campaignViewModel: DeviceSaleCampaignViewModel

    private lateinit var textViewDiscountItem: DtacFontTextView
    private lateinit var buttonMoreDiscount: DtacFontButton
    private lateinit var btnNext: DtacFontButton
    private lateinit var campaignGroup: DtacCardView
    private lateinit var campaignListView: RecyclerView

    /**
     * Built in onCreate with an empty list, so it already exists when onViewCreated sets it on the
     * RecyclerView and when the first list observer fires.
     */
    private lateinit var discountAdapter: CampiagnDiscountItemAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_campaign_discount, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        textViewDiscountItem = view.findViewById(R.id.discountNoData)
        buttonMoreDiscount = view.findViewById(R.id.buttonMoreDiscount)
        btnNext = view.findViewById(R.id.btnNext)
        campaignGroup = view.findViewById(R.id.campaignGroup)
        campaignListView = view.findViewById(R.id.campaignListView)

        buttonMoreDiscount.setOnClickListener(::onMoreDiscountClick)
        btnNext.setOnClickListener(::onNextClick)

        // The null or empty branch repeats updateDiscountList's empty case. A non-empty list is
        // handed to updateDiscountList, which shows the card and fills the adapter.
        campaignViewModel.discountItemList.observe(viewLifecycleOwner) {
            if (it == null || it.isEmpty()) {
                textViewDiscountItem.makeVisible()
                campaignGroup.makeGone()
                discountAdapter.updateItems(emptyList<MrtrDiscountItem?>())
                discountAdapter.notifyDataSetChanged()
            } else {
                updateDiscountList(it)
            }
        }

        campaignListView.layoutManager = LinearLayoutManager(requireContext())
        campaignListView.apply {
            // Fixed size only means the RecyclerView's own size does not change with its content,
            // so item changes do not trigger a relayout of the view itself.
            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            adapter = discountAdapter
        }

        // Each navigation event carries what is needed to build the next fragment and the tag used
        // when it replaces this one in the activity.
        deviceSaleViewModel.navigateNextCampaignDiscount.observe(viewLifecycleOwner, EventObserver {
            val activity = requireActivity() as DeviceSaleActivity
            val fragment = it.createFragment()
            activity.replaceFragmentWithTag(fragment, it.tag)
        })

        // The refresh is requested before updateDiscountItem is observed. LiveData delivers its
        // latest value on subscription, so a result posted in between still reaches
        // onCampaignListResourceChanged.
        campaignViewModel.refreshDiscountItemList()
        campaignViewModel.updateDiscountItem.observe(viewLifecycleOwner) { resource ->
            onCampaignListResourceChanged(resource)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the two provider calls below, because the factory fields
        // are lateinit and reading them earlier throws.
        DependencyInjector.getComponent(requireActivity(), DeviceSaleComponent::class.java).showCampaignDiscount(this)

        deviceSaleViewModel = ViewModelProvider(requireActivity(), deviceSaleViewModelFactory)[DeviceSaleViewModel::class.java]
        campaignViewModel = ViewModelProvider(requireActivity(), campaignViewModelFactory)[DeviceSaleCampaignViewModel::class.java]

        discountAdapter = CampiagnDiscountItemAdapter(emptyList(),
            object : CampiagnDiscountItemAdapter.OnRemoveClickListener {
                // pos is the position of the row whose remove control was tapped.
                override fun onRemoveClick(pos: Int) {
                    val confirm = ConfirmDialog.newInstance(
                        null,
                        getString(R.string.sales_order_remove_campaign),
                        null,
                        getString(R.string.txt_remove),
                        getString(R.string.Cancel),
                        false)
                    // With cancelling disabled, only the two buttons close the dialog, and the
                    // negative one does nothing.
                    confirm.isCancelable = false
                    confirm.setListener(object : ConfirmDialog.ConfirmListener {
                        override fun onNegativeClick() { }
                        override fun onPositiveClick() {
                            // The list is not edited here. Only the position goes to the view
                            // model, and the screen changes only when its LiveData emits.
                            campaignViewModel.loadDiscountItems(pos)
                        }
                    })
                    val fm = fragmentManager
                    if(fm != null) {
                        // Pending fragment transactions are flushed before the dialog is shown.
                        // When fragmentManager is null, no dialog appears and nothing is removed.
                        fm.executePendingTransactions()
                        confirm.show(fm, null)
                    }
                }
            })

    }

    override fun getScreenName(): String {
        return "Device Sale : Campaign discount"
    }

    /**
     * Each click calls callGetCampaign and observes the LiveData it returns, so every click adds
     * another observer.
     */
    private fun onMoreDiscountClick(view: View) {
        campaignViewModel.callGetCampaign()
            .observe(viewLifecycleOwner) { resource ->
                onCampaignActionResult(resource)
            }
    }

    /**
     * Only SUCCESS navigates, replacing this screen with DeviceSaleCampaignFragment2. LOADING
     * calls onDismiss, and ERROR or any other status only calls onAction. A null resource, or
     * content already handled, is ignored.
     */
    private fun onCampaignActionResult(resource: Resource<*>?) {
        if (resource != null) {
            resource.getContentIfNotHandled()?.let {
                when (it.status) {
                    StatusResource.SUCCESS -> {
                        onAction()
                        val activity = requireActivity() as DeviceSaleActivity
                        val newFragment = DeviceSaleCampaignFragment2()
                        activity.replaceFragmentWithTag(newFragment, DeviceSaleCampaignFragment2::class.simpleName)
                    }
                    StatusResource.ERROR -> {
                       onAction()
                    }
                    StatusResource.LOADING -> {
                        onDismiss()
                    }
                    else -> {
                        onAction()
                    }
                }
            }
        }
    }


    /**
     * Only a WITH_CONTRACT campaign needs at least one discount item. For example, with that type
     * and itemCount 0, an error dialog asks the user to pick a campaign.
     */
    private fun onNextClick(view: View) {

        deviceSaleViewModel.run {
            if (deviceSaleViewModel.getCampaignType() == DeviceSaleCampaignType.WITH_CONTRACT) {
                if (discountAdapter.itemCount < 1) {
                    val errorDialog = ErrorDialog(context)
                    errorDialog.hideCancelButton()
                    errorDialog.setMessageText(getString(R.string.sales_order_campaign_please_select_campaign))
                    errorDialog.show()
                    // run is inline, so this return leaves onNextClick itself and
                    // nextCampaignDiscount is skipped.
                    return
                }
            }
            // Called on the run receiver. The event it raises reaches the
            // navigateNextCampaignDiscount observer set up in onViewCreated.
            nextCampaignDiscount()
        }
    }

    private fun onCampaignListResourceChanged(resource: Resource<*>?) {
        resource?.getContentIfNotHandled()?.let {
            // Statuses other than SUCCESS leave the list as it is.
            if (it.status == StatusResource.SUCCESS) {
                // The payload is cast to a list. Null data falls into updateDiscountList's empty
                // branch.
                updateDiscountList(it.data as List<MrtrDiscountItem?>?)
            }
        }
    }


    /**
     * For a null or empty list the adapter is emptied, the card is hidden and the no-data text is
     * shown.
     */
    fun updateDiscountList(discountItemList: List<MrtrDiscountItem?>?) {
        val itemListIsNullOrEmpty =
            discountItemList == null || discountItemList.isEmpty()
        if (itemListIsNullOrEmpty) {
            textViewDiscountItem.makeVisible()
            campaignGroup.makeGone()
            discountAdapter.updateItems(emptyList<MrtrDiscountItem?>())
            discountAdapter.notifyDataSetChanged()
        } else {
            // A non-empty list hides the no-data text, shows the card and replaces all adapter
            // items. notifyDataSetChanged then redraws every row rather than only the changed
            // ones.
            textViewDiscountItem.makeGone()
            campaignGroup.makeVisible()
            discountAdapter.updateItems(discountItemList)
            discountAdapter.notifyDataSetChanged()
        }
    }

}
