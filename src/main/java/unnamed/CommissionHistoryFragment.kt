/*
 * Builds its whole list in code, with no layout file: a RecyclerView with a private adapter whose
 * rows are three stacked TextViews. The periods come from the arguments bundle that newInstance
 * fills, and the history getter reads them again on every access. A tapped period is turned into a
 * status and handed to CommissionDetailFragment through the host activity, which must be an
 * RtrCommissionHistoryActivity.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.model.rtr_performance.CommissionSumaryCollection
import th.co.fensalia.android.dtacone.view.activity.report.RtrCommissionHistoryActivity

/**
 * The shop's commission periods, latest first, as the commission report handed them over: period,
 * amount and the day it was paid. A period opens its detail (CommissionDetailFragment); a period
 * with a payment date is paid, one without is still in progress.
 */
class CommissionHistoryFragment : BaseFragment() {

    override fun getScreenName(): String = "Commission history"

    /**
     * If the bundle has no list under ARG_HISTORY, the screen shows an empty list. A fragment with
     * no arguments bundle at all still throws from requireArguments.
     */
    private val history: List<CommissionSumaryCollection>
        get() = requireArguments().getParcelableArrayList<CommissionSumaryCollection>(ARG_HISTORY).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = HistoryAdapter(history) { openDetail(it) }
        return list
    }

    private fun openDetail(period: CommissionSumaryCollection) {
        // A null or empty paidDate gives "In-Progress", so a date of "" counts as unpaid. A null
        // periodValue is passed on as an empty string, and the activity cast throws under any
        // other host.
        val status = if (period.paidDate.isNullOrEmpty()) "In-Progress" else "Paid"
        (requireActivity() as RtrCommissionHistoryActivity).showFragment(
            CommissionDetailFragment.newInstance(period, period.periodValue ?: "", status, false, null))
    }

    private class HistoryAdapter(
        private val items: List<CommissionSumaryCollection>,
        private val onClick: (CommissionSumaryCollection) -> Unit
    ) : RecyclerView.Adapter<HistoryAdapter.Holder>() {

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(parent.context)

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            // The label and value are joined by a space, so label "Period" with value "Jan" shows
            // "Period Jan". With no label only the value shows, and with neither the row is empty.
            // A label with no value leaves a trailing space.
            holder.period.text = item.periodLabel?.let { "$it ${item.periodValue ?: ""}" } ?: (item.periodValue ?: "")
            holder.amount.text = AmountFormatter.format(item.totalAmount)
            holder.paid.text = item.paidDate ?: ""
            // The listener is set on every bind, so a recycled row opens the period it now shows.
            holder.itemView.setOnClickListener { onClick(item) }
        }

        /**
         * Each row's view is created here rather than inflated. Its MATCH_PARENT width makes every
         * row span the list.
         */
        class Holder(context: Context) : RecyclerView.ViewHolder(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }) {
            val period = TextView(context)
            val amount = TextView(context)
            val paid = TextView(context)

            // The children are added in this order, so the row reads top to bottom: period,
            // amount, paid date.
            init {
                (itemView as LinearLayout).apply { addView(period); addView(amount); addView(paid) }
            }
        }
    }

    companion object {
        private const val ARG_HISTORY = "ARG_HISTORY"

        /**
         * The list must be an ArrayList because Bundle.putParcelableArrayList only takes one.
         */
        @JvmStatic
        fun newInstance(history: ArrayList<CommissionSumaryCollection>): CommissionHistoryFragment =
            CommissionHistoryFragment().apply { arguments = Bundle().apply { putParcelableArrayList(ARG_HISTORY, history) } }
    }
}
