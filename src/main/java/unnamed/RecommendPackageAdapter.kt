package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.postpaid.recommend_package.PackagesItem

/**
 * The packages recommended for the number (pre2post, legacy and MRTR), as a horizontal row of
 * cards each most of the screen wide so the next one peeks in. The list is the caller's own,
 * refilled before notifyDataSetChanged. A tap hands the package to the listener.
 */
class RecommendPackageAdapter(
    private val context: Context,
    private val packages: List<PackagesItem>,
    private val screenWidth: Int
) : RecyclerView.Adapter<RecommendPackageAdapter.PackageViewHolder>() {

    /** The legacy pre2post package screen's listener. */
    interface Listener {
        fun onRecommendPackageSelected(recommendPackage: PackagesItem)
    }

    /** The MRTR pre2post recommended-package screen's listener. */
    interface OnPackageSelectedListener {
        fun onPackageSelected(recommendPackage: PackagesItem)
    }

    private var onSelected: ((PackagesItem) -> Unit)? = null

    fun setListener(listener: Listener) {
        onSelected = { listener.onRecommendPackageSelected(it) }
    }

    fun setListener(listener: OnPackageSelectedListener) {
        onSelected = { listener.onPackageSelected(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_recommend_package, parent, false)
        view.layoutParams = view.layoutParams.apply { width = (screenWidth * CARD_WIDTH_RATIO).toInt() }
        return PackageViewHolder(view)
    }

    override fun onBindViewHolder(holder: PackageViewHolder, position: Int) {
        val item = packages[position]
        holder.name.text = item.packageName
        holder.price.text = listOfNotNull(item.marketPrice, item.marketPriceUnit).joinToString(" ")
        holder.data.text = listOfNotNull(item.data, item.dataUnit).joinToString(" ")
        holder.voice.text = listOfNotNull(item.voice, item.voiceUnit).joinToString(" ")
        holder.itemView.setOnClickListener { onSelected?.invoke(item) }
    }

    override fun getItemCount(): Int = packages.size

    /** The package at [position] (the screen reports the offers on screen as viewed). */
    fun getItem(position: Int): PackagesItem = packages[position]

    class PackageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvRecommendPackageName)
        val price: TextView = view.findViewById(R.id.tvRecommendPackagePrice)
        val data: TextView = view.findViewById(R.id.tvRecommendPackageData)
        val voice: TextView = view.findViewById(R.id.tvRecommendPackageVoice)
    }

    companion object {
        private const val CARD_WIDTH_RATIO = 0.8
    }
}
