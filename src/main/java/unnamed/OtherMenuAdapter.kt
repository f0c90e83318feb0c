/*
 * Shows a mixed list with two view types, chosen per item by whether menuName is null. A null
 * menuName gives a title row whose text is the item's iconUrl. Any other item gives a menu row.
 * Its menuId and badgeCount are used as drawable resource ids for the two icons. The list and the
 * listener are set from outside. Neither setter notifies the adapter.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.OtherMenuCollection

/**
 * The Other tab's menu: section titles (items made from a text only) and rows with an icon, a name,
 * an optional subtitle and an optional trailing icon (the item's third value). A tap on a row goes
 * to the listener; titles take no taps.
 */
class OtherMenuAdapter @Inject constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onOtherMenuClicked(menu: OtherMenuCollection)
    }

    /**
     * setItems replaces this reference without calling notify, so the caller must refresh the
     * adapter. Until then the count stays 0 from the empty list.
     */
    private var items: List<OtherMenuCollection> = emptyList()
    private var listener: Listener? = null

    fun setItems(items: List<OtherMenuCollection>) {
        this.items = items
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun getItemCount() = items.size

    /**
     * A null menuName is the only thing that marks a title. Such items use the title layout, which
     * binds iconUrl as its text.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position].menuName == null) TYPE_TITLE else TYPE_ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_TITLE) TitleHolder(inflater.inflate(R.layout.item_other_menu_title, parent, false))
        else RowHolder(inflater.inflate(R.layout.item_other_menu, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is TitleHolder -> holder.title.text = item.iconUrl
            is RowHolder -> {
                // A menuId of 0 clears the image, so a recycled holder does not keep the icon of
                // the row it showed before.
                if (item.menuId != 0) holder.icon.setImageResource(item.menuId) else holder.icon.setImageDrawable(null)
                holder.name.text = item.menuName
                holder.subtitle.text = item.subtitle
                // The subtitle is removed from the layout when it is null or empty, so a one-line
                // row takes no extra height.
                holder.subtitle.visibility = if (item.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                // badgeCount is passed to setImageResource as a drawable id. When it is 0 the view
                // is made INVISIBLE rather than GONE, so the row keeps the same width.
                if (item.badgeCount != 0) {
                    holder.trailing.visibility = View.VISIBLE
                    holder.trailing.setImageResource(item.badgeCount)
                } else {
                    holder.trailing.visibility = View.INVISIBLE
                }
                // The listener is read when the tap happens, so setListener still works if it is
                // called after binding. With no listener the tap does nothing.
                holder.itemView.setOnClickListener { listener?.onOtherMenuClicked(item) }
            }
        }
    }

    class TitleHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvOtherMenuTitle)
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.ivOtherMenuIcon)
        val name: TextView = view.findViewById(R.id.tvOtherMenuName)
        val subtitle: TextView = view.findViewById(R.id.tvOtherMenuSubtitle)
        val trailing: ImageView = view.findViewById(R.id.ivOtherMenuTrailing)
    }

    private companion object {
        const val TYPE_TITLE = 0
        const val TYPE_ROW = 1
    }
}
