/*
 * Lists handset campaigns in a RecyclerView and hands a tapped row's campaign to the listener
 * given to setListener. The list is fixed when the adapter is built. Each bound row shows the
 * campaign's name and name code. Its click handler reads the listener only when tapped, so a
 * listener set after binding still gets the tap.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.withDevice.validateImei.response.CampaignItem

/** The handset campaigns offered for the scanned IMEI; tapping one hands it to the listener. */
class WithDeviceCampaignAdapter(
    private val context: Context,
    campaigns: List<CampaignItem>?
) : RecyclerView.Adapter<WithDeviceCampaignAdapter.CampaignViewHolder>() {

    interface Listener {
        fun onCampaignSelected(campaign: CampaignItem)
    }

    /**
     * A null list becomes empty, so getItemCount returns 0 and no row is ever bound.
     */
    private val items: List<CampaignItem> = campaigns ?: emptyList()
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignViewHolder =
        CampaignViewHolder(LayoutInflater.from(context).inflate(R.layout.item_with_device_campaign, parent, false))

    override fun onBindViewHolder(holder: CampaignViewHolder, position: Int) {
        val campaign = items[position]
        holder.name.text = campaign.campaignName
        holder.code.text = campaign.campaignNameCode
        // Until setListener is called the tap does nothing.
        holder.itemView.setOnClickListener { listener?.onCampaignSelected(campaign) }
    }

    override fun getItemCount(): Int = items.size

    class CampaignViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvCampaignName)
        val code: TextView = view.findViewById(R.id.tvCampaignCode)
    }
}
