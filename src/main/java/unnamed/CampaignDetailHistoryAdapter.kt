package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint.history.CampaignDetailHistoryItem

/**
 * The point history of a happy-point campaign: a row per month and point type (month and type as
 * the title, the total points with their unit as the subtitle), newest first as the server sends
 * them. Silver campaigns draw the points in the silver colour.
 */
class CampaignDetailHistoryAdapter(
        private val context: Context,
        private val imageLoadUtil: ImageLoadUtil,
        private val items: List<CampaignDetailHistoryItem>,
        private val isSilver: Boolean
) : RecyclerView.Adapter<CampaignDetailHistoryAdapter.HistoryHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryHolder =
            HistoryHolder(LayoutInflater.from(context).inflate(R.layout.point_history_detail_item, parent, false))

    override fun onBindViewHolder(holder: HistoryHolder, position: Int) {
        val item = items[position]
        holder.title.text = listOfNotNull(item.transMonth, item.displayPointType).joinToString(" ")
        holder.subtitle.text = listOfNotNull(item.displayTotalPoint, item.pointUnit).joinToString(" ")
        holder.subtitle.setTextColor(ContextCompat.getColor(context, if (isSilver) R.color.campaign_silver else R.color.campaign_gold))
        holder.divider.visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
    }

    class HistoryHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title_text)
        val subtitle: TextView = view.findViewById(R.id.subtitle_text)
        val divider: View = view.findViewById(R.id.divider_line)
    }
}
