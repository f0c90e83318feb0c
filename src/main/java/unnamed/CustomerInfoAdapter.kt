package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.customerenquiry.BCustInfo

/**
 * The blacklisted accounts of the searched ID, one row each: customer number, name, account and
 * status once loaded (a row still loading shows its progress). A click on a row hands its customer
 * number to [onItemClick]; a click on a row whose details are still missing also goes to
 * [onMissingInfoClick].
 */
class CustomerInfoAdapter(
    private val layoutId: Int,
    initialItems: List<BCustInfo>,
    private val onItemClick: (String) -> Unit,
    private val onMissingInfoClick: (String) -> Unit
) : RecyclerView.Adapter<CustomerInfoAdapter.CustomerInfoViewHolder>() {

    private val items: MutableList<BCustInfo> = initialItems.toMutableList()

    /** Replaces the rows; the caller notifies the change. */
    fun updateItems(newItems: List<BCustInfo>) {
        items.clear()
        items.addAll(newItems)
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    class CustomerInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: BCustInfo, onItemClick: (String) -> Unit, onMissingInfoClick: (String) -> Unit) {
            itemView.findViewById<TextView>(R.id.tvCustomerNumber).text = item.customerNumber
            itemView.findViewById<TextView>(R.id.tvCustomerName).text = item.customerName ?: "-"
            itemView.findViewById<TextView>(R.id.tvAccountNo).text = item.accountNo ?: "-"
            itemView.findViewById<TextView>(R.id.tvStatus).text = item.status ?: "-"
            itemView.findViewById<ProgressBar>(R.id.progressCustomerInfo).visibility =
                if (item.isLoading) View.VISIBLE else View.GONE
            itemView.setOnClickListener {
                val number = item.customerNumber ?: return@setOnClickListener
                onItemClick(number)
                if (item.customerName == null) onMissingInfoClick(number)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerInfoViewHolder =
        CustomerInfoViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: CustomerInfoViewHolder, position: Int) {
        holder.bind(items[position], onItemClick, onMissingInfoClick)
    }

    override fun getItemCount(): Int = items.size
}
