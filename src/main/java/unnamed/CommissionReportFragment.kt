/*
 * Shows a retailer commission summary and opens the commission history. Two injected presenters,
 * attached in onAttach, call back into the View2 methods. Each summary or error callback leaves
 * just one of three panels visible (summary scroll view, load-error panel, history prompt panel)
 * and hides the other two. A loaded history goes straight to a new activity instead. A summary
 * load starts from setUserVisibleHint, from setupViews when that hint came before the fragment was
 * added, or from the reload button. The presenters attach before the view exists, so the summary
 * and error callbacks return early while there is no view.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.rtr_performance.CommissionHistoryCollection
import th.co.fensalia.android.dtacone.model.rtr_performance.CommissionSumaryCollection
import th.co.fensalia.android.dtacone.presenter.reports.RtrCommissionHistoryPresenter
import th.co.fensalia.android.dtacone.presenter.reports.RtrSummaryCommissionPresenter
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity
import th.co.fensalia.android.dtacone.view.activity.report.RtrCommissionHistoryActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class CommissionReportFragment : BaseFragment(),
    RtrSummaryCommissionPresenter.View2,
    RtrCommissionHistoryPresenter.View2 {

    lateinit var rtrSummaryCommissionPresenter: RtrSummaryCommissionPresenter

    lateinit var rtrCommissionHistoryPresenter: RtrCommissionHistoryPresenter

    private lateinit var payByCommissionAdapter: PayByCommissionAdapter

    /**
     * Set true when a load is started from a visible hint, not when a result arrives. setupViews
     * skips its deferred load while it is true.
     */
    private var summaryLoaded = false
    /**
     * True only after a visible hint that came while the fragment was not added, so no load could
     * start then. setupViews starts that load once the view exists.
     */
    private var pendingLoad = false
    /**
     * Set by every visible hint. A hidden hint clears the other two flags only once this is set,
     * so a hidden hint before any visible one changes nothing.
     */
    private var visibilityChecked = false

    /**
     * A loaded history is not shown in this fragment; openHistory hands it to the history
     * activity.
     */
    override fun onCommissionHistoryLoaded(commissionReport: List<CommissionHistoryCollection>) {
        openHistory(commissionReport)
    }

    override fun getScreenName(): String? {
        return "Commission Report"
    }


    /**
     * Fills the header and values, then builds a new adapter from payByCommissionList to replace
     * the empty one from setupAdapter. It ends with only the summary panel visible.
     */
    override fun onSummaryLoaded(commissionReport: CommissionSumaryCollection){
        if (view == null) return
        bindSummaryHeader(commissionReport)
        bindSummaryValues(commissionReport)

        payByCommissionAdapter= PayByCommissionAdapter(commissionReport.payByCommissionList)
        // A result that arrives after the view is destroyed is dropped above, as in the error
        // callbacks below.
        val rvPayBySubCommission2: RecyclerView = view!!.findViewById(ViewIds.rvPayBySubCommission)
        // The layout manager and item animator set in setupAdapter stay on the list; only the
        // adapter is swapped.
        rvPayBySubCommission2.setAdapter(payByCommissionAdapter)
        payByCommissionAdapter.notifyDataSetChanged()

        view!!.findViewById<ConstraintLayout>(ViewIds.errorCannotLoadContaner).makeGone()
        view!!.findViewById<ConstraintLayout>(ViewIds.gotoLoadHistoryContainer).makeGone()
        view!!.findViewById<NestedScrollView>(ViewIds.nsvSummaryCommissionContainer).makeVisible()

    }

    /**
     * The message is not shown; only the load-error panel is left visible.
     */
    override fun onSummaryError(message: String) {
        if (view == null) return
        view!!.findViewById<ConstraintLayout>(ViewIds.gotoLoadHistoryContainer).makeGone()
        view!!.findViewById<NestedScrollView>(ViewIds.nsvSummaryCommissionContainer).makeGone()
        view!!.findViewById<ConstraintLayout>(ViewIds.errorCannotLoadContaner).makeVisible()
    }



    /**
     * Leaves only the history prompt panel visible, where onSummaryError leaves the load-error
     * panel.
     */
    override fun onHistoryError() {
        if (view == null) return
        view!!.findViewById<ConstraintLayout>(ViewIds.errorCannotLoadContaner).makeGone()
        view!!.findViewById<NestedScrollView>(ViewIds.nsvSummaryCommissionContainer).makeGone()
        view!!.findViewById<ConstraintLayout>(ViewIds.gotoLoadHistoryContainer).makeVisible()
    }

    /**
     * Nothing is shown when the fragment has no fragment manager, for example once it is detached.
     */
    override fun onHistoryDialogError(message: String) {
        MessageDialogFragment.newInstance(message).apply {
            this@CommissionReportFragment.fragmentManager?.also {
                show(it, null)
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection must come first: both presenters are lateinit, and reading them before inject
        // throws.
        Injector.get(activity, ReportComponent::class.java)
                .inject(this)

        rtrSummaryCommissionPresenter.attachView(this)
        rtrCommissionHistoryPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_summary_commission_report, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAdapter()
        setupViews()
    }


    /**
     * Handles three cases. Visible and added starts the load now; the result is dropped if the
     * view is not created yet. Visible but not added sets pendingLoad for setupViews. Hidden after
     * an earlier visible hint clears both load flags. Example: the true hint arrives before
     * attach, so pendingLoad becomes true, and onViewCreated later calls setupViews, which starts
     * the load.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && isAdded) {
            summaryLoaded = true
            pendingLoad = false
            visibilityChecked = true

            reloadSummary()
        } else if (isVisibleToUser) {
            summaryLoaded = false
            pendingLoad = true
            visibilityChecked = true
        } else if (!isVisibleToUser && visibilityChecked) {
            pendingLoad = false
            summaryLoaded = false


        }

    }


    /**
     * The cast throws when the host is not a HomeActivity or the fragment has no activity.
     */
    val homeActivity: HomeActivity
        get() = activity as HomeActivity

    fun reloadHistory() {
        rtrCommissionHistoryPresenter.loadCommissionHistory()
    }


    fun reloadSummary() = rtrSummaryCommissionPresenter.loadSummary()



    /**
     * The list is copied into an ArrayList because putParcelableArrayListExtra takes only that
     * type.
     */
    fun openHistory(commissionReport: List<CommissionHistoryCollection>) {
        Intent(homeActivity, RtrCommissionHistoryActivity::class.java).apply {
            putParcelableArrayListExtra("COMMISSION_HISTORY_COLLECTION", commissionReport.toCollection(
                ArrayList()))
            startActivity(this)
        }
    }


    /**
     * Runs from onViewCreated, so view is set. An empty adapter is attached first so the list is
     * ready before any summary arrives.
     */
    fun setupAdapter() {
        payByCommissionAdapter= PayByCommissionAdapter(emptyList())

        val rvPayBySubCommission: RecyclerView = view!!.findViewById(ViewIds.rvPayBySubCommission)
        val rvPayByCommLayout = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        rvPayBySubCommission.apply {
            adapter = payByCommissionAdapter
            layoutManager = rvPayByCommLayout
            itemAnimator = ListItemAnimator()
        }
    }


    /**
     * All three panels start hidden, so the screen stays blank until the first callback.
     * btnLoadHistory and btnReloadHistory both start the same history load.
     */
    fun setupViews() {



        view!!.findViewById<DtacFontTextView>(ViewIds.tvTitle).text = getString(R.string.text_commission_report)

        view!!.findViewById<ConstraintLayout>(ViewIds.btnReloadSummary).setOnClickListener {
            reloadSummary()
        }

        view!!.findViewById<ConstraintLayout>(ViewIds.btnLoadHistory).setOnClickListener {
            reloadHistory()
        }

        view!!.findViewById<ConstraintLayout>(ViewIds.btnReloadHistory).setOnClickListener {
            reloadHistory()
        }

        view!!.findViewById<ConstraintLayout>(ViewIds.errorCannotLoadContaner).makeGone()
        view!!.findViewById<ConstraintLayout>(ViewIds.gotoLoadHistoryContainer).makeGone()
        view!!.findViewById<NestedScrollView>(ViewIds.nsvSummaryCommissionContainer).makeGone()

        // Runs the load that setUserVisibleHint deferred because the fragment was not yet added.
        if (!summaryLoaded && pendingLoad) reloadSummary()


    }

    /**
     * Callers must have a view; onSummaryLoaded checks for one before calling this.
     */
    fun bindSummaryValues(commissionSumary: CommissionSumaryCollection) {
        view!!.findViewById<DtacFontTextView>(ViewIds.tvCommissionLabel).text = commissionSumary.commissionLabel
        view!!.findViewById<DtacFontTextView>(ViewIds.tvCommissionValue).text = commissionSumary.commissionValue

        view!!.findViewById<DtacFontTextView>(ViewIds.tvSubCommissionLabel).text = commissionSumary.subCommissionLabel
        view!!.findViewById<DtacFontTextView>(ViewIds.tvSubCommissionValue).text = commissionSumary.subCommissionValue

        view!!.findViewById<DtacFontTextView>(ViewIds.tvExtraLabel).text = commissionSumary.extraLabel
        view!!.findViewById<DtacFontTextView>(ViewIds.tvExtraValue).text = commissionSumary.extraValue

        view!!.findViewById<DtacFontTextView>(ViewIds.tvTotalAmount).text = commissionSumary.totalAmount
    }

    fun bindSummaryHeader(summary: CommissionSumaryCollection) {
        view!!.findViewById<DtacFontTextView>(ViewIds.tvSummaryTitle).text = summary.summaryTitle
        // The header shows the same totalAmount that bindSummaryValues puts in tvTotalAmount.
        view!!.findViewById<DtacFontTextView>(ViewIds.tvTotalAmountHeader).text = summary.totalAmount
        view!!.findViewById<DtacFontTextView>(ViewIds.tvPeriodLabel).text = summary.periodLabel
        view!!.findViewById<DtacFontTextView>(ViewIds.tvPeriodValue).text = summary.periodValue
    }



    companion object {


        fun newInstance(): CommissionReportFragment {
            return CommissionReportFragment()
        }


    }
}
