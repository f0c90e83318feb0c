/*
 * Binds a fixed list of commission entries into rows inflated from item_commission and fills each
 * row's four text views straight from that entry's fields. A tap on a row passes its entry to the
 * Callback given at construction. The list is kept as given and is never replaced, so the row
 * count is always its size.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.rtr_performance.ProfitSummaryReport
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

/** The commission rows of a profit period: label, amount, payment status and remark; a tap goes to the callback. */
class CommissionAdapter(
    private val items: List<ProfitSummaryReport.Data.Commission>,
    private val callback: Callback
) : RecyclerView.Adapter<CommissionAdapter.ViewHolder>() {

    /**
     * The host implements this to learn which entry was tapped. The adapter keeps no selection of
     * its own.
     */
    interface Callback {
        fun onCommissionClick(commission: ProfitSummaryReport.Data.Commission)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_commission, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.header.text = item.commissionHeaderLabel
        holder.value.text = item.commission
        holder.status.text = item.paidStatusLabel
        holder.remark.text = item.commissionRemarkLabel
        // The listener is set again on every bind, so a recycled row reports the entry it now
        // shows, not the one it first held.
        holder.itemView.setOnClickListener { callback.onCommissionClick(item) }
    }

    /**
     * The four views are looked up once per holder, so binding does no view search.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val header: DtacFontTextView = view.findViewById(R.id.tvCommissionHeader)
        val value: DtacFontTextView = view.findViewById(R.id.tvCommissionValue)
        val status: DtacFontTextView = view.findViewById(R.id.tvCommissionStatus)
        val remark: DtacFontTextView = view.findViewById(R.id.tvCommissionRemark)
    }
}
