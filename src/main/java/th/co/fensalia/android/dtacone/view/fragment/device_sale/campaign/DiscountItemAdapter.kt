package th.co.fensalia.android.dtacone.view.fragment.device_sale.campaign

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.model.device_sale.Discount
import th.co.fensalia.android.dtacone.R
import unnamed.appendBaht
import unnamed.formatNumber

/**
 * The device sale's campaign discounts: each row shows the discount's name and amount, a tap hands
 * the discount to the listener, and filter keeps the rows whose name or code holds the typed text
 * (case-insensitive; empty text shows them all).
 */
class DiscountItemAdapter(
    private val layoutId: Int,
    discounts: List<Discount>,
    private val listener: DiscountClickListener
) : RecyclerView.Adapter<DiscountItemAdapter.ViewHolder>() {

    interface DiscountClickListener {
        fun onItemClick(discount: Discount)
    }

    private var all: List<Discount> = discounts
    private var shown: List<Discount> = discounts

    fun setItems(discounts: List<Discount>) {
        all = discounts
        shown = discounts
        notifyDataSetChanged()
    }

    fun filter(text: String) {
        shown = if (text.isBlank()) all else all.filter {
            it.name.contains(text, ignoreCase = true) || it.code?.contains(text, ignoreCase = true) == true
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val discount = shown[position]
        holder.name.text = discount.name
        holder.amount.text = (discount.amount ?: 0.0).toInt().toString().formatNumber().appendBaht()
        holder.itemView.setOnClickListener { listener.onItemClick(discount) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tvName)
        val amount: TextView = itemView.findViewById(R.id.tvAmount)
    }
}
