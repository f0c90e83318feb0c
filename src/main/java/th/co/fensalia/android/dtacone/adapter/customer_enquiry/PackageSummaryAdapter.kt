package th.co.fensalia.android.dtacone.adapter.customer_enquiry

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.customerenquiry.PackageItem

/**
 * The packages of the customer enquiry's package summary, one row each: code and description,
 * the dates and a remove action. What remove does depends on the row's page and kind: on the
 * current page an additional package opens the remove options and a main package asks at once;
 * on the next page a main or next-day package asks with the expiry option hidden, the others with
 * it shown.
 */
class PackageSummaryAdapter(
    private val items: List<PackageItem>,
    private val listener: Listener
) : RecyclerView.Adapter<PackageSummaryAdapter.PackageViewHolder>() {

    /** The summary screen's answers to a row's remove action (each screen handles its own). */
    interface Listener {
        fun onRemovePackageClick(packageItem: PackageItem) {}
        fun onRemovePackageConfirm(packageItem: PackageItem) {}
        fun onRemoveClick(item: PackageItem) {}
        fun onItemRemoveClick(item: PackageItem) {}
    }

    class PackageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: PackageItem, listener: Listener) {
            itemView.findViewById<TextView>(R.id.tvPackageName).text =
                "[${item.packageCode.orEmpty()}] ${item.packageDescription.orEmpty()}"
            itemView.findViewById<TextView>(R.id.tvPackageDescription).text =
                item.displayPackageDate ?: listOfNotNull(item.packageStartDate, item.packageEndDate).joinToString(" - ")
            itemView.findViewById<TextView>(R.id.tvPackagePrice).apply {
                setText(R.string.remove_package)
                setOnClickListener { onRemove(item, listener) }
            }
        }

        private fun onRemove(item: PackageItem, listener: Listener) {
            when (item.pageType) {
                PACKAGE_SUMMARY.NEXT_PAGE -> when (item.summaryType) {
                    PACKAGE_SUMMARY.MAIN_PACKAGE, PACKAGE_SUMMARY.NEXT_DAY_PACKAGE -> listener.onRemoveClick(item)
                    else -> listener.onItemRemoveClick(item)
                }
                else -> when (item.summaryType) {
                    PACKAGE_SUMMARY.MAIN_PACKAGE -> listener.onRemovePackageConfirm(item)
                    else -> listener.onRemovePackageClick(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder =
        PackageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_upsell_package_2, parent, false))

    override fun onBindViewHolder(holder: PackageViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    override fun getItemCount(): Int = items.size
}
