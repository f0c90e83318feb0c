/*
 * The adapter keeps the selection as one row position shared across binds. A tap updates that
 * position, rebinds the old and new rows so that only one tile is marked, and then tells the
 * optional listener. Each bind reads the position to set the tile's selected state.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mrtr_online_registration.AdditionalPicture

/**
 * The banks the online registration's commission step offers (the online configuration's
 * bankInfo), one tile each; the tapped bank is marked selected and reported to the listener.
 */
class BankAdapter(
    private val context: Context,
    private val banks: List<AdditionalPicture>
) : RecyclerView.Adapter<BankAdapter.BankHolder>() {

    interface OnBankSelectedListener {
        fun onBankSelected(picture: AdditionalPicture, position: Int)
    }

    private var listener: OnBankSelectedListener? = null
    /**
     * Starts as NO_POSITION, so no tile is marked until the first tap.
     */
    private var selected = RecyclerView.NO_POSITION

    fun setListener(listener: OnBankSelectedListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int = banks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankHolder =
        BankHolder(LayoutInflater.from(context).inflate(R.layout.item_bank, parent, false))

    override fun onBindViewHolder(holder: BankHolder, position: Int) {
        val bank = banks[position]
        // The inflated item_bank root is used as the TextView itself, so a layout with another
        // root type throws ClassCastException here.
        val name = holder.itemView as TextView
        name.text = bank.title
        name.isSelected = position == selected
        name.setOnClickListener {
            val previous = selected
            // This is read at click time, so a row that moved since binding reports its current
            // position.
            selected = holder.adapterPosition
            // Rebinding the previous row clears its mark. For example, tapping row 3 while row 1
            // is selected rebinds rows 1 and 3. The step is skipped before the first selection.
            if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
            notifyItemChanged(selected)
            listener?.onBankSelected(bank, selected)
        }
    }

    class BankHolder(view: View) : RecyclerView.ViewHolder(view)
}
