/*
 * Shows a list of introduction items in a RecyclerView, one row per item, each with a title, a
 * description and an image loaded from the item's URL. onCreateViewHolder inflates a row, and its
 * holder looks up the three views once. onBindViewHolder then fills those views for a position, so
 * recycled rows reuse the lookups.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.model.login.introduction.IntroductionItem

class IntroductionAdapter(
    private val context: Context,
    private val itemList: List<IntroductionItem>
) :
    RecyclerView.Adapter<IntroductionAdapter.IntroductionViewHolder>() {

    override fun onBindViewHolder(holder: IntroductionViewHolder, position: Int) {
        val introductionItem = itemList[position]
        holder.titleView.text = introductionItem.title
        holder.descriptionView.text = introductionItem.descreption
        // The image is requested by URL on every bind, with a drawable placeholder set on the
        // request.
        ImageLoader
            .with(context)
            .load(introductionItem.imageUrl)
            .placeholder(th.co.fensalia.android.dtacone.R.drawable.icon)
            .into(holder.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroductionViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater
            .from(context)
            .inflate(th.co.fensalia.android.dtacone.R.layout.item_introduction_register_pos, parent, false)

        return IntroductionViewHolder(view)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Being an inner class, each holder keeps a reference to its adapter.
     */
    inner class IntroductionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        internal val titleView: TextView =
            itemView.findViewById<View>(th.co.fensalia.android.dtacone.R.id.title) as TextView
        internal val descriptionView: TextView =
            itemView.findViewById<View>(th.co.fensalia.android.dtacone.R.id.description) as TextView
        internal val imageView: ImageView =
            itemView.findViewById<View>(th.co.fensalia.android.dtacone.R.id.image) as ImageView
    }
}
