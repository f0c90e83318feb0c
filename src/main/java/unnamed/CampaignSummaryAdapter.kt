/*
 * Lists the campaign's point items as rows built in code. The items are sorted once, on
 * construction. Each holder is a horizontal LinearLayout holding a name TextView and a value
 * TextView. Binding fills both texts and picks the value colour from isSilver.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint.DisplayThisMonthPointItem

/**
 * This month's points of a happy-point campaign, one row per point type (name and value, in the
 * order of rowNumber). Silver campaigns draw their values in the silver colour.
 */
class CampaignSummaryAdapter(
        private val context: Context,
        private val items: List<DisplayThisMonthPointItem>,
        private val isSilver: Boolean
) : RecyclerView.Adapter<CampaignSummaryAdapter.RowHolder>() {

    /**
     * rowNumber is compared as a number, so "2" comes before "10". A null or non-numeric rowNumber
     * sorts last, and rows with equal keys keep their input order.
     */
    private val rows = items.sortedBy { it.rowNumber?.toIntOrNull() ?: Int.MAX_VALUE }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder = RowHolder(parent.context)

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = rows[position]
        holder.name.text = item.name ?: ""
        holder.value.text = item.value ?: ""
        holder.value.setTextColor(ContextCompat.getColor(context, if (isSilver) R.color.campaign_silver else R.color.campaign_gold))
    }

    class RowHolder(context: Context) : RecyclerView.ViewHolder(LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }) {
        val name = TextView(context)
        val value = TextView(context)

        // Width 0 with weight 1 gives the name all the space the wrap-content value leaves, which
        // pushes the value to the row's right end.
        init {
            (itemView as LinearLayout).addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            (itemView as LinearLayout).addView(value)
        }
    }
}
