/*
 * Shows the discounts of a sale as rows built from the item_campaign_discount layout. The adapter
 * reads the list it was given, or the one last passed to updateItems. Removing a row is left to
 * the listener, which must also change the list and notify the adapter.
 */
package th.co.fensalia.android.dtacone.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.device_sale.MrtrDiscountItem
import unnamed.appendBaht
import unnamed.formatNumber

/**
 * The campaign discounts added to a device sale: each row shows the discount's name and amount,
 * and its remove button hands the row's position to the listener (which asks before removing).
 */
class CampiagnDiscountItemAdapter(
    items: List<MrtrDiscountItem?>,
    private val listener: OnRemoveClickListener
) : RecyclerView.Adapter<CampiagnDiscountItemAdapter.ViewHolder>() {

    interface OnRemoveClickListener {
        fun onRemoveClick(pos: Int)
    }

    /**
     * Null entries are allowed; such a row shows no name and an amount of zero.
     */
    private var items: List<MrtrDiscountItem?> = items

    /**
     * Only swaps the list (null becomes empty); nothing is redrawn until the caller notifies the
     * adapter.
     */
    fun updateItems(discountItems: List<MrtrDiscountItem?>?) {
        items = discountItems.orEmpty()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_campaign_discount, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item?.name
        // The amount is cut to whole baht before formatting, so 150.75 is shown as 150.
        holder.amount.text = (item?.amount ?: 0.0).toInt().toString().formatNumber().appendBaht()
        // Reads the position at tap time, so after rows above were removed the listener still gets
        // this row's current index.
        holder.remove.setOnClickListener { listener.onRemoveClick(holder.adapterPosition) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tvName)
        val amount: TextView = itemView.findViewById(R.id.tvAmount)
        val remove: ImageView = itemView.findViewById(R.id.ivRemove)
    }
}
