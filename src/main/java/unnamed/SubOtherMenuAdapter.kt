/*
 * Shows a sub-menu's entries from a list it owns. setItems replaces that list's contents without
 * telling the RecyclerView, so callers follow it with refresh, which rebinds every row. Each bind
 * fills the title and subtitle and sets a click handler that reads the listener when the tap
 * happens.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.OtherMenuCollection

/**
 * The rows of an Other-menu sub-menu (About / FAQ): each menu's name and subtitle; a tap goes to
 * the listener with that menu.
 */
class SubOtherMenuAdapter(private val activity: Activity) : RecyclerView.Adapter<SubOtherMenuAdapter.MenuViewHolder>() {

    interface Listener {
        fun onMenuClicked(menu: OtherMenuCollection)
    }

    private val items = ArrayList<OtherMenuCollection>()
    private var listener: Listener? = null

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen.
     */
    fun setItems(menus: List<OtherMenuCollection>) {
        items.clear()
        items.addAll(menus)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun refresh() = notifyDataSetChanged()

    /**
     * Inflates with the activity given at construction rather than the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder =
        MenuViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_sub_other_menu, parent, false))

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val menu = items[position]
        holder.title.text = menu.menuName
        holder.subtitle.text = menu.subtitle
        // A null or empty subtitle is hidden, so that row shows only its title.
        holder.subtitle.visibility = if (menu.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The listener is looked up at tap time, so one set after binding still gets taps, and
        // with none set a tap does nothing.
        holder.itemView.setOnClickListener { listener?.onMenuClicked(menu) }
    }

    override fun getItemCount(): Int = items.size

    class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvMenuTitle)
        val subtitle: TextView = view.findViewById(R.id.tvMenuSubtitle)
    }
}
