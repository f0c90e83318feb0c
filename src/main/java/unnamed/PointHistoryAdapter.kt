/*
 * Lists the name and value of each point detail item as rows of a RecyclerView. All rows share one
 * view type and the point_history_detail_item layout.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint.history.DisplayPointDetailItem

class PointHistoryAdapter(private val context: Context, private val descriptionList: List<DisplayPointDetailItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {}

    override fun getItemCount(): Int = descriptionList.size
    override fun getItemViewType(position: Int): Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = descriptionList[position]
        // Only DetailViewHolder is handled, and onCreateViewHolder always creates one, so every
        // bind takes this branch.
        when (holder) {
            is DetailViewHolder -> {
                holder.titleText.text = item.name
                holder.subtitleText.text = item.value
                // Hides the divider on the last row only; with a single item, that row has none.
                holder.divider.visibility = if (position == descriptionList.size - 1) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DetailViewHolder(LayoutInflater.from(context).inflate(R.layout.point_history_detail_item, parent, false))

    /**
     * Views are looked up once when the holder is created, not on each bind.
     */
    inner class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.title_text)
        val subtitleText: TextView = view.findViewById(R.id.subtitle_text)
        val divider: View = view.findViewById(R.id.divider_line)
    }
}
