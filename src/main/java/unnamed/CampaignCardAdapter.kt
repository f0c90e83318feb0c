package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.campaign.list.CampaignItem

/**
 * The campaign lists of the campaign screen: a card per campaign (image, name, period line) that
 * hands the tapped campaign to the list screen. The three lists differ in the period shown and the
 * listener they call: campaigns to redeem (redemption period), the shop's campaigns (campaign
 * period) and new campaigns to opt in to (opt-in period).
 */
abstract class CampaignCardAdapter(private val imageLoadUtil: ImageLoadUtil) :
        RecyclerView.Adapter<CampaignCardAdapter.CardHolder>() {

    private var items: List<CampaignItem> = emptyList()

    /** The list is kept by reference: the screen refills the same list and notifies. */
    fun setItems(items: List<CampaignItem>) {
        this.items = items
    }

    protected abstract fun periodOf(item: CampaignItem): String?

    protected abstract fun onClicked(item: CampaignItem)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder = CardHolder(parent.context)

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.campaignName ?: ""
        holder.period.text = periodOf(item) ?: ""
        val imageId = item.campaignCatalogImageId ?: item.campaignImageId
        if (imageId != null) ImageLoader.with(holder.image).load(imageLoadUtil.getImageUrl(imageId)).into(holder.image)
        else ImageLoader.with(holder.image).clear(holder.image)
        holder.itemView.setOnClickListener { onClicked(item) }
    }

    class CardHolder(context: Context) : RecyclerView.ViewHolder(LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }) {
        val image = ImageView(context)
        val name = TextView(context)
        val period = TextView(context)

        init {
            (itemView as LinearLayout).apply {
                addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                addView(name)
                addView(period)
            }
            image.adjustViewBounds = true
            period.visibility = View.VISIBLE
        }
    }
}

/** Campaigns whose rewards can be redeemed now. */
class CampaignRedemptionAdapter @Inject constructor(imageLoadUtil: ImageLoadUtil) : CampaignCardAdapter(imageLoadUtil) {
    interface Listener {
        fun onRedemptionCampaignClicked(campaign: CampaignItem)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun periodOf(item: CampaignItem): String? = item.displayRedemptionPeriod
    override fun onClicked(item: CampaignItem) { listener?.onRedemptionCampaignClicked(item) }
}

/** The campaigns the shop has joined. */
class MyCampaignAdapter @Inject constructor(imageLoadUtil: ImageLoadUtil) : CampaignCardAdapter(imageLoadUtil) {
    interface Listener {
        fun onMyCampaignClicked(campaign: CampaignItem)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun periodOf(item: CampaignItem): String? = item.displayCampaignPeriod
    override fun onClicked(item: CampaignItem) { listener?.onMyCampaignClicked(item) }
}

/** Campaigns the shop can still opt in to. */
class NewCampaignAdapter @Inject constructor(imageLoadUtil: ImageLoadUtil) : CampaignCardAdapter(imageLoadUtil) {
    interface Listener {
        fun onNewCampaignClicked(campaign: CampaignItem)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun periodOf(item: CampaignItem): String? = item.displayOptInPeriod
    override fun onClicked(item: CampaignItem) { listener?.onNewCampaignClicked(item) }
}
