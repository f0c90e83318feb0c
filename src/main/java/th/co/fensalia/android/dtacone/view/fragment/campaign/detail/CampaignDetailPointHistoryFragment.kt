/*
 * Shows a campaign's point history, starting from the list already carried in the passed-in
 * campaign response instead of loading it. The injected presenter is attached in onAttach. Only
 * the retry button calls it, with the user's rtr code and the selected campaign id, and its
 * answers come back through showHistory or showErrors. Every outcome goes through updateList,
 * which picks the error, empty or list state.
 */
package th.co.fensalia.android.dtacone.view.fragment.campaign.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint.CampaignDetailResponse
import th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint.history.CampaignDetailHistoryItem
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.presenter.campaign.history.CampaignDetailHistoryPresenter
import th.co.fensalia.android.dtacone.widget.view.DtacRecyclerView

import unnamed.BaseFragment
import unnamed.CampaignComponent
import unnamed.CampaignDetailHistoryAdapter
import unnamed.DependencyInjector
import unnamed.ImageLoadUtil
import unnamed.RtrRepository
import unnamed.SpacingItemDecoration

class CampaignDetailPointHistoryFragment : BaseFragment(), CampaignDetailHistoryPresenter.View {

    lateinit var presenter: CampaignDetailHistoryPresenter
    lateinit var loadImageUtil: ImageLoadUtil
    lateinit var adapter: CampaignDetailHistoryAdapter
    lateinit var rtrRepository: RtrRepository

    @BindView(R.id.layout_empty_point_history)
    lateinit var layoutEmptyPointHistory: LinearLayout

    @BindView(R.id.layout_progress_bar)
    lateinit var layoutProgressBar: RelativeLayout

    @BindView(R.id.recycler_point_history)
    lateinit var recyclerPointHistory: DtacRecyclerView

    @BindView(R.id.tv_empty_point_history)
    lateinit var tvEmptyPointHistory: TextView

    @BindView(R.id.btn_retry)
    lateinit var btnRetry: LinearLayout

    override fun hideLoading() {
        layoutProgressBar.visibility = View.GONE
    }

    /**
     * This hides both the list and the empty layout, but hideLoading only hides the progress bar,
     * so the updateList call that follows must make one of them visible again.
     */
    override fun showLoading() {
        layoutEmptyPointHistory.visibility = View.GONE
        recyclerPointHistory.visibility = View.GONE
        layoutProgressBar.visibility = View.VISIBLE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before attachView, since the presenter field is lateinit and is
        // filled by this call.
        DependencyInjector
                .getComponent(activity, CampaignComponent::class.java)
                .inject(this)

        presenter.attachView(this)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_campaign_point_history, container, false)
        // The bind must come first because setupViews touches the bound retry button and the list
        // views.
        ButterKnife.bind(this, view)
        setupViews()
        return view
    }

    /**
     * The double-bang throws if the arguments lack this key, which only newInstance sets.
     */
    val campaignHistory: CampaignDetailResponse
        get() = requireArguments().getParcelable<CampaignDetailResponse>("EXTRA_CAMPAIGN_HISTORY")!!

    override fun showHistory(campaignDetailHistoryList: List<CampaignDetailHistoryItem>) = updateList(campaignDetailHistoryList)

    /**
     * The error details are dropped; passing null selects the retry state of updateList.
     */
    override fun showErrors(errorMessage: ErrorCollection) = updateList(null)

    override fun getScreenName() = "CAMPAIGN : My campaign detail point history section"

    val selectedId: String? get() = requireArguments().getString("EXTRA_CAMPAIGN_SELECTED_ID")

    /**
     * Defaults to false when the flag was never stored.
     */
    val isSilver get() = requireArguments().getBoolean("EXTRA_IS_SILVER", false)

    fun setupViews() {
        btnRetry.setOnClickListener { loadHistory() }
        // The first screen comes from the response's own history list, so no request is made until
        // retry is pressed.
        updateList(campaignHistory.historyList)
    }

    fun loadHistory() {
        // With no selected id, nothing is requested and the retry tap has no effect.
        selectedId?.let { presenter.loadHistory(rtrRepository.userSession.rtrCode, it) }
    }

    // A null list means loading failed and offers a retry; an empty list shows the no-history message
    fun updateList(list: List<CampaignDetailHistoryItem>?) {
        if(list == null) {
            layoutEmptyPointHistory.visibility = View.VISIBLE
            recyclerPointHistory.visibility = View.GONE
            btnRetry.visibility = View.VISIBLE
            tvEmptyPointHistory.text = getString(R.string.connection_error_get_data)
        } else if (list.isEmpty()) {
            layoutEmptyPointHistory.visibility = View.VISIBLE
            recyclerPointHistory.visibility = View.GONE
            btnRetry.visibility = View.GONE
            tvEmptyPointHistory.text = getString(R.string.title_no_dol_purchase_history)
        } else {
            layoutEmptyPointHistory.visibility = View.GONE
            recyclerPointHistory.visibility = View.VISIBLE

            // Each non-empty result builds a new adapter that replaces the previous one on the
            // list.
            adapter = CampaignDetailHistoryAdapter(requireActivity(), loadImageUtil, list, isSilver)

            val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            recyclerPointHistory.addItemDecoration(SpacingItemDecoration(requireActivity(), 16, 16, 16))
            recyclerPointHistory.layoutManager = layoutManager
            recyclerPointHistory.itemAnimator = DefaultItemAnimator()


            recyclerPointHistory.adapter = adapter
        }
    }

    companion object {
        /**
         * The selected id, the response and the silver flag are stored under the keys that the
         * getters above read back.
         */
        fun newInstance(selectedId: String, campaignDetailResponse: CampaignDetailResponse, rtrType: String, isSilver: Boolean): CampaignDetailPointHistoryFragment =
                CampaignDetailPointHistoryFragment().also {
                    val bundle = Bundle()
                    bundle.putParcelable("EXTRA_CAMPAIGN_HISTORY", campaignDetailResponse)
                    bundle.putString("EXTRA_CAMPAIGN_SELECTED_ID", selectedId)
                    bundle.putString("EXTRA_RTR_TYPE", rtrType)
                    bundle.putBoolean("EXTRA_IS_SILVER", isSilver)
                    it.arguments = bundle
                }
    }

}
