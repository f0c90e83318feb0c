/*
 * RecyclerView adapter that shows one row per SuspendInfo, inflating the layout id passed in. Each
 * holder fills three text views: the code and name, a reformatted resume date, and the cause.
 * Dates arrive as year-month-day with 24-hour time and are shown as day/month/year with the same
 * time.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.customerenquiry.SuspendInfo

class SuspendInfoAdapter(
    private val idLayout: Int,
    private val items: List<SuspendInfo>
) : RecyclerView.Adapter<SuspendInfoAdapter.SuspendInfoViewHolder>() {
    class SuspendInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n", "SimpleDateFormat")
        fun bind(item: SuspendInfo) {
            // The layout passed to the adapter must contain these three ids, or setting text
            // fails.
            val tvName = itemView.findViewById<TextView>(R.id.tv_name)
            val tvTime = itemView.findViewById<TextView>(R.id.tv_time)
            val tvCause = itemView.findViewById<TextView>(R.id.tv_cause)
            // Starts at the current time, which is shown when resumeDate is empty.
            val cal = Calendar.getInstance()
            var rawResumeDate: String? = null
            // New formatters are made on each bind, so no SimpleDateFormat is shared between
            // calls.
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val sf = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
            if (item.resumeDate.isNotEmpty()) try {
                cal.time = formatter.parse(item.resumeDate)
            } catch (e: ParseException) {
                // An unparseable value is displayed as received.
                rawResumeDate = item.resumeDate
            }
            tvName.text = item.code + " - " + item.name
            tvTime.text =
                itemView.context.getString(R.string.susp_resume_date) + ": " + (rawResumeDate ?: sf.format(cal.time))
            tvCause.text =
                itemView.context.getString(R.string.susp_cause) + ": " + item.cause
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuspendInfoViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(idLayout, parent, false)
        return SuspendInfoViewHolder(view)
    }

    override fun onBindViewHolder(holder: SuspendInfoViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size
}
