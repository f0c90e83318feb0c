/*
 * Lists reward texts, showing the first in bold and the rest in normal style. getItemViewType maps
 * position 0 to type 1 and every other position to type 0. onBindViewHolder picks the style span
 * from that type. Both types share one layout and holder.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint.RewardItem

class RewardAdapter(private val context: Context, descriptionList: List<RewardItem>) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  companion object

  /**
   * The given list is kept by reference, so later changes to it show up only after the adapter is
   * notified.
   */
  private val items = descriptionList

  override fun getItemCount(): Int {
    return items.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = items[position]
    if (holder is RewardViewHolder) {
      when (getItemViewType(position)) {
        0 -> {
          val content = SpannableString(item.value)
          // The span runs from 0 to the text's length, so the whole text gets the style.
          content.setSpan(StyleSpan(Typeface.NORMAL), 0, content.length, 0)
          holder.textView.text = content
        }
        1 -> {
          val content = SpannableString(item.value)
          content.setSpan(StyleSpan(Typeface.BOLD), 0, content.length, 0)
          holder.textView.text = content
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val rewardView = LayoutInflater.from(context).inflate(R.layout.reward_item_layout, parent, false)
    return RewardViewHolder(rewardView)
  }

  /**
   * For example, three items give types 1, 0 and 0, so only the first is bold.
   */
  override fun getItemViewType(position: Int): Int {
    return if (position == 0) 1 else 0
  }

  inner class RewardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val textView: TextView = view.findViewById<View>(R.id.rewardTextView) as TextView
  }
}
