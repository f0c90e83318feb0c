package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.adapter.package_set.PackageSetEmptyViewHolder
import th.co.fensalia.android.dtacone.adapter.package_set.PackageSetViewHolder
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet

/**
 * The packages of one postpaid package tab (PostpaidPackageListFragment): one card per package
 * with its name, allowances, description lines and price; a tap hands the package to the
 * listener. A tab without packages shows one message row.
 */
class PackageListAdapter(private val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnPackageSelectListener {
        fun onPackageSelected(packageSet: PackageSet)
    }

    private var packages: List<PackageSet> = emptyList()
    private var listener: OnPackageSelectListener? = null

    /** The tab's items; anything that is not a PackageSet is left out. */
    fun setPackages(items: List<Any?>?) {
        packages = items.orEmpty().filterIsInstance<PackageSet>()
    }

    fun setOnPackageSelectListener(listener: OnPackageSelectListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = if (packages.isEmpty()) 1 else packages.size

    override fun getItemViewType(position: Int): Int = if (packages.isEmpty()) TYPE_EMPTY else TYPE_PACKAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context ?: parent.context)
        return if (viewType == TYPE_EMPTY) {
            PackageSetEmptyViewHolder(inflater.inflate(R.layout.item_postpaid_package_set_empty, parent, false))
        } else {
            PackageSetViewHolder(inflater.inflate(R.layout.item_postpaid_package_set, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is PackageSetViewHolder) return
        val item = packages[position]
        holder.tvPackageTitle.text = item.packageName
        bindAllowance(holder.voiceBox, holder.tvVoiceInfo, holder.tvVoiceUnit, item.voice, item.voiceUnit)
        bindAllowance(holder.voiceData, holder.tvDataInfo, holder.tvDataUnit, item.data, item.dataUnit)
        bindAllowance(holder.wifiDataBox, holder.tvWifi, holder.tvWifiUnit, item.wifi, item.wifiUnit)
        bindAllowance(holder.dtacBox, holder.tvDtac, holder.tvDtacUnit, item.storage, item.storageUnit)
        holder.tvDescriptions.text = item.descriptionList?.filter { it.isNotEmpty() }?.joinToString("\n")
        holder.tvPrice.text = (item.marketPrice ?: item.packagePrice ?: item.price)?.appendDotDash()
        holder.cvPackage.setOnClickListener { listener?.onPackageSelected(item) }
    }

    /** An allowance row shows its amount and unit, and is hidden when the package has none. */
    private fun bindAllowance(box: android.view.View, amount: android.widget.TextView, unit: android.widget.TextView, value: String?, valueUnit: String?) {
        box.setVisibilityByText(value)
        amount.text = value
        unit.text = valueUnit
    }

    private companion object {
        const val TYPE_PACKAGE = 0
        const val TYPE_EMPTY = 1
    }
}
