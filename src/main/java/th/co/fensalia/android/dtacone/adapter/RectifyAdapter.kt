/*
 * Shows one flat list in which each String is a date header and every other element is a sale. The
 * view type is chosen from each element's runtime type. So the order in which the caller builds
 * the list decides which sales sit under which date. A tap goes straight to the listener with the
 * sale bound to that row.
 */
package th.co.fensalia.android.dtacone.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.rectify.RectifyListCollection
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import unnamed.RectifyIconMap
import unnamed.formatBaht

/**
 * The rectify list as RectifyPresenter flattens it: a date (String) heads the failed sales
 * (RectifyListCollection) of that day. Tapping a sale hands it to the listener.
 */
class RectifyAdapter(private val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onRectifySelected(rectify: RectifyListCollection)
    }

    /**
     * Adds nothing to Listener; an implementation of either can be passed to setListener.
     */
    interface OnRectifySelectedListener : Listener

    private var items: List<Any> = ArrayList()
    private var listener: Listener? = null

    /**
     * A null list becomes empty; the adapter does not notify, so the caller must.
     */
    fun setItems(items: ArrayList<Any>?) {
        this.items = items ?: ArrayList()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items.size

    /**
     * Every element that is not a String must be a RectifyListCollection, or the cast in
     * onBindViewHolder throws.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is String) TYPE_DATE else TYPE_SALE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Falls back to the parent's context when none was given.
        val inflater = LayoutInflater.from(context ?: parent.context)
        return if (viewType == TYPE_DATE) {
            DateHolder(inflater.inflate(R.layout.item_rectify_date, parent, false))
        } else {
            SaleHolder(inflater.inflate(R.layout.item_rectify, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is DateHolder) {
            holder.tvDate.text = item as String
        } else if (holder is SaleHolder) {
            val sale = item as RectifyListCollection
            // A featureCode that is missing from the icon map gets the general service icon.
            holder.ivIcon.setImageResource(RectifyIconMap.icons()[sale.featureCode] ?: R.drawable.general_service)
            // With no market description, the raw feature code is shown.
            holder.tvType.text = sale.marketDescription ?: sale.featureCode
            holder.tvNumber.text = PhoneNumberFormat.format(sale.customerNumber, PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND)
            holder.tvAmount.text = formatBaht(sale.amount)
            // Shows only what follows the first space, so "d 10:15" shows "10:15". A value without
            // a space shows nothing.
            holder.tvTime.text = sale.createdDateTime.substringAfter(' ', "")
            // Captures this sale rather than the position, so the listener gets the object bound
            // here.
            holder.itemView.setOnClickListener { listener?.onRectifySelected(sale) }
        }
    }

    class DateHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDate: TextView = view.findViewById(R.id.tvRectifyDate)
    }

    class SaleHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivIcon: ImageView = view.findViewById(R.id.ivRectifyIcon)
        val tvType: TextView = view.findViewById(R.id.tvRectifyItemType)
        val tvNumber: TextView = view.findViewById(R.id.tvRectifyItemNumber)
        val tvAmount: TextView = view.findViewById(R.id.tvRectifyItemAmount)
        val tvTime: TextView = view.findViewById(R.id.tvRectifyItemTime)
    }

    companion object {
        private const val TYPE_DATE = 0
        private const val TYPE_SALE = 1
    }
}
