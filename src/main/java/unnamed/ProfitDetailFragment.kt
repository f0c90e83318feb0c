/*
 * Shows the profit report of one period from the values newInstance puts into the arguments.
 * onViewCreated reads the same keys back into four text views and fills the list from the report.
 * Each key appears once in the companion, so both sides stay in step.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.rtr_performance.ProfitDetailReport

/**
 * The profit report of one period in detail: the report card's caption and profit, the month it
 * covers, the labels the card showed, and a row per product (ProfitDetailAdapter2, expandable to
 * its sub-products). The report comes from the card that opened the screen.
 */
class ProfitDetailFragment : BaseFragment() {

    override fun getScreenName(): String = "ProfitReportDetail"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profit_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws IllegalStateException if the fragment was made without arguments, that is, not
        // through newInstance.
        val args = requireArguments()
        view.findViewById<TextView>(R.id.tvProfitCaption).text = args.getString(ARG_CAPTION)
        view.findViewById<TextView>(R.id.tvProfitAmount).text = args.getString(ARG_PROFIT)
        view.findViewById<TextView>(R.id.tvProfitMonthly).text = args.getString(ARG_MONTHLY_CAPTION)
        view.findViewById<TextView>(R.id.tvProfitLabels).text = args.getString(ARG_LABELS)
        // May be null. The list then falls back to empty instead of failing.
        val report = args.getParcelable<ProfitDetailReport>(ARG_REPORT)
        view.findViewById<RecyclerView>(R.id.rvProfitDetail).apply {
            layoutManager = LinearLayoutManager(context)
            // Builds a new ArrayList, so the adapter gets its own list rather than the report's
            // list.
            adapter = ProfitDetailAdapter2(ArrayList(report?.data ?: emptyList()))
        }
    }

    companion object {
        /**
         * These keys are shared by newInstance and onViewCreated. Renaming one on only one side
         * makes getString return null, which leaves that text blank.
         */
        private const val ARG_CAPTION = "LABEL"
        private const val ARG_PROFIT = "PROFIT"
        private const val ARG_MONTHLY_CAPTION = "MONTHLY_LABEL"
        private const val ARG_LABELS = "LABELDISPLAY"
        private const val ARG_REPORT = "PROFITDETAILREPORT"

        fun newInstance(caption: String, profit: String, monthlyCaption: String, labelsDisplay: String,
                        report: ProfitDetailReport): ProfitDetailFragment {
            val fragment = ProfitDetailFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_CAPTION, caption)
                putString(ARG_PROFIT, profit)
                putString(ARG_MONTHLY_CAPTION, monthlyCaption)
                putString(ARG_LABELS, labelsDisplay)
                putParcelable(ARG_REPORT, report)
            }
            return fragment
        }
    }
}
