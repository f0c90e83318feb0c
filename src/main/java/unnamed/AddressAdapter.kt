/*
 * Turns one postcode lookup response into dialog rows, with dataType choosing between the
 * districts and the sub-districts of one district. Both lists are read again from the response on
 * each call, so the item count and the binding stay in step with it. Clicks go to one optional
 * listener together with the holder's current adapter position.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.address_from_postcode.response.AmphurItem
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.address_from_postcode.response.GetAddressFromPostcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.address_from_postcode.response.TumbonItem

/**
 * The rows of the online registration's address dialog for one postcode: its districts
 * ("AMPHUR"), or the sub-districts ("TUMBON") of the district at [selectedAmphurPos]. A tap
 * reports the row's item and position to the listener.
 */
class AddressAdapter(
    private val context: Context,
    private val response: GetAddressFromPostcodeResponse,
    private val dataType: String,
    private val selectedAmphurPos: Int
) : RecyclerView.Adapter<AddressAdapter.RowHolder>() {

    interface OnAddressClickListener {
        fun onAmphurClick(data: AmphurItem, position: Int)
        fun onTumbonClick(data: TumbonItem, position: Int)
    }

    private var listener: OnAddressClickListener? = null

    fun setListener(listener: OnAddressClickListener?) {
        this.listener = listener
    }

    /**
     * A null district list counts as empty.
     */
    private val amphurs: List<AmphurItem> get() = response.amphur.orEmpty()

    /**
     * A position outside the district list, such as -1, gives an empty sub-district list instead
     * of throwing.
     */
    private val tumbons: List<TumbonItem>
        get() = amphurs.getOrNull(selectedAmphurPos)?.tumbon.orEmpty()

    /**
     * Any dataType other than exactly "TUMBON", including "AMPHUR", lists districts.
     */
    private val isTumbon: Boolean get() = dataType == "TUMBON"

    override fun getItemCount(): Int = if (isTumbon) tumbons.size else amphurs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(context).inflate(R.layout.item_address_array, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        // The row layout's root must be a TextView, or this cast throws.
        val text = holder.itemView as TextView
        if (isTumbon) {
            val item = tumbons[position]
            text.text = item.tumbonName
            // adapterPosition is read at tap time, so after list changes it can differ from the
            // bound position or be NO_POSITION.
            text.setOnClickListener { listener?.onTumbonClick(item, holder.adapterPosition) }
        } else {
            val item = amphurs[position]
            text.text = item.amphurName
            // Only district rows are given the trailing arrow; sub-district rows are bound without
            // one.
            text.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_forward_ios, 0)
            text.setOnClickListener { listener?.onAmphurClick(item, holder.adapterPosition) }
        }
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)
}
