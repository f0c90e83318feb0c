/*
 * Binds one page per report period, showing its month, summary value and a formatted profit
 * percent. At most one page is fully opaque and the rest are dimmed. The highlighted field records
 * the opaque page by holder: highlight() moves the mark, and each bind sets alpha from it. The
 * mark therefore follows the holder, not the item position.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.rtr_performance.ProfitSummaryReport
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

/** The profit report's pages, one period each: its month, total and share of profit; the page in the middle is highlighted. */
class ProfitSummaryAdapter(private val items: List<ProfitSummaryReport.Data>) :
    RecyclerView.Adapter<ProfitSummaryAdapter.ViewHolder>() {

    /**
     * Stays null until the first highlight() call, so every bound page starts dimmed.
     */
    private var highlighted: ViewHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_profit_summary, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val total = items[position].total
        holder.month.text = total.currentMonth
        holder.summary.text = total.summaryValue
        holder.percent.text = holder.itemView.context.getString(R.string.profit_percent_value, total.profitPercentValue)
        // Alpha is set on every bind because holders are recycled, and a reused holder would
        // otherwise keep its old alpha.
        holder.itemView.alpha = if (holder === highlighted) 1f else DIMMED
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val month: DtacFontTextView = view.findViewById(R.id.tvProfitMonth)
        val summary: DtacFontTextView = view.findViewById(R.id.tvProfitSummary)
        val percent: DtacFontTextView = view.findViewById(R.id.tvProfitPercent)

        /** Marks this page as the current one and dims the one marked before. */
        fun highlight() {
            // The previous page is dimmed before the mark moves. Calling this on the page that is
            // already highlighted dims it and then restores it to 1.
            highlighted?.itemView?.alpha = DIMMED
            highlighted = this
            itemView.alpha = 1f
        }
    }

    private companion object {
        const val DIMMED = 0.5f
    }
}
