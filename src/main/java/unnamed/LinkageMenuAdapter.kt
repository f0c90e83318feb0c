package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import kotlinx.android.synthetic.main.item_linkage_menu.view.*

class LinkageMenuAdapter(
    private val linkageMenuImageIdList: List<Pair<Int,String>>,
    private val onClick: (String) -> Unit
) : RecyclerView.Adapter<LinkageMenuAdapter.LinkageMenuViewHolder>() {

    // Wraps one inflated row. bind runs again each time RecyclerView reuses the row for another
    // position.
    class LinkageMenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(imageId: Int, page:String, onClick: (String) -> Unit) {
            // imageId must be a drawable resource id, which is looked up through the item view's
            // context.
            itemView.ivMenu.setImageDrawable(ContextCompat.getDrawable(itemView.context, imageId))

            // Replaces the listener set by any earlier bind, so a recycled row reports only its
            // current page.
            itemView.ivMenu.setOnClickListener { onClick(page) }
        }
    }

    override fun onBindViewHolder(holder: LinkageMenuViewHolder, position: Int) {
        // Each pair gives the drawable id as first and, as second, the page string that a tap
        // passes to onClick.
        holder.bind(linkageMenuImageIdList[position].first, linkageMenuImageIdList[position].second, onClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkageMenuViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_linkage_menu, parent, false)
        return LinkageMenuViewHolder(view)
    }

    override fun getItemCount(): Int = linkageMenuImageIdList.size
}
