/*
 * Shows a list of BSubsInfo rows in a RecyclerView, each inflated from layoutId. That layout must
 * contain the four text views bind looks up by id. The number is normalized, then masked with
 * "999-999-9999", and the status code picks both the label and its color, so the two always agree.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.customerenquiry.BSubsInfo
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class SubscriptionListAdapter(
    private val layoutId: Int,
    private val items: List<BSubsInfo>
) : RecyclerView.Adapter<SubscriptionListAdapter.SubscriptionViewHolder>() {

    override fun onBindViewHolder(
        holder: SubscriptionListAdapter.SubscriptionViewHolder,
        position: Int
    ) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SubscriptionListAdapter.SubscriptionViewHolder {
        // Passing the parent supplies layout params, and attachToRoot false leaves attaching to
        // the RecyclerView.
        val v = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return SubscriptionViewHolder(v)
    }

    override fun getItemCount(): Int = items.count()


    class SubscriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Views are looked up again on every bind; a layout lacking any of the four ids makes the
        // assignment throw.
        fun bind(item: BSubsInfo) = with(itemView) {
            findViewById<DtacFontTextView>(R.id.tvDisplayNumber).text =
                StringUtils.applyMask(PhoneNumberFormatter.normalize(item.number), "999-999-9999")
            findViewById<DtacFontTextView>(R.id.tvPackageName).text = item.packageName
            findViewById<DtacFontTextView>(R.id.tvActivateDate).text = item.activateDate
            // Status comparisons are exact: "C" picks the second text and color, while "s" or "X"
            // falls to the last pair.
            findViewById<DtacFontTextView>(R.id.tvStatus).apply {
                text = context.getString(getStatusText(item.status))
                setTextColor(ContextCompat.getColor(context, getStatusColor(item.status)))
            }
        }

        // String resource for the status code: "S", "C" or anything else
        private fun getStatusText(status: String): Int =
            if (status == "S") 2131886213 else if (status == "C") 2131886212 else 2131886211

        // Color resource for the status code: "S", "C" or anything else
        private fun getStatusColor(status: String): Int =
            if (status == "S") 2131100029 else if (status == "C") 2131099828 else 2131099747
    }
}
