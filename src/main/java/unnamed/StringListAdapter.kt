/*
 * RecyclerView adapter that shows each string of a fixed list in a listitem_choose_item row. Taps
 * are reported by position: onBindViewHolder writes item[position] into txt_chooser and sets a
 * click listener that calls listener with that position.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class StringListAdapter(
    private val item: List<String>,
    private val listener: (Int) -> Unit
) : RecyclerView.Adapter<StringListAdapter.TextViewHolder>() {

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        holder.bind(item[position], position, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_choose_item, parent, false)
        return TextViewHolder(view)
    }

    override fun getItemCount(): Int {
        return item.size
    }

    class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(text: String, pos: Int, listener: (Int) -> Unit) {
            itemView.findViewById<TextView>(R.id.txt_chooser).text = text
            // Each bind replaces the row's previous click listener, so a recycled row reports the
            // position it was last bound to.
            itemView.setOnClickListener { listener(pos) }
        }
    }
}
