package th.co.fensalia.android.dtacone.view.fragment.device_sale.campaign

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.device_sale.Campaign

/**
 * The device-sale campaigns to choose from: each row shows the campaign's display type and code, a
 * tap hands the campaign to onClick, and filter keeps the rows whose name, code or type holds the
 * typed text (case-insensitive; empty text shows them all).
 */
class CampaignItemAdapter(
    private val layoutId: Int,
    campaigns: List<Campaign>,
    private val onClick: (Campaign) -> Unit
) : RecyclerView.Adapter<CampaignItemAdapter.ViewHolder>() {

    var items: List<Campaign> = campaigns
        set(value) {
            field = value
            shown = value
        }
    private var shown: List<Campaign> = campaigns

    fun filter(text: String) {
        shown = if (text.isBlank()) items else items.filter { campaign ->
            listOfNotNull(campaign.campaignTypeDisplay, campaign.campaignNameCode, campaign.campaignType)
                .any { it.contains(text, ignoreCase = true) }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val campaign = shown[position]
        holder.name.text = campaign.campaignTypeDisplay ?: campaign.campaignNameCode
        holder.code.text = campaign.campaignNameCode
        holder.itemView.setOnClickListener { onClick(campaign) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tvName)
        val code: TextView = itemView.findViewById(R.id.tvCode)
    }
}
