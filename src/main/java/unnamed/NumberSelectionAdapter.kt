package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.adapter.number_selection.NumberSelectionViewHolder
import th.co.fensalia.android.dtacone.model.prepaid.NumberSelectionResponse

/**
 * The numbers a prepaid SIM may be registered with, one card each; a tapped card reports its
 * number through the shared [NumberSelectionViewModel].
 */
class NumberSelectionAdapter(
    private val numberSelectionViewModel: NumberSelectionViewModel
) : RecyclerView.Adapter<NumberSelectionViewHolder>() {

    private var numbers: List<NumberSelectionResponse> = emptyList()

    /** A null list shows no numbers. */
    fun setNumbers(numbers: List<NumberSelectionResponse>?) {
        this.numbers = numbers ?: emptyList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberSelectionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_number_selection, parent, false)
        return NumberSelectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: NumberSelectionViewHolder, position: Int) {
        holder.bindNumber(numbers[position], numberSelectionViewModel)
    }

    override fun getItemCount(): Int = numbers.size
}
