/*
 * Builds each recommended-package row in code as a horizontal line: the package name and validity
 * on the left and the price on the right. A tap hands that row's package to the listener, and the
 * list it shows is fixed at construction.
 */
package unnamed

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.model.stv.StvRecommendPackage

/** The packages recommended for the subscriber: name, validity and price; a tap sells the package. */
class StvRecommendPackageAdapter(
    private val packages: List<StvRecommendPackage>,
    private val listener: RecommendPackageListener
) : RecyclerView.Adapter<StvRecommendPackageAdapter.Holder>() {

    interface RecommendPackageListener {
        fun onPackageClick(pack: StvRecommendPackage)
    }

    override fun getItemCount(): Int = packages.size

    /**
     * Builds the row without a layout file, so the holder creates its own two text views.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(LinearLayout(parent.context).apply {
        orientation = LinearLayout.HORIZONTAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val pack = packages[position]
        // Drops whichever part is null and joins the rest with a space, so a name "Net 1GB" with
        // validity "7 days" shows "Net 1GB 7 days", and both null show an empty name.
        holder.name.text = listOfNotNull(pack.packageName, pack.validity).joinToString(" ")
        holder.price.text = pack.price ?: ""
        // Reset on every bind, so a recycled row reports the package it now shows.
        holder.itemView.setOnClickListener { listener.onPackageClick(pack) }
    }

    class Holder(view: LinearLayout) : RecyclerView.ViewHolder(view) {
        val name = TextView(view.context)
        val price = TextView(view.context)

        init {
            // Width 0 with weight 1 gives the name all the width the price leaves, which keeps the
            // price at the right edge at its natural width.
            view.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            view.addView(price)
        }
    }
}
