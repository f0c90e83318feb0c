package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.customerenquiry.OffersPackage

/**
 * Offer packages of the analytic cards (recommended, up-sell and down-sell), one row each in
 * [layoutId]: the package's name, description and price. A click on a row hands its package to
 * [onClick].
 */
open class OfferPackageAdapter(
    private val layoutId: Int,
    private val items: List<OffersPackage>,
    private val onClick: (OffersPackage) -> Unit
) : RecyclerView.Adapter<OfferPackageAdapter.OfferViewHolder>() {

    class OfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: OffersPackage, onClick: (OffersPackage) -> Unit) {
            itemView.findViewById<TextView>(R.id.tvPackageName)?.text =
                item.packageName ?: item.name ?: item.offerName
            itemView.findViewById<TextView>(R.id.tvPackageDescription)?.text =
                item.description ?: item.offerDescription
            itemView.findViewById<TextView>(R.id.tvPackagePrice)?.text = item.priceText ?: item.price
            itemView.setOnClickListener { onClick(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder =
        OfferViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        holder.bind(items[position], onClick)
    }

    override fun getItemCount(): Int = items.size
}
