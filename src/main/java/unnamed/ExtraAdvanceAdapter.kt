/*
 * Shows ExtraAdvance entries as rows with two titles, striped by position. ListAdapter diffs each
 * list given to submitData against the current one using ExtraAdvanceDiffCallback, then binds
 * changed rows through the view holder. Odd rows are painted white while even rows get a fresh
 * copy of the layout's own background, so recycled rows never keep the wrong stripe.
 */
package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.blacklist.PackagePriceTierResponse
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class ExtraAdvanceAdapter :
    ListAdapter<PackagePriceTierResponse.ExtraAdvance, ExtraAdvanceAdapter.ExtraAdvanceViewHolder>
        (ExtraAdvanceDiffCallback()) {

    override fun onBindViewHolder(holder: ExtraAdvanceViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExtraAdvanceViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_advance_item, parent, false)
        return ExtraAdvanceViewHolder(view)
    }

    inner class ExtraAdvanceViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        // Background from the layout, kept so that even rows can go back to it after reuse.
        private val defaultBackground =
            view.findViewById<ConstraintLayout>(R.id.clAdvanceItem).background?.constantState

        init {
            // The whole row is the click target.
            view.setOnClickListener(this)
        }

        fun bind(item: PackagePriceTierResponse.ExtraAdvance, position: Int) {
            itemView.findViewById<DtacFontTextView>(R.id.tvAdvanceItemTitle).text = item.itemTitle
            itemView.findViewById<DtacFontTextView>(R.id.tvAdvanceTitle).text = item.title

            //Set Background
            if (position % 2 != 0 ) {
                // Odd positions are white: rows 1 and 3 turn white, rows 0 and 2 take the layout
                // background.
                itemView.findViewById<ConstraintLayout>(R.id.clAdvanceItem).setBackgroundColor(Color.WHITE)
            } else {
                // A new drawable from the saved constant state stops rows from sharing one
                // instance, and it replaces any white left from an earlier odd position.
                itemView.findViewById<ConstraintLayout>(R.id.clAdvanceItem).background =
                    defaultBackground?.newDrawable()
            }
        }

        override fun onClick(v: View?) {
            // A click arriving while the row is being removed or laid out gives NO_POSITION, and
            // getItem would fail with it.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            getItem(adapterPosition)
        }
    }

    fun submitData(data: List<PackagePriceTierResponse.ExtraAdvance>) {
        // toList makes a new list, so later changes to the caller's list do not touch the one
        // ListAdapter diffs against.
        this.submitList(data.toList())
    }

    class ExtraAdvanceDiffCallback : DiffUtil.ItemCallback<PackagePriceTierResponse.ExtraAdvance>() {

        /**
         * Rows count as the same item only when both titles match.
         */
        override fun areItemsTheSame(
            oldItem: PackagePriceTierResponse.ExtraAdvance,
            newItem: PackagePriceTierResponse.ExtraAdvance
        ): Boolean = oldItem.itemTitle == newItem.itemTitle && oldItem.title == newItem.title

        /**
         * These are the same fields as areItemsTheSame, so items matched there always compare
         * equal in contents.
         */
        override fun areContentsTheSame(
            oldItem: PackagePriceTierResponse.ExtraAdvance,
            newItem: PackagePriceTierResponse.ExtraAdvance
        ): Boolean = oldItem.itemTitle == newItem.itemTitle && oldItem.title == newItem.title
    }

}
