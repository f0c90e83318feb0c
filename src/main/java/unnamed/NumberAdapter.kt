/*
 * Binds a possibly null list of number items to cards: each bind sets a card's text and routes its
 * click to the callback, and a null list shows an empty grid.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.esim.TelephoneNumberListItem

/**
 * The eSIM numbers the customer may pick (ESimSelectNumberFragment's grid), one card each with the
 * number as displayed; a tapped card hands its number to [callback].
 */
class NumberAdapter(
    private val context: Context,
    private val items: List<TelephoneNumberListItem>?,
    private val callback: ValueCallback2<TelephoneNumberListItem>
) : RecyclerView.Adapter<NumberAdapter.NumberHolder>() {

    class NumberHolder(view: View) : RecyclerView.ViewHolder(view) {
        val number: TextView = view.findViewById(R.id.tv_phone_number)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberHolder =
        NumberHolder(LayoutInflater.from(context).inflate(R.layout.item_number_selection, parent, false))

    override fun onBindViewHolder(holder: NumberHolder, position: Int) {
        val item = items?.get(position) ?: return
        // The item's display text wins; only when it is null is telephoneNumber formatted.
        holder.number.text = item.displayTelephoneNumber ?: PhoneNumberFormatter.format(item.telephoneNumber)
        // Set on every bind, so a recycled card reports the item it now shows.
        holder.itemView.setOnClickListener { callback.onValue(item) }
    }

    /**
     * A null list counts as zero items.
     */
    override fun getItemCount(): Int = items?.size ?: 0
}
