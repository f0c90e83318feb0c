/*
 * Shows discount items in a RecyclerView, one row per item, each inflated from item_discount. Each
 * row displays the item's line amount as a negative value. Only one view type is used, and a null
 * list is shown as empty.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.simTermSuk.checkSimStock.DiscountItem

class DiscountAdapter(
        private val activity: Activity,
        private val discountList: MutableList<DiscountItem>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    companion object {}

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is never asked for a position in that
        // case.
        return if (discountList != null) discountList!!.size else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = discountList!![position]

        if (holder is DiscountViewHolder) {
            // Example: a lineAmount of 50 shows "-" followed by AmountFormatter's text for 50. A
            // missing amount shows "-0".
            holder.discountValue.text = "-" + (item.lineAmount?.let { AmountFormatter.format(it) } ?: "0")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(activity)
        val itemView = layoutInflater.inflate(R.layout.item_discount, parent, false)
        return DiscountViewHolder(itemView)
    }

    inner class DiscountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal val discountLabel: TextView
        internal val discountValue: TextView

        init {
            discountValue = itemView.findViewById(R.id.txtDiscountValue)
            discountLabel = itemView.findViewById(R.id.txtDiscountLabel)
        }
    }
}
