/*
 * Builds each row in code without a layout file. A row is a horizontal LinearLayout holding a
 * label that takes the spare width and a value that wraps its content at the end. A null label or
 * value is shown as empty text.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.model.rtr_performance.CommissionPayItem

/** The lines of a commission payment (what it was paid for, and how much): label and value per row. */
class PayByCommissionAdapter(private val items: List<CommissionPayItem>) : RecyclerView.Adapter<PayByCommissionAdapter.Holder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(parent.context)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.label.text = items[position].label ?: ""
        holder.value.text = items[position].value ?: ""
    }

    class Holder(context: Context) : RecyclerView.ViewHolder(LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        /**
         * RecyclerView.LayoutParams with MATCH_PARENT let the row span the full width of the list.
         */
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }) {
        val label = TextView(context)
        val value = TextView(context)

        // With zero width and weight 1, the label takes all width the value leaves over, which
        // pushes the value to the row's end.
        init {
            (itemView as LinearLayout).addView(label, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            (itemView as LinearLayout).addView(value)
        }
    }
}
