package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.customerenquiry.ServiceList

/**
 * The service menu of a subscriber or ID enquiry: one tile per [ServiceList] (its art, title and
 * "active/total" count when it has one). A click on an enabled tile hands its screen code to
 * [onClick]; disabled tiles are dimmed and do nothing.
 */
class ServiceListAdapter(
    private val layoutId: Int,
    private var items: List<ServiceList>,
    private val onClick: (String) -> Unit
) : RecyclerView.Adapter<ServiceListAdapter.ServiceViewHolder>() {

    constructor(items: List<ServiceList>, onClick: (String) -> Unit) :
        this(R.layout.item_service_list, items, onClick)

    /** Replaces the tiles; the caller notifies the change. */
    fun setItems(newItems: List<ServiceList>) {
        items = newItems.toList()
    }

    class ServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image: ImageView = itemView.findViewById(R.id.serviceImage)
        private val title: TextView = itemView.findViewById(R.id.serviceTitle)
        private val count: TextView = itemView.findViewById(R.id.serviceCount)

        fun bind(item: ServiceList, onClick: (String) -> Unit) {
            // menuOrder holds the (enabled or disabled) art, menuPosition the title string.
            image.setImageResource(item.menuOrder)
            title.setText(item.menuPosition)
            if (item.totalMenu > 0) {
                count.text = "${item.activeMenu}/${item.totalMenu}"
                count.visibility = View.VISIBLE
            } else {
                count.visibility = View.GONE
            }
            itemView.isEnabled = item.setActiveMenu
            itemView.alpha = if (item.setActiveMenu) 1f else 0.4f
            itemView.setOnClickListener { if (item.setActiveMenu) onClick(item.screenCode) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder =
        ServiceViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        holder.bind(items[position], onClick)
    }

    override fun getItemCount(): Int = items.size
}
