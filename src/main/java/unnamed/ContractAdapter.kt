package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.customerenquiry.ContractItem

/**
 * The device contracts of the enquired subscriber (the device summary's two lists): each row shows
 * the number and, per device, its model, contract dates, remaining period, discount and status.
 * Rows of a clickable list tell the listener which contract was picked (a device sale on it).
 */
class ContractAdapter(
    private val items: List<ContractItem>?,
    private val clickable: Boolean = false,
    private val listener: ContractClickListener? = null
) : RecyclerView.Adapter<ContractAdapter.ContractViewHolder>() {

    interface ContractClickListener {
        fun onContractClicked(contractItem: ContractItem)
    }

    class ContractViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val subscriberNo: TextView = view.findViewById(R.id.tvContractSubscriberNo)
        val info: TextView = view.findViewById(R.id.tvContractInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContractViewHolder =
        ContractViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_device_contract, parent, false))

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: ContractViewHolder, position: Int) {
        val item = items?.get(position) ?: return
        holder.subscriberNo.text = item.subscriberNo.orEmpty()
        holder.info.text = item.info.orEmpty().joinToString("\n") { info ->
            listOfNotNull(
                info.model,
                listOfNotNull(info.contractStartDate, info.contractEndDate).joinToString(" - ").ifEmpty { null },
                info.remainingPeriod?.let { "$it / ${info.contractPeriod.orEmpty()}" },
                info.discount,
                info.status
            ).joinToString("  ")
        }
        if (clickable && listener != null) {
            holder.itemView.setOnClickListener { listener.onContractClicked(item) }
        } else {
            holder.itemView.setOnClickListener(null)
        }
    }
}
