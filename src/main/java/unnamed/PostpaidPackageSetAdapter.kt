/*
 * Backs a RecyclerView with one mixed list, in which PackageSet rows become tappable package cards
 * and any other row becomes a plain text title built in code. setPackages swaps the list and
 * setListener sets who hears taps; both only store values. The view type is chosen per position
 * from the row's class.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet

/**
 * One tab of the postpaid package sets (PackageListFragment): the tab's rows as
 * PostpaidPackageSetViewModel flattens them, a group title (text) followed by its package sets. A
 * tap on a package set hands it to the listener; titles are not selectable.
 */
class PostpaidPackageSetAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onPackageSelected(packageSet: PackageSet)
    }

    private var rows: List<Any> = emptyList()
    private var listener: Listener? = null

    /**
     * A null list becomes empty, so getItemCount then returns 0.
     */
    fun setPackages(packages: List<Any>?) {
        rows = packages ?: emptyList()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = rows.size

    /**
     * Any row that is not a PackageSet, whatever its class, is treated as a title and drawn with
     * its toString.
     */
    override fun getItemViewType(position: Int): Int = if (rows[position] is PackageSet) TYPE_PACKAGE else TYPE_TITLE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_PACKAGE) {
            PackageHolder(LayoutInflater.from(context).inflate(R.layout.item_mnp_package_set, parent, false))
        } else {
            // Padding is in pixels and the text size in sp. The colour literal exceeds the Int
            // range, so Kotlin types it as a Long, hence toInt.
            TitleHolder(TextView(context).apply {
                setPadding(24, 24, 24, 8)
                setTextColor(0xFF1F1F1F.toInt())
                textSize = 16f
            })
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        if (holder is PackageHolder && row is PackageSet) {
            // The title prefers packageName over name; further down, the price prefers
            // packagePrice, then price, then marketPrice.
            holder.title.text = row.packageName ?: row.name
            holder.description.text = row.descriptionList?.joinToString("\n").orEmpty()
            // Joins value and unit with a space and skips nulls: voice "100" with a null unit
            // gives "100", and both null give an empty string.
            holder.voice.text = listOfNotNull(row.voice, row.voiceUnit).joinToString(" ")
            holder.data.text = listOfNotNull(row.data, row.dataUnit).joinToString(" ")
            holder.wifi.text = listOfNotNull(row.wifi, row.wifiUnit).joinToString(" ")
            holder.price.text = row.packagePrice ?: row.price ?: row.marketPrice
            // The listener is set on every bind, so a recycled card reports the row now at this
            // position. Taps are ignored while no listener is set.
            holder.itemView.setOnClickListener { listener?.onPackageSelected(row) }
        } else if (holder is TitleHolder) {
            holder.title.text = row.toString()
        }
    }

    class PackageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_package_title)
        val description: TextView = view.findViewById(R.id.tv_description)
        val voice: TextView = view.findViewById(R.id.tv_voice)
        val data: TextView = view.findViewById(R.id.tv_data)
        val wifi: TextView = view.findViewById(R.id.tv_wifi)
        val price: TextView = view.findViewById(R.id.tvPrice)
    }

    class TitleHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    companion object {
        private const val TYPE_TITLE = 0
        private const val TYPE_PACKAGE = 1
    }
}
