/*
 * RecyclerView adapter that shows each price in a price list as a radio button and passes the
 * clicked entry to a listener. getItemCount is zero until setData supplies a list. Each bind
 * recomputes the checked state from selectedPrice by comparing prices, and checking one row's
 * group clears the group checked before it, so one row stays checked.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.adapter.price_list.PriceViewHolder
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceList

class PriceListAdapter2 : RecyclerView.Adapter<PriceViewHolder>() {

    private var priceList: BuyDolPriceList? = null
    /**
     * Last RadioGroup that reported a check change; it is cleared when a different group is
     * checked.
     */
    private var selectedRadioGroup: RadioGroup? = null
    private var listener: ValueConsumer<BuyDolPriceList.PriceListData>? = null
    private var selectedPrice: BuyDolPriceList.PriceListData? = null

    fun setData(
        priceList: BuyDolPriceList,
        listener: ValueConsumer<BuyDolPriceList.PriceListData>
    ) {
        this.listener = listener
        this.priceList = priceList
    }

    override fun getItemCount(): Int {
        return priceList?.priceListData?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.price_list_item, parent, false)
        return PriceViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {

        holder.radioButton.text =
            priceList?.priceListData!![position].price.toString()

        holder.radioGroup.setOnCheckedChangeListener { r, _ ->
            handleCheckedChange(r, position)
        }

        // Matches by price value, not by object; false when nothing has been selected.
        holder.radioButton.isChecked =
            selectedPrice?.let { it.price == priceList?.priceListData!![position].price } ?: false

        holder.radioButton.setOnClickListener {
            handleItemClick(position, it)
        }
        holder.radioButton.tag = position
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPrice(selectedPrice: BuyDolPriceList.PriceListData) {
        this.selectedPrice = selectedPrice
        // Rebinds every row so each recomputes its checked state from the new selection.
        notifyDataSetChanged()
    }


    /**
     * Save reference of last checked RadioGroup and clear it
     */
    private fun handleCheckedChange(r: RadioGroup?, position: Int) {
        // Clears the earlier group only when it exists and differs from r, then remembers r.
        if (selectedRadioGroup != r && selectedRadioGroup != null) {
            selectedRadioGroup!!.clearCheck()
        }
        selectedRadioGroup = r
    }

    private fun handleItemClick(position: Int, view: View) {
        listener?.accept(
            priceList?.priceListData!![position]
        )
    }
}
