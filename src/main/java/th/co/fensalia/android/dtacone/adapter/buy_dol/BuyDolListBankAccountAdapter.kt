package th.co.fensalia.android.dtacone.adapter.buy_dol

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolDirectAccounts
import th.co.fensalia.android.dtacone.model.buy_dol.DirectAccount

/**
 * The shop's linked bank accounts on the Buy-DOL bank-account tab, one row each (the name it gave
 * the account and the account); the tapped row is the account the charge is drawn from. The list
 * is the one the tab holds, so refilling it and notifying shows the new accounts.
 */
class BuyDolListBankAccountAdapter(
    private val directAccounts: BuyDolDirectAccounts,
    private val context: Context
) : RecyclerView.Adapter<BuyDolListBankAccountAdapter.AccountHolder>() {

    private var selected = RecyclerView.NO_POSITION
    private var selectedAccount: DirectAccount? = null

    /** The tapped account, or null while none is (or the list changed under it). */
    fun getSelectedAccount(): DirectAccount? =
        directAccounts.accounts?.getOrNull(selected)?.takeIf { it === selectedAccount }

    override fun getItemCount(): Int = directAccounts.accounts?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountHolder =
        AccountHolder(LayoutInflater.from(context).inflate(R.layout.item_bank, parent, false))

    override fun onBindViewHolder(holder: AccountHolder, position: Int) {
        val account = directAccounts.accounts?.get(position) ?: return
        val name = holder.itemView as TextView
        name.text = listOfNotNull(account.aliasBankName, account.accountPayment).joinToString(" ")
        name.isSelected = position == selected && account === selectedAccount
        name.setOnClickListener {
            val previous = selected
            selected = holder.adapterPosition
            selectedAccount = directAccounts.accounts?.getOrNull(selected)
            if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
            notifyItemChanged(selected)
        }
    }

    class AccountHolder(view: View) : RecyclerView.ViewHolder(view)
}
