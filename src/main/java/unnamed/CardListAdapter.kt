package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.adapter.buy_dol.view_holder.BuyDolCreditViewHolder
import th.co.fensalia.android.dtacone.model.buy_dol.CreditCard

/**
 * The retailer's saved cards on the Buy-DOL card screen. Tapping a row selects that card (one at a
 * time) and hands it to the item listener; the delete icon hands the listener the account code,
 * the card token, the row and the masked number to confirm the delete with.
 */
class CardListAdapter(
    private val itemListener: ItemListener<CreditCard>,
    private val deleteListener: TwoValueListener<String>,
    private val accountCode: String?,
    private val cards: List<CreditCard>,
    private val context: Context
) : RecyclerView.Adapter<BuyDolCreditViewHolder>() {

    private var selected = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuyDolCreditViewHolder =
        BuyDolCreditViewHolder(LayoutInflater.from(context).inflate(R.layout.item_buy_dol_credit_card, parent, false))

    override fun getItemCount(): Int = cards.size

    override fun onBindViewHolder(holder: BuyDolCreditViewHolder, position: Int) {
        val card = cards[position]
        val number = "**** **** **** ${card.lastDigits ?: ""}"
        holder.tvCreditNumber.text = number
        holder.tvName.text = card.name
        holder.ivCardType.setImageResource(brandIcon(card.brand))
        holder.rdb.isChecked = position == selected
        val select = {
            val row = holder.adapterPosition
            if (row != RecyclerView.NO_POSITION) {
                val previous = selected
                selected = row
                if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
                notifyItemChanged(row)
                itemListener.onItemSelected(cards[row])
            }
        }
        holder.creditCardView.setOnClickListener { select() }
        holder.rdb.setOnClickListener { select() }
        holder.ivDelete.setOnClickListener {
            val row = holder.adapterPosition
            if (row != RecyclerView.NO_POSITION) {
                deleteListener.onValuesChanged(accountCode ?: "", cards[row].cardToken ?: "", row, number)
            }
        }
    }

    private fun brandIcon(brand: String?): Int = when (brand?.lowercase()) {
        "visa" -> R.drawable.ic_visa
        "mastercard" -> R.drawable.ic_mastercard
        "jcb" -> R.drawable.ic_jcb
        else -> R.drawable.ic_default_card
    }
}
