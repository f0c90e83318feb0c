/*
 * Shows the product of a device sale, its price and the bundled items, using a view model shared
 * with the whole activity. The bundled-item rows edit the BundleItem objects in place: the check
 * box sets isSelected, and a serial coming back from the entry screen sets serialNumber. Next only
 * asks the view model to validate that list. A SUCCESS answer stores the list and asks for the
 * next step, and that step's event replaces this fragment on the activity. onAttach must run
 * before onCreate, because onCreate reads the injected factory.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.EventObserver
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.device_sale.BundleItem
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton

/**
 * The device screen of a device sale, opened once mrtrsalesorder/product has answered (the
 * Dagger component's DeviceSaleProfileNextFragment): the product the line gets, its price, and the
 * items bundled with it. The retailer ticks the bundled items sold with the device and enters the
 * serial of each one that requires it (typed, or scanned when the sale scans bundle items); Next
 * checks every ticked item that requires a serial has one and moves on to the campaign discounts,
 * the payment or the summary, as DeviceSaleViewModel.nextCampaignDiscount decides.
 */
class ProfileNextFactory : BaseFragment() {

    /**
     * Set by ProfileNextFactoryInjector.injectViewModelFactory. It has to be in place before
     * onCreate builds the view model.
     */
    @Inject
    lateinit var viewModelFactory: DeviceSaleViewModelFactory
    private lateinit var viewModel: DeviceSaleViewModel
    /**
     * Stays empty when getDeviceSaleItemInfo returns null, so the adapter then shows no rows.
     * Otherwise it holds the item's own list, and the edits made here land on those same objects.
     */
    private var bundleItems: List<BundleItem> = emptyList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passes this fragment to the DeviceSaleComponent found on the activity. This happens
        // before onCreate, which reads viewModelFactory.
        Injector.get(requireActivity(), DeviceSaleComponent::class.java).showProfileWarning(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so every fragment of DeviceSaleActivity gets this same instance.
        // That includes the serial entry screens, so a serial they post reaches the observers
        // here.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(DeviceSaleViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_device_sale_profile_next, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.rvBundleItems)
        list.layoutManager = LinearLayoutManager(requireContext())
        viewModel.getDeviceSaleItemInfo()?.let { item ->
            view.findViewById<TextView>(R.id.tvProductName).text = item.productName
            view.findViewById<TextView>(R.id.tvProductPrice).text = item.productPrice.toInt().toString().formatNumber().appendBaht()
            bundleItems = item.bundleItems
        }
        // The adapter is an inner class that reads bundleItems each time it binds, so it uses the
        // list assigned just above.
        list.adapter = BundleItemAdapter()

        // A serial accepted by the stock check lands on its row.
        viewModel.updateBundledItem.observe(viewLifecycleOwner, Observer { resource ->
            val (position, serial) = resource?.data ?: return@Observer
            // A position past the end of the list is ignored, and so is -1 from a row clicked
            // while it was leaving. A null resource or null data returns early.
            bundleItems.getOrNull(position)?.serialNumber = serial
            list.adapter?.notifyItemChanged(position)
        })
        viewModel.validateBundleItem.observe(viewLifecycleOwner, Observer { resource ->
            when (resource?.getContentIfNotHandled()?.status) {
                // The edited items are handed to the view model before it is asked for the next
                // step, so it holds the ticked items and serials when it chooses.
                StatusResource.SUCCESS -> {
                    viewModel.setBundleItems(bundleItems)
                    viewModel.nextCampaignDiscount()
                }
                // Any status other than SUCCESS or ERROR, or a null, changes nothing.
                StatusResource.ERROR -> showMessageRes(R.string.device_sale_bundle_serial_required)
                else -> {}
            }
        })
        viewModel.navigateNextCampaignDiscount.observe(viewLifecycleOwner, EventObserver {
            (requireActivity() as DeviceSaleActivity).replaceFragmentWithTag(it.createFragment(), it.tag)
        })
        view.findViewById<DtacFontButton>(R.id.btnNext).setOnClickListener {
            // Next does not navigate by itself. The result arrives through validateBundleItem.
            viewModel.validateBundleItems(bundleItems)
        }
    }

    private fun openSerialEntry(item: BundleItem, position: Int) {
        // The row's position travels with the product code to the entry screen. That position is
        // what comes back through updateBundledItem to pick the row.
        val next = if (viewModel.isScanBundleItem()) ScanBarcodeRequest.newInstance(item.productCode, position)
        else DeviceSaleImeiFragment.newInstance(item.productCode, position)
        (requireActivity() as DeviceSaleActivity).addFragmentWithBackStack(next)
    }

    override fun getScreenName(): String = "Device Sale : Device info"

    private inner class BundleItemAdapter : RecyclerView.Adapter<BundleItemAdapter.Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_device_sale_bundle, parent, false))

        override fun getItemCount() = bundleItems.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = bundleItems[position]
            // The old listener is removed before isChecked is set. Otherwise a recycled holder's
            // listener would write this row's state into the item it showed before.
            holder.selected.setOnCheckedChangeListener(null)
            holder.selected.isChecked = item.isSelected
            holder.selected.text = item.productName
            holder.selected.setOnCheckedChangeListener { _, checked -> item.isSelected = checked }
            holder.serial.text = item.serialNumber ?: ""
            // adapterPosition is read when the row is clicked, not when it is bound, so the
            // position still matches after rows have moved.
            holder.serial.setOnClickListener { openSerialEntry(item, holder.adapterPosition) }
        }

        inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val selected: CheckBox = itemView.findViewById(R.id.cbBundleItem)
            val serial: TextView = itemView.findViewById(R.id.tvBundleSerial)
        }
    }
}
