/*
 * Binds a flat list in which each item's isHeader flag decides both its layout and which fields
 * are shown. A header item shows only its transactionTime. A sale item shows the formatted number
 * and the description on the title line, and the amount on the detail line.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.inactive_user.InactiveOwnerTransectionCollection

/** An owner's sales grouped by day: a day heading, then that day's sales (number, what, amount). */
class OwnerDetailAdapter(private val items: List<InactiveOwnerTransectionCollection>) :
    RecyclerView.Adapter<OwnerDetailAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_transaction_title)
        /**
         * The header layout may have no detail view, in which case findViewById returns null. That
         * is why the field is nullable and why it is written through ?.
         */
        val detail: TextView? = view.findViewById(R.id.tv_transaction_detail)
    }

    override fun getItemViewType(position: Int) = if (items[position].isHeader) HEADER else SALE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout = if (viewType == HEADER) R.layout.item_inactive_owner_transaction_date else R.layout.item_inactive_owner_transaction
        return Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        if (item.isHeader) {
            holder.title.text = item.transactionTime
        } else {
            // For example, a number and the description "Top-up" become one title line, with two
            // spaces between them.
            holder.title.text = "${PhoneNumberFormatter.format(item.subscriberNumber)}  ${item.description}"
            // On a layout without a detail view, this assignment does nothing.
            holder.detail?.text = item.amount
        }
    }

    override fun getItemCount() = items.size

    companion object {
        private const val HEADER = 0
        private const val SALE = 1
    }
}
