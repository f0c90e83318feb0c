/*
 * Shows one row per RetailerItem with its name and code. A row tap reports both to whatever
 * Listener is set at tap time, so setListener may come after binding; with no listener set, the
 * tap does nothing.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.sellerID.shopList.RetailerItem

/**
 * The promoter's shops (history or search result): name and code per row; a tap asks the listener
 * to confirm that shop.
 */
class ShopAdapter(private val context: Context, private val shops: List<RetailerItem>) :
    RecyclerView.Adapter<ShopAdapter.ShopViewHolder>() {

    interface Listener {
        fun showConfirmShopDialog(shopName: String, shopCode: String)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder =
        ShopViewHolder(LayoutInflater.from(context).inflate(R.layout.item_seller_shop, parent, false))

    override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
        val shop = shops[position]
        holder.tvShopName.text = shop.rtrName
        holder.tvShopCode.text = shop.rtrCode
        holder.itemView.setOnClickListener {
            // orEmpty turns a null name or code into an empty string, so the listener never
            // receives null.
            listener?.showConfirmShopDialog(shop.rtrName.orEmpty(), shop.rtrCode.orEmpty())
        }
    }

    /**
     * The list is fixed at construction; this adapter offers no way to replace it.
     */
    override fun getItemCount(): Int = shops.size

    class ShopViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvShopName: TextView = view.findViewById(R.id.tvShopName)
        val tvShopCode: TextView = view.findViewById(R.id.tvShopCode)
    }
}
