/*
 * Shows each PackageSetListItem as one item_mnp_package_set row, preferring Thai text over
 * English. The list is read by reference at count and bind time, so the rows show its contents
 * whenever the caller notifies; taps go to the single Listener, which is looked up only when a row
 * is tapped.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mrtr_mnp.package_set.response.PackageSetListItem

/**
 * The MRTR port-in package sets (MrtrMnpPackageSetFragment): one row per set with its name,
 * details, allowances and price; a tap hands the set to the listener. The list is the fragment's
 * own, which it refills before notifying.
 */
class MrtrPackageSetAdapter(
    private val context: Context,
    private val packageSets: List<PackageSetListItem>
) : RecyclerView.Adapter<MrtrPackageSetAdapter.Holder>() {

    interface Listener {
        fun onPackageSetSelected(packages: PackageSetListItem)
    }

    /**
     * Null until setListener runs; taps before then do nothing, because the click handler calls it
     * with ?.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = packageSets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_mnp_package_set, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = packageSets[position]
        // English is used only when the Thai field is null; an empty Thai string still wins.
        holder.title.text = item.packageSetDescTh ?: item.packageSetDescEng
        holder.description.text = item.packageDetailTh ?: item.packageDetailEng
        // orEmpty writes an empty string for null, so a recycled row never keeps the previous
        // item's text.
        holder.voice.text = item.voice.orEmpty()
        holder.data.text = item.net.orEmpty()
        holder.wifi.text = item.wifi.orEmpty()
        holder.price.text = item.marketPrice.orEmpty()
        // The handler is replaced on every bind and captures this position's item, so a recycled
        // row reports its current item.
        holder.itemView.setOnClickListener { listener?.onPackageSetSelected(item) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_package_title)
        val description: TextView = view.findViewById(R.id.tv_description)
        val voice: TextView = view.findViewById(R.id.tv_voice)
        val data: TextView = view.findViewById(R.id.tv_data)
        val wifi: TextView = view.findViewById(R.id.tv_wifi)
        val price: TextView = view.findViewById(R.id.tvPrice)
    }
}
