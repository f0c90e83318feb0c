/*
 * Feeds a RecyclerView with profit report rows: each row gets an icon chosen by product type,
 * label and info texts, and, when sub-products exist, a nested vertical list. Tapping the expand
 * icon or the footer runs toggleExpand, which measures the inner container and animates its height
 * between a fixed 140dp and its full content height while rotating the icon. Expansion state lives
 * in each view holder, not in the data items.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.rtr_performance.ProfitDetailReport
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

/**
 * The list is held by reference, so item count and positions come straight from it.
 */
class ProfitDetailAdapter2(private val items: ArrayList<ProfitDetailReport.Data>) :
    RecyclerView.Adapter<ProfitDetailAdapter2.ProfitViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfitViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_profit_detail, parent, false)
        return ProfitViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProfitViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = items.size

    class ProfitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        companion object

        /**
         * Belongs to the holder, so when RecyclerView reuses this view for another item the value
         * carries over.
         */
        private var isExpanded = false

        fun bind(item: ProfitDetailReport.Data) {
            // Icon
            val imageView = itemView.findViewById<ImageView>(R.id.ivIcon)
            imageView.setImageResource(getIconResId(item.prodType))

            // Titles and dates
            itemView.findViewById<DtacFontTextView>(R.id.tvProdLabel).text = item.prodLabel
            itemView.findViewById<DtacFontTextView>(R.id.tvAsOfData).text = item.asOfDataLabel

            // Info rows
            itemView.findViewById<DtacFontTextView>(R.id.tvInfoValue1).text = item.infoValueLabel1
            itemView.findViewById<DtacFontTextView>(R.id.tvInfoLabel2).text = item.infoLabel2
            itemView.findViewById<DtacFontTextView>(R.id.tvInfoValue2).text = item.infoValueLabel2
            itemView.findViewById<DtacFontTextView>(R.id.tvInfoLabel3).text = item.infoLabel3
            itemView.findViewById<DtacFontTextView>(R.id.tvInfoValue3).text = item.infoValueLabel3

            // Sub-items
            if (item.subProd != null) {
                val expandIcon = itemView.findViewById<ImageView>(R.id.ivExpand).apply {
                    makeVisible() // Show expand icon
                }

                // Listeners are attached only for a non-empty list; a null list skips this whole
                // block and leaves the icon's visibility untouched.
                if (item.subProd!!.isNotEmpty()) {
                    val footer = itemView.findViewById<View>(R.id.footer)
                    val subProdRecyclerView = itemView.findViewById<RecyclerView>(R.id.rvSubProd)

                    subProdRecyclerView.apply {
                        // Each bind builds a new layout manager and adapter for the nested list.
                        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                        adapter = ProfitDetailAdapter(item.subProd!!)
                    }

                    // Icon and footer share one toggle, so a tap on either flips the same state.
                    expandIcon.setOnClickListener { toggleExpand() }
                    footer.setOnClickListener { toggleExpand() }
                }
            }
        }

        fun toggleExpand() {
            val container = itemView.findViewById<ConstraintLayout>(R.id.innerContainer)

            // Current on-screen height, used as the animation's start in both directions.
            val startHeight = container.height
            // When expanded, collapse to 140dp in pixels, e.g. 280 px at density 2.0; otherwise
            // measure the full content height.
            val endHeight = if (isExpanded) {
                (140 * itemView.context.resources.displayMetrics.density).toInt() // Collapse to fixed height
            } else {

                container.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                val widthSpec = View.MeasureSpec.makeMeasureSpec(container.width, View.MeasureSpec.EXACTLY)
                // Exact current width with unspecified height yields the height the content needs
                // at this width.
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                container.measure(widthSpec, heightSpec)
                container.measuredHeight // Full expanded height
            }

            // Create animation
            val heightAnimation = HeightAnimation(container, startHeight, endHeight).apply {
                duration = 500
            }

            // Animation for the expand icon
            val rotationAnimation = if (isExpanded) {
                // The animation is chosen by the state before it is flipped below.
                AnimationUtils.loadAnimation(itemView.context, 2130772006)
            } else {
                AnimationUtils.loadAnimation(itemView.context, 2130772007)
            }.apply {
                duration = 500
                repeatCount = 0
                // Keeps the icon at its final rotation after the animation ends instead of
                // snapping back.
                fillAfter = true
                isFillEnabled = true
            }

            // Toggle the state
            isExpanded = !isExpanded

            // Apply animations
            itemView.findViewById<ImageView>(R.id.ivExpand).startAnimation(rotationAnimation)
            container.startAnimation(heightAnimation)
        }

        // Drawable resource id for each product type
        fun getIconResId(prodType: String): Int {
            // Any unmatched type falls back to the same drawable as sim-all.
            return when (prodType) {
                "sim-all" -> 2131231220
                "dol" -> 2131231217
                "cashcard" -> 2131231218
                "proserm-online" -> 2131231219
                else -> 2131231220
            }
        }
    }
}
