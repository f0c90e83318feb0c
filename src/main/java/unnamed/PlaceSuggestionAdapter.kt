/*
 * Binds each suggested place into an item_place_suggestion row, bolds the first case-insensitive
 * match of the keyword in its name, and hands the tapped row's item to the registered listener.
 * The keyword and the listener are plain fields read when a row is bound or tapped. A new keyword
 * therefore shows only on rows bound after setKeyword, for example after the caller's
 * notifyDataSetChanged.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.dtacAtHome.placeSuggest.PlaceSuggestionItem

/**
 * The places suggested for the words typed on the at-home map; the typed keyword is shown in bold
 * in each name. The list is the caller's own, which it refills before notifyDataSetChanged.
 */
class PlaceSuggestionAdapter(
    private val context: Context,
    private val items: List<PlaceSuggestionItem>
) : RecyclerView.Adapter<PlaceSuggestionAdapter.PlaceViewHolder>() {

    /**
     * Receives the same item object the tapped row was bound from.
     */
    interface OnPlaceClickListener {
        fun onPlaceSelected(suggest: PlaceSuggestionItem)
    }

    /**
     * Null until setOnPlaceClickListener runs; a tap before then does nothing.
     */
    private var listener: OnPlaceClickListener? = null
    /**
     * Empty means no highlighting: onBindViewHolder skips the search.
     */
    private var keyword: String = ""

    fun setOnPlaceClickListener(listener: OnPlaceClickListener) {
        this.listener = listener
    }

    /**
     * Does not notify the adapter; rows already on screen keep their old bolding until they are
     * bound again.
     */
    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder =
        PlaceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_place_suggestion, parent, false))

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        val item = items[position]
        val name = item.locationName ?: ""
        val text = SpannableString(name)
        // Example: keyword "sil" in "Silom Road" gives start 0, so characters 0 to 3 ("Sil") are
        // bold. A name without the keyword gives -1 and no span.
        val start = if (keyword.isEmpty()) -1 else name.indexOf(keyword, ignoreCase = true)
        if (start >= 0) {
            text.setSpan(StyleSpan(Typeface.BOLD), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        holder.name.text = text
        // The lambda reads listener when tapped, so a listener set after binding still gets the
        // tap.
        holder.itemView.setOnClickListener { listener?.onPlaceSelected(item) }
    }

    override fun getItemCount(): Int = items.size

    class PlaceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvPlaceName)
    }
}
