/*
 * Binds SIMInfo items into rows inflated from the layout given to the constructor, each showing
 * the item's label in number_text_view. The adapter keeps no selection state. The colour comes
 * from each item's isActive, and a tap hands the shown label text to onItemClick.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.customerenquiry.SIMInfo

class SimInfoAdapter(
    private val layoutResId: Int,
    private val items: List<SIMInfo>,
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<SimInfoAdapter.SimInfoViewHolder>() {

    override fun onBindViewHolder(holder: SimInfoViewHolder, position: Int) {
        holder.bind(items[position], onItemClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimInfoViewHolder =
        SimInfoViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    override fun getItemCount() = items.size

    class SimInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Captured once when the holder is created, before any tint, so a reused row can go back
         * to the layout's own colours. The layout must contain number_text_view.
         */
        private val defaultTextColors = itemView.findViewById<TextView>(R.id.number_text_view).textColors

        fun bind(item: SIMInfo, listener: (String) -> Unit) = with(itemView) {
            val numberTextView: TextView = findViewById(R.id.number_text_view)

            numberTextView.text = item.label

            // Both branches set a colour because holders are recycled. Without the else, a row
            // that showed an active SIM would keep that colour for an inactive one.
            if (item.isActive) {
                numberTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryLight))
            } else {
                numberTextView.setTextColor(defaultTextColors)
            }

            // The listener gets the text currently shown, which bind set to item.label.
            numberTextView.setOnClickListener { listener(numberTextView.text.toString()) }
        }
    }
}
