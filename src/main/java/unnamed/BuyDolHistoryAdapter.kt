/*
 * RecyclerView adapter with one row per charge of a single BuyDolHistoryTransaction. Each row is
 * inflated from item_buy_dol_history and bound with the charge, the host activity and an optional
 * item listener.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.adapter.buy_dol.view_holder.BuyDolHistoryViewHolder
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolHistoryTransaction
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolResponseCharge

class BuyDolHistoryAdapter(private val activity: Activity) : RecyclerView.Adapter<BuyDolHistoryViewHolder>() {

	private var transaction: BuyDolHistoryTransaction? = null
	private var listener: ItemListener<BuyDolResponseCharge>? = null

	/**
	 * Only stores the transaction and makes no notify call, so the caller must refresh the list
	 * itself.
	 */
	fun setTransaction(historyTransaction: BuyDolHistoryTransaction) {
		this.transaction = historyTransaction
	}

	override fun getItemCount(): Int {
		// A null transaction or a null charges list gives zero rows.
		return transaction?.charges?.size ?: 0
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuyDolHistoryViewHolder {
		return BuyDolHistoryViewHolder(
			LayoutInflater.from(parent.context).inflate(R.layout.item_buy_dol_history, parent, false)
		)
	}

	override fun onBindViewHolder(holder: BuyDolHistoryViewHolder, position: Int) {
		// The listener is still null here if setListener was not called before binding.
		holder.bind(transaction?.charges?.get(position), activity, listener)
	}

	fun setListener(listener: ItemListener<BuyDolResponseCharge>) {
		this.listener = listener
	}
}
