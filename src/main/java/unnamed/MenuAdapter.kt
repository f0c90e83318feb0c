package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.adapter.prepaid.ActivationMenuViewHolder
import th.co.fensalia.android.dtacone.model.permission.Permission

/**
 * The menu after a prepaid activation: one button per permission the shop is allowed, labelled
 * with its description; a tap reports the permission's name.
 */
class MenuAdapter : RecyclerView.Adapter<ActivationMenuViewHolder>() {

    interface Callback {
        fun onClickMenu(menuName: String)
    }

    private var callback: Callback? = null
    private var menus: List<Permission> = emptyList()

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /** Keeps only the allowed permissions; the caller refreshes the list. */
    fun setMenus(permissions: List<Permission>?) {
        menus = permissions?.filter { it.allow != null && it.isAllowed } ?: emptyList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivationMenuViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_activation_menu, parent, false)
        return ActivationMenuViewHolder(view)
    }

    override fun onBindViewHolder(holder: ActivationMenuViewHolder, position: Int) {
        val menu = menus[position]
        holder.btnMenu.text = menu.description
        holder.btnMenu.setOnClickListener { callback?.onClickMenu(menu.name) }
    }

    override fun getItemCount(): Int = menus.size
}
