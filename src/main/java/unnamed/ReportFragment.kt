/*
 * Loads a profit summary through a presenter, fills a horizontal pager with its entries, jumps to
 * the last entry, and binds the centered entry's profit labels, neighbour labels, commission list
 * and, on the last page only, the campaign block. Tapping the total asks a second presenter for
 * the period detail and then opens the detail screen. Tapping a commission either asks the parent
 * to switch tabs or loads a commission summary and opens the history screen. The report and
 * currentPosition are shared by every bind and open step, so showSummary must have run before any
 * of them. Presenters are attached in onAttach and detached in onDestroy.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.rtr_performance.CommissionSumaryCollection
import th.co.fensalia.android.dtacone.model.rtr_performance.ProfitDetailReport
import th.co.fensalia.android.dtacone.model.rtr_performance.ProfitSummaryReport
import th.co.fensalia.android.dtacone.presenter.reports.DetailProfitReportPresenter
import th.co.fensalia.android.dtacone.presenter.reports.RtrSummaryCommissionPresenter
import th.co.fensalia.android.dtacone.presenter.reports.SummaryProfitReportPresenter
import th.co.fensalia.android.dtacone.view.activity.campaign.CampaignActivity
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity
import th.co.fensalia.android.dtacone.view.activity.report.RtrCommissionHistoryActivity
import th.co.fensalia.android.dtacone.view.activity.report.RtrProfitReportDetailActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class ReportFragment : BaseFragment(), SummaryProfitReportPresenter.SummaryProfitReportView,
        RtrSummaryCommissionPresenter.CommissionView, DetailProfitReportPresenter.DetailView,
        CommissionAdapter.Callback {
    /**
     * Each presenter reports back through this fragment's view interfaces, so their results land
     * in the override methods further down.
     */
    @Inject lateinit var summaryProfitReportPresenter : SummaryProfitReportPresenter
    @Inject lateinit var detailProfitReportPresenter: DetailProfitReportPresenter
    @Inject lateinit var rtrSummaryCommissionPresenter: RtrSummaryCommissionPresenter
    @Inject lateinit var  helper: AppConfig2
    /**
     * Set only in showSummary. Because it is lateinit, any read before the first successful load
     * throws, for example a tap on totalProfitContainer while the first request is still running.
     */
    private lateinit var profitSummaryReport: ProfitSummaryReport
    private lateinit var profitSummaryAdapter: ProfitSummaryAdapter
    private lateinit var commissionAdapter: CommissionAdapter
    /**
     * These four fields carry the tapped commission's details from saveCommissionState to
     * openCommissionHistory, because that presenter callback receives only the summary collection.
     */
    private var hasPdf = false
    /**
     * wasVisibleToUser is true only when the visible hint arrived while resumed. pendingLoad is
     * true when it arrived earlier, so setupViews performs the load instead.
     */
    private var wasVisibleToUser = false
    private var pendingLoad = false
    private var visibilityChanged = false
    /**
     * Index into profitSummaryReport.data of the centered page. It is written by scrollToLast and
     * by the pager's item-changed listener.
     */
    private var currentPosition: Int = 0
    /**
     * Passed to ProfitSummaryAdapter once in setupViews. After that it is only cleared and
     * refilled in place, each time followed by notifyDataSetChanged.
     */
    private val summaryData = ArrayList<ProfitSummaryReport.Data>()
    /**
     * Holds the commissions of the current page only. bindPage replaces it on every page change.
     */
    private val commissionData = ArrayList<ProfitSummaryReport.Data.Commission>()
    private var periodDate = ""
    private var paidStatus = ""
    private var paidErrorMessage = ""

    /**
     * Assigned only through newInstance. A fragment the system recreates with the default
     * constructor leaves it uninitialized, which is why notifyParentOfCommission checks
     * isInitialized and falls back.
     */
    private lateinit var parentFragment: ReportHomeFragment

    companion object {
        private fun setParentFragment(fragment: ReportFragment, parent: ReportHomeFragment) {
            fragment.parentFragment = parent
        }

        /**
         * The arguments bundle is empty. The parent link is passed by reference, not through
         * arguments.
         */
        fun newInstance(parent: ReportHomeFragment): ReportFragment {
            val fragment = ReportFragment()
            setParentFragment(fragment, parent)
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_report, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is the one openCampaignActivity uses, so an OK result from the campaign
        // screen reloads the report. Other codes and results are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadReport()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Drives lazy loading when the fragment sits in a pager that reports page visibility through
     * this hint.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Visible and resumed loads now. Visible but not yet resumed defers to setupViews through
        // pendingLoad. Hidden after having been shown clears both flags. A hidden hint before any
        // visible one changes nothing.
        when {
            isVisibleToUser && isResumed -> {
                wasVisibleToUser = true
                pendingLoad = false
                visibilityChanged = true
                loadReport()
            }

            isVisibleToUser -> {
                wasVisibleToUser = false
                pendingLoad = true
                visibilityChanged = true
            }

            !isVisibleToUser && visibilityChanged -> {
                pendingLoad = false
                wasVisibleToUser = false
            }
        }
    }

    override fun onDestroy() {
        summaryProfitReportPresenter.detachView()
        rtrSummaryCommissionPresenter.detachView()
        detailProfitReportPresenter.detachView()
        super.onDestroy()
    }

    override fun getScreenName(): String {
        return "RtrProfitReportFragment"
    }

    private fun setupViews() {
        // context!! throws if the fragment is not attached. That holds here because the method
        // runs from onViewCreated.
        val typeFace = FontUtils.getFont(context!!, R.font.db_heaventmodified)
        requireView().findViewById<Button>(R.id.retryButton).typeface = typeFace

        profitSummaryAdapter = ProfitSummaryAdapter(summaryData)
        val profitPager = requireView().findViewById<DiscreteScrollView>(R.id.profitPager)
        profitPager.setOrientation(DSVOrientation.HORIZONTAL)
        profitPager.adapter = profitSummaryAdapter
        profitPager.setItemTransitionTimeMillis(150)
        // Pages off center shrink to 80% scale, and a page change animates over 150 ms.
        profitPager.setItemTransformer(ScaleTransformer.Builder().setMinScale(0.8F).build())

        commissionAdapter = CommissionAdapter(commissionData, this)
        val commissionRecyclerView = requireView().findViewById<RecyclerView>(R.id.commissionListContainer)
        commissionRecyclerView.layoutManager = LinearLayoutManager(commissionRecyclerView.context, LinearLayoutManager.VERTICAL, false)
        commissionRecyclerView.isNestedScrollingEnabled = false
        commissionRecyclerView.adapter = commissionAdapter

        requireView().findViewById<ImageView>(R.id.ivNext).setOnClickListener { scrollToNext() }
        requireView().findViewById<ImageView>(R.id.ivPrev).setOnClickListener { scrollToPrevious() }
        requireView().findViewById<ConstraintLayout>(R.id.totalProfitContainer).setOnClickListener { openDetailReport() }
        requireView().findViewById<ConstraintLayout>(R.id.campaignContainer).setOnClickListener { openCampaignActivity() }
        requireView().findViewById<Button>(R.id.retryButton).setOnClickListener { loadReport() }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener { loadReport() }

        // Fires whenever the centered item changes, including after scrollToLast. The cast assumes
        // every holder comes from ProfitSummaryAdapter.
        profitPager.addOnItemChangedListener { holder, adapterPosition ->
            (holder as ProfitSummaryAdapter.ViewHolder).highlight()
            currentPosition = adapterPosition
            bindPage(currentPosition)

        }

        // Performs the load that setUserVisibleHint deferred because the view did not exist yet.
        if (!wasVisibleToUser) {
            if (pendingLoad) {
                loadReport()
            }
        }
    }

    /**
     * Turns on the refresh spinner before the request. start3 turns it off.
     */
    private fun loadReport() {
        // The presenter's start3 or stop callbacks later switch this spinner off or on.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
        summaryProfitReportPresenter.loadProfitSummary()
    }

    /**
     * With 3 entries, this is true only at index 2. With empty data, size - 1 is -1, so it is
     * never true for a valid index.
     */
    private fun isLastPage() = profitSummaryReport.data.size - 1 == currentPosition

    private fun openCampaignActivity() {
        val intent = Intent(getHomeActivity(), CampaignActivity::class.java)
        startActivityForResult(intent, 1)
    }

    private fun openDetailReport() {
        // Uses the period of the centered entry. The detail arrives asynchronously in
        // onDetailLoaded.
        val data = profitSummaryReport.data[currentPosition]
        detailProfitReportPresenter.loadProfitDetail(data.profit.period)
    }

    override fun onDetailLoaded(profitDetailReport: ProfitDetailReport) {
        openProfitDetail(profitDetailReport)
    }

    /**
     * Swipe-to-refresh is disabled while the retry view shows, so retryButton is the only way to
     * reload. bindPage undoes all three changes.
     */
    private fun showRetryView() {
        val retryLayout = requireView().findViewById<ConstraintLayout>(R.id.retryContainer)
        retryLayout.visible()

        val reportLayout = requireView().findViewById<NestedScrollView>(R.id.reportContainer)
        reportLayout.gone()

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isEnabled = false
    }

    private fun scrollToLast() {
        // Sets the position before scrolling, so showSummary can bind the last page at once
        // without waiting for the listener. With 4 entries, the position becomes 3.
        currentPosition = getLastIndex()
        requireView().findViewById<DiscreteScrollView>(R.id.profitPager).scrollToPosition(currentPosition)
    }

    private fun getLastIndex(): Int {
        val adapter = requireView().findViewById<DiscreteScrollView>(R.id.profitPager).adapter as ProfitSummaryAdapter
        return adapter.itemCount - 1
    }

    private fun bindTitle() {
        requireView().findViewById<DtacFontTextView>(R.id.title).text = profitSummaryReport.dataAt
    }

    private fun scrollToNext() {
        // The arrows are hidden at the ends by bindPage, so these taps are only available when the
        // target index exists.
        requireView().findViewById<DiscreteScrollView>(R.id.profitPager).smoothScrollToPosition(currentPosition + 1)
    }

    private fun scrollToPrevious() {
        requireView().findViewById<DiscreteScrollView>(R.id.profitPager).smoothScrollToPosition(currentPosition - 1)
    }

    /**
     * Callers always pass currentPosition. The entry's own fields come from position, while the
     * neighbour labels use currentPosition ± 1.
     */
    private fun bindPage(position: Int) {
        val data = profitSummaryReport.data[position]

        // Example with 3 entries at index 1: both arrows show, labelled with the displayLabel1 of
        // entries 0 and 2. At index 0, only the next arrow and its label show.
        if (currentPosition <= 0) {
            requireView().findViewById<ImageView>(R.id.ivPrev).gone()
            requireView().findViewById<DtacFontTextView>(R.id.tvPrevMonthly).gone()
            requireView().findViewById<DtacFontTextView>(R.id.tvPrevMonthly).text = ""
        } else {
            requireView().findViewById<ImageView>(R.id.ivPrev).visible()
            requireView().findViewById<DtacFontTextView>(R.id.tvPrevMonthly).visible()
            requireView().findViewById<DtacFontTextView>(R.id.tvPrevMonthly).text =
                    profitSummaryReport.data[currentPosition - 1].total.displayLabel1
        }

        if (currentPosition >= profitSummaryReport.data.size - 1) {
            requireView().findViewById<ImageView>(R.id.ivNext).gone()
            requireView().findViewById<DtacFontTextView>(R.id.tvNextMonthly).gone()
            requireView().findViewById<DtacFontTextView>(R.id.tvNextMonthly).text = ""
        } else {
            requireView().findViewById<ImageView>(R.id.ivNext).visible()
            requireView().findViewById<DtacFontTextView>(R.id.tvNextMonthly).visible()
            requireView().findViewById<DtacFontTextView>(R.id.tvNextMonthly).text =
                    profitSummaryReport.data[currentPosition + 1].total.displayLabel1
        }

        // The first successful bind after an error hides the retry view, shows the report and
        // re-enables swipe refresh.
        if (requireView().findViewById<NestedScrollView>(R.id.reportContainer).visibility == View.GONE) {
            requireView().findViewById<ConstraintLayout>(R.id.retryContainer).gone()
            requireView().findViewById<NestedScrollView>(R.id.reportContainer).visible()
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isEnabled = true
        }

        requireView().findViewById<DtacFontTextView>(R.id.labelProfit).text = data.profit.profitLabel
        requireView().findViewById<DtacFontTextView>(R.id.totalProfit).text = data.profit.profit
        requireView().findViewById<DtacFontTextView>(R.id.monthCurrentProfit).text = data.profit.displayLabel1
        // The commission list is replaced in place so the adapter created in setupViews keeps
        // showing the current page.
        commissionData.clear()
        commissionData.addAll(data.commission)
        commissionAdapter.notifyDataSetChanged()

        // The campaign block shows only on the last page. Its texts are rebound only when that
        // entry has a campaign.
        if (isLastPage()) {
            requireView().findViewById<ConstraintLayout>(R.id.campaignContainer).visible()
            data.campaign?.let { bindCampaign(it) }
        } else
            requireView().findViewById<ConstraintLayout>(R.id.campaignContainer).gone()

    }

    private fun bindCampaign(campaign: ProfitSummaryReport.Data.Campaign) {
        requireView().findViewById<DtacFontTextView>(R.id.labelCampaign).text = campaign.campaignHeaderLabel

        // Inserts the opt-in count and its unit into the label_campaign_value format string.
        requireView().findViewById<DtacFontTextView>(R.id.valCampaign).text =
                getString(R.string.label_campaign_value, campaign.optinCampaignCount, campaign.uom)

        requireView().findViewById<DtacFontTextView>(R.id.valCampaignCurrentMonth).text = campaign.displayLabel1

    }

    override fun onCommissionClick(commission: ProfitSummaryReport.Data.Commission) {
        // On the last page, the tap asks the parent to switch to its commission tab. On earlier
        // pages, it loads that period's summary, which then opens the history screen.
        if (currentPosition == getLastIndex()) {
            notifyParentOfCommission()
        } else {
            saveCommissionState(commission)
        }
    }

    private fun saveCommissionState(commission: ProfitSummaryReport.Data.Commission) {
        periodDate = commission.commissionPeriod
        paidStatus = commission.paidStatus
        // Only the exact string "Y" counts as having a PDF. Any other value, including a different
        // case, gives false.
        hasPdf = commission.flagGeneratedPdf == "Y"
        paidErrorMessage = commission.paidErrorMessage
        // The result comes back through openCommissionHistory, which reads the fields stored just
        // above.
        rtrSummaryCommissionPresenter.loadSummary(commission.commissionPeriod)
    }

    override fun openCommissionHistory(commissionReport: CommissionSumaryCollection) {
        val intent = Intent(getHomeActivity(), RtrCommissionHistoryActivity::class.java)
        intent.putExtra("SUMMARY_COMMISSION", commissionReport)
        intent.putExtra("PERIOD_DATE", periodDate)
        intent.putExtra("PAID_STATUS", paidStatus)
        intent.putExtra("PAID_ERROR_MESSAGE", paidErrorMessage)
        intent.putExtra("HAS_PDF", hasPdf)
        startActivity(intent)
    }

    private fun notifyParentOfCommission() {
        // Prefers the reference set by newInstance, otherwise the framework's parent fragment. If
        // neither is a ReportHomeFragment, nothing happens.
        val parent = if (::parentFragment.isInitialized) parentFragment else super.getParentFragment() as? ReportHomeFragment
        parent?.selectCommissionTab()
    }

    override fun start3() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

    override fun stop() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
    }

    override fun showSummary(profitSummaryReport: ProfitSummaryReport) {
        // Order matters. The data must be replaced and the adapter notified before scrollToLast
        // reads itemCount, and the position must be set before bindTitle and bindPage.
        this.profitSummaryReport = profitSummaryReport
        summaryData.clear()
        summaryData.addAll(profitSummaryReport.data)
        profitSummaryAdapter.notifyDataSetChanged()
        scrollToLast()
        bindTitle()
        bindPage(currentPosition)
    }

    override fun showErrorMessage() {
        showRetryView()
    }

    override fun showOutOfCommissionMessage() {
        val message = getString(R.string.message_not_found_data_commission_history)
        // If the fragment manager is null, for example when detached, the dialog is skipped.
        MessageDialogFragment.newInstance(message).show(fragmentManager ?: return, null)
    }

    override fun showOutOfProfitMessage() {
        val message = getString(R.string.message_not_found_data_profit)
        MessageDialogFragment.newInstance(message).show(fragmentManager ?: return, null)
    }

    private fun openProfitDetail(profitDetailReport: ProfitDetailReport) {
        // Combines labels from the summary entry at the current position with the totals and
        // monthly label from the loaded detail report.
        val data = profitSummaryReport.data[currentPosition]
        val profitLabel = data.profit.profitLabel
        val profitValue = profitDetailReport.totalProfit
        val profitMonthlyLabel = profitDetailReport.monthlyLabel
        val labelDisplay = data.profit.displayLabel1
        val intent = Intent(activity, RtrProfitReportDetailActivity::class.java)
        intent.putExtra("LABEL", profitLabel)
        intent.putExtra("PROFIT", profitValue)
        intent.putExtra("MONTHLY_LABEL", profitMonthlyLabel)
        intent.putExtra("LABELDISPLAY", labelDisplay)
        intent.putExtra("PROFITDETAILREPORT", profitDetailReport)
        startActivity(intent)
    }

    private fun showLoadError() {
        val message = getString(R.string.message_cannot_connect)
        MessageDialogFragment.newInstance(message).show(fragmentManager ?: return, null)
    }

    /**
     * Both error callbacks show the same generic connection message. The text passed to onError is
     * not displayed.
     */
    override fun onLoadError() {
        showLoadError()
    }

    override fun onError(message: String) {
        showLoadError()
    }

    /**
     * The cast throws if the host activity is not a HomeActivity. Both screens opened from here
     * rely on it.
     */
    private fun getHomeActivity() = activity as HomeActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before attachView, because the presenters are lateinit and are
        // filled only by inject.
        Injector.get(activity, ReportComponent::class.java).inject(this)
        rtrSummaryCommissionPresenter.attachView(this)
        summaryProfitReportPresenter.attachView(this)
        detailProfitReportPresenter.attachView(this)
    }
}
