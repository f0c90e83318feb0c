/*
 * Shows a PackageSetCollection's packages as rows inflated from item_mnp_package_set. setData
 * replaces the list and setListener stores the receiver of taps. Neither method notifies the
 * RecyclerView, so after setData the caller has to refresh the list for new rows to show.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mnp.PackageSetCollection

/**
 * The legacy port-in package sets (MnpPackageSetFragment): one row per package with its name,
 * description, allowances and price; a tap hands the package to the listener.
 */
class PackageSetAdapter(private val context: Context) : RecyclerView.Adapter<PackageSetAdapter.Holder>() {

    interface Listener {
        fun onPackageSelected(packages: PackageSetCollection.Packages)
    }

    private var packages: List<PackageSetCollection.Packages> = emptyList()
    private var listener: Listener? = null

    fun setData(packageSet: PackageSetCollection) {
        // A collection with null packages gives an empty list and zero rows.
        packages = packageSet.packages ?: emptyList()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = packages.size

    /**
     * Rows are inflated with the context passed to the constructor, not the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_mnp_package_set, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = packages[position]
        holder.title.text = item.packageName
        holder.description.text = item.packageDescription
        // Each amount is joined to its unit with a space, and nulls are dropped: "100" and "min"
        // give "100 min", a null unit gives "100", and both null give empty text.
        holder.voice.text = listOfNotNull(item.voice, item.voiceUnit).joinToString(" ")
        holder.data.text = listOfNotNull(item.data, item.dataUnit).joinToString(" ")
        holder.wifi.text = listOfNotNull(item.wifi, item.wifiUnit).joinToString(" ")
        holder.price.text = item.marketPrice
        // The listener is read at tap time, so one set after binding still receives taps. With no
        // listener set, a tap does nothing.
        holder.itemView.setOnClickListener { listener?.onPackageSelected(item) }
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
