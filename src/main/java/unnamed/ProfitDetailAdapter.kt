/*
 * Shows a list of ProfitDetailReport sub-product rows. Each row's label and three value fields are
 * filled on bind, and a header box is shown only for sim-header rows. The view holder caches no
 * views, so bind looks each one up with findViewById every time a row is shown.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import th.co.fensalia.android.dtacone.model.rtr_performance.ProfitDetailReport
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

/**
 * The list is fixed at construction, and getItemCount reads its size directly.
 */
class ProfitDetailAdapter(val items: List<ProfitDetailReport.Data.SubProd>) : RecyclerView.Adapter<ProfitDetailAdapter.ProfitDetailViewHolder>() {
    override fun onBindViewHolder(viewHolder: ProfitDetailViewHolder, position: Int) {
        viewHolder.bind(items[position]);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfitDetailViewHolder {
        // Inflates with parent.context and attachToRoot set to false. The RecyclerView attaches
        // the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_profit_detail_report, parent, false)
        return ProfitDetailViewHolder(view)
    }

    override fun getItemCount() = items.size

    class ProfitDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Holders are recycled, so every bind must set vgBox's visibility and all four texts.
         * Otherwise a row would keep values left over from another item.
         */
        fun bind(item: ProfitDetailReport.Data.SubProd){
            // Only rows whose prodType is exactly "sim-header" make vgBox visible; other rows
            // hide it.
            if (item.prodType == "sim-header") {
                itemView.findViewById<View>(R.id.vgBox).makeVisible()
            } else {
                itemView.findViewById<View>(R.id.vgBox).makeGone()
            }

            itemView.findViewById<DtacFontTextView>(R.id.prodLabelTextView).text = item.prodLabel
            itemView.findViewById<DtacFontTextView>(R.id.infoValueLabel1TextView).text = item.infoValueLabel1
            itemView.findViewById<DtacFontTextView>(R.id.infoValueLabel2TextView).text = item.infoValueLabel2
            itemView.findViewById<DtacFontTextView>(R.id.infoValueLabel3TextView).text = item.infoValueLabel3
        }
    }
}
