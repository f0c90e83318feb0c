package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.device_sale.CodeName

/**
 * A list of code/name choices (the device sale's payment types and packages): each row shows the
 * name and a tap hands the row's CodeName to onItemClick. The row layout holds a TextView tvName.
 */
class CodeNameAdapter(
    private val layoutId: Int,
    listItemCodeName: List<CodeName>,
    private val onItemClick: (CodeName) -> Unit
) : RecyclerView.Adapter<CodeNameAdapter.ViewHolder>() {

    private var items: List<CodeName> = listItemCodeName

    /** Replaces the rows; the caller notifies the change. */
    fun setItems(listItemCodeName: List<CodeName>) {
        items = listItemCodeName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tvName)
    }
}
