/*
 * Shows history items in a RecyclerView, each row filling one text view in the layout given by
 * idLayout. Rows with an empty transaction date show only code and detail; dated rows get a
 * coloured date line above.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R

class ItemListAdapter(private val idLayout: Int, private val items: List<HistoryItem>) : RecyclerView.Adapter<ItemListAdapter.ItemViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(idLayout, parent, false)
        return ItemViewHolder(itemView)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: HistoryItem) {
            // The layout given as idLayout must contain tv_notification_detail, or findViewById
            // returns null and this non-null assignment throws.
            val stringView: TextView = itemView.findViewById(R.id.tv_notification_detail)

            if (item.transactionDate.isEmpty()) {
                stringView.text = "[${item.code}] ${item.detail}"
            } else {
                // Date comes as yyyy-MM-dd and is shown as dd/MM/yyyy
                val date: List<String> = item.transactionDate.split("-")
                // The parts are reordered by index, so the value needs at least two dashes; with
                // fewer, date[2] throws.
                val transactionDate: String = "${itemView.context.getString(R.string.accumulated_transaction_date)}: ${date[2]}/${date[1]}/${date[0]}"

                val transactionString: String = transactionDate + "\n[${item.code}] ${item.detail}"

                val span = SpannableStringBuilder(transactionString)

                // The span runs from 0 to transactionDate.length, so only the label and date are
                // coloured; the newline and code line keep the default colour.
                span.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.apple_green
                        )
                    ), 0, transactionDate.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                stringView.text = span
            }
        }
    }
}
