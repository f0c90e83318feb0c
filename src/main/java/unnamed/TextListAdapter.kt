/*
 * Shows a fixed list of strings in a RecyclerView and reports each tap as the tapped row's index
 * to the given callback. The list is read as given and the adapter sends no change notifications,
 * so callers that alter it must refresh the view themselves.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R

class TextListAdapter(
    private val items: List<String>,
    private val listener: (Int) -> Unit
) : RecyclerView.Adapter<TextListAdapter.TextItemViewHolder>() {

    class TextItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: String, position: Int, listener: (Int) -> Unit) {
            itemView.findViewById<TextView>(R.id.textItem).text = item
            // The position is captured at bind time, and each rebind replaces the listener, so a
            // recycled view reports the row it now shows.
            itemView.setOnClickListener { listener(position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_text, parent, false)
        return TextItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: TextItemViewHolder, position: Int) {
        holder.bind(items[position], position, listener)
    }

    /**
     * The count comes from the same list that onBindViewHolder indexes, so every bound position is
     * in range.
     */
    override fun getItemCount(): Int = items.size
}
