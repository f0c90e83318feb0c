/*
 * Shows a screen of campaigns in three lists: a horizontal featured strip, a horizontal list of
 * the user's own campaigns, and a vertical list of new ones. onCreateView binds the views, sets up
 * each list and starts a load. The presenter then calls back show, hide, empty or error methods,
 * each of which also stops the refresh spinner. Clicking a featured or own campaign asks the
 * presenter for a detail URL, which opens a web view. Clicking a new campaign opens an opt-in
 * fragment whose result can trigger a reload.
 */
package unnamed

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.DefaultItemAnimator
import th.co.fensalia.android.dtacone.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.campaign.list.CampaignItem
import th.co.fensalia.android.dtacone.model.campaign.web.CampaignDetailUrlRequest
import th.co.fensalia.android.dtacone.model.campaign.web.CampaignDetailUrlResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.presenter.campaign.list.CampaignListPresenter
import th.co.fensalia.android.dtacone.view.activity.campaign.CampaignActivity
import th.co.fensalia.android.dtacone.view.activity.campaign.CampaignWebViewActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton

/**
 * Acts as the presenter's view and as the click listener for all three adapters, so every user
 * action and load result passes through this one class.
 */
class CampaignListFragment : BaseFragment(), CampaignListPresenter.CampaignListView,
    CampaignRedemptionAdapter.Listener, MyCampaignAdapter.Listener, NewCampaignAdapter.Listener {

    @Inject
    lateinit var rtrRepository: RtrRepository

    @Inject
    lateinit var presenter: CampaignListPresenter

    @Inject
    lateinit var campaignRedemptionAdapter: CampaignRedemptionAdapter

    @Inject
    lateinit var myCampaignAdapter: MyCampaignAdapter

    @Inject
    lateinit var newCampaignAdapter: NewCampaignAdapter

    /**
     * The lateinit view fields are assigned only in bindViews, so reading any of them before
     * onCreateView throws.
     */
    private lateinit var recyclerCampaignRedemption: RecyclerView
    private lateinit var recyclerMyCampaign: RecyclerView
    private lateinit var recyclerNewCampaign: RecyclerView

    private lateinit var swipeContainer: SwipeRefreshLayout

    private lateinit var layoutCampaignRedemptionList: LinearLayout

    private lateinit var layoutMyCampaignList: LinearLayout
    private lateinit var layoutNewCampaignList: LinearLayout

    private lateinit var layoutEmptyCampaignList: LinearLayout
    private lateinit var layoutNewCampaignListEmpty: LinearLayout

    private lateinit var btnConfirm: DtacFontButton

    private lateinit var nestedScrollView: NestedScrollView

    private var __viewCache = mutableMapOf<Int, View>()

    /**
     * Set in onStop when a load was cut off by dispose, then read and cleared in onStart.
     */
    private var reloadOnStart = false

    /**
     * The setup methods replace these with fresh lists and pass them to the adapters, and the show
     * methods refill them in place, so the same instance stays shared with its adapter.
     */
    var campaignRedemptionItems = ArrayList<CampaignItem>()
    var myCampaignItems = ArrayList<CampaignItem>()
    var newCampaignItems = ArrayList<CampaignItem>()

    override fun getScreenName(): String = "CAMPAIGN : List"

    /** The loading steps of the list (StepListener): shown while the lists load, hidden after. */
    override fun onStepComplete() = stop()

    override fun onStepCancelled() = start3()

    /**
     * The `as` cast throws if the fragment is detached or hosted by any other activity type.
     */
    val campaignActivity: CampaignActivity
        get() = activity as CampaignActivity

    companion object {
        /**
         * The arguments bundle is empty; nothing is read from it.
         */
        fun newInstance(): CampaignListFragment {
            val args = Bundle()

            val fragment = CampaignListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection has to happen before attachView, because presenter is a lateinit field that
        // injection fills.
        Injector.getComponent(activity, CampaignComponent::class.java).inject(this)
        presenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_campaign_list, container, false)

        // bindViews runs first because every setup call below reads the lateinit view fields.
        bindViews(view)

        setupListeners()
        setupRedemptionList()
        setupMyCampaignList()
        setupNewCampaignList()

        // The load starts only after all three adapters hold their lists, so results that arrive
        // later have somewhere to go.
        loadCampaigns()

        return view
    }

    /**
     * The presenter is disposed every time the fragment stops, not only when it is destroyed.
     * A load still running at that point is started again in onStart.
     */
    override fun onStop() {
        // This has to be read before dispose, because the spinner is still on only while a load is
        // in flight.
        reloadOnStart = swipeContainer.isRefreshing
        presenter.dispose()

        super.onStop()
    }

    override fun onStart() {
        super.onStart()

        if (reloadOnStart) {
            // The flag is cleared before reloading, so a later start without a new interrupted
            // load does not fetch again.
            reloadOnStart = false
            loadCampaigns()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearViewCache()
    }

    /**
     * Each show and hide method turns the spinner off, since any presenter reply ends the load
     * that loadCampaigns started.
     */
    override fun showFeaturedCampaigns(campaignList: List<CampaignItem>) {
        swipeContainer.isRefreshing = false

        layoutCampaignRedemptionList.visibility = View.VISIBLE

        // The list is cleared and refilled rather than reassigned, which keeps the instance handed
        // to setItems.
        campaignRedemptionItems.clear()
        campaignRedemptionItems.addAll(campaignList)
        campaignRedemptionAdapter.notifyDataSetChanged()
    }

    override fun showSecondaryCampaigns(campaignList: List<CampaignItem>) {
        swipeContainer.isRefreshing = false

        // Data for the user's own campaigns means the shared empty layout must go.
        layoutEmptyCampaignList.visibility = View.GONE
        layoutMyCampaignList.visibility = View.VISIBLE

        myCampaignItems.clear()
        myCampaignItems.addAll(campaignList)
        myCampaignAdapter.notifyDataSetChanged()
    }

    override fun showCampaigns(campaignList: List<CampaignItem>) {
        swipeContainer.isRefreshing = false

        layoutEmptyCampaignList.visibility = View.GONE
        // Hides the empty placeholder for new campaigns, which hideCampaigns shows.
        layoutNewCampaignListEmpty.visibility = View.GONE
        layoutNewCampaignList.visibility = View.VISIBLE

        newCampaignItems.clear()
        newCampaignItems.addAll(campaignList)
        newCampaignAdapter.notifyDataSetChanged()
    }

    override fun hideFeaturedCampaigns() {
        swipeContainer.isRefreshing = false

        // Only the featured strip is hidden here; the empty layout is left as it is.
        layoutCampaignRedemptionList.visibility = View.GONE
    }

    override fun hideSecondaryCampaigns() {
        swipeContainer.isRefreshing = false

        layoutEmptyCampaignList.visibility = View.GONE
        layoutMyCampaignList.visibility = View.GONE
    }

    override fun hideCampaigns() {
        swipeContainer.isRefreshing = false

        layoutEmptyCampaignList.visibility = View.GONE
        layoutNewCampaignList.visibility = View.GONE
        // Unlike the other hide methods, this one puts up a placeholder instead of leaving blank
        // space.
        layoutNewCampaignListEmpty.visibility = View.VISIBLE
    }

    /**
     * The featured strip is not touched here, so whatever state it was last given stays on screen.
     */
    override fun showEmpty() {
        swipeContainer.isRefreshing = false

        layoutMyCampaignList.visibility = View.GONE
        layoutNewCampaignList.visibility = View.GONE
        layoutNewCampaignListEmpty.visibility = View.GONE
        layoutEmptyCampaignList.visibility = View.VISIBLE
    }

    override fun onRedemptionCampaignClicked(campaign: CampaignItem) {
        // Featured and own campaigns share this request shape: user name from the token
        // collection, campaign id, and a fixed channel string.
        presenter.loadDetail(CampaignDetailUrlRequest(
            rtrRepository.tokenCollection.userName,
            campaign.campaignId,
            "dtacOne"
        ))
    }

    override fun onMyCampaignClicked(campaign: CampaignItem) {
        presenter.loadDetail(CampaignDetailUrlRequest(
            rtrRepository.tokenCollection.userName,
            campaign.campaignId,
            "dtacOne"
        ))
    }

    override fun onNewCampaignClicked(campaign: CampaignItem) {
        val fragment = CampaignOptInFragment.newInstance(campaign)
        // Request code 1 is the value onActivityResult checks before it reloads.
        fragment.setTargetFragment(this, 1)

        campaignActivity.replaceFragment(fragment)
    }

    override fun showDetailUrl(response: CampaignDetailUrlResponse) {
        // When campaignUrl is null, nothing happens: no web view opens and no error is shown.
        response.campaignUrl?.let {
            val intent = Intent(requireContext(), CampaignWebViewActivity::class.java)
            intent.putExtra("EXTRA_CAMPAIGN_URL", it)
            intent.putExtra("EXTRA_CAMPAIGN_BACK_URL", "command=close")
            startActivity(intent)
            // The host activity is finished right after the web view starts, so the list is not
            // kept beneath it.
            campaignActivity.finish()
        }
    }

    override fun showListError(errorMessage: ErrorCollection) {
        swipeContainer.isRefreshing = false

        // The callback finishes the host activity. showDetailError passes none, so a list failure
        // closes the screen, while a detail failure leaves the list in place.
        val errorDialog = ErrorDialog2(activity) {
            requireActivity().finish()
        }
        errorDialog.setDescription(errorMessage.desc)
        errorDialog.setCode(errorMessage.code)
        errorDialog.show()
    }

    override fun showDetailError(errorMessage: ErrorCollection) {
        swipeContainer.isRefreshing = false

        val errorDialog = ErrorDialog2(activity)
        errorDialog.setDescription(errorMessage.desc)
        errorDialog.setCode(errorMessage.code)
        errorDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null intent or a missing extra counts as false.
        val reload = data?.getBooleanExtra("EXTRA_RELOAD_CAMPAIGN_LIST", false) ?: false
        // All three must hold. For example, code 1 with RESULT_CANCELED and reload true does not
        // reload.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && reload) {
            loadCampaigns()
        }
    }

    fun bindViews(view: View) {
        recyclerCampaignRedemption = view.findViewById(R.id.recyclerCampaignRedemption)
        recyclerMyCampaign = view.findViewById(R.id.recyclerMyCampaign)
        recyclerNewCampaign = view.findViewById(R.id.recyclerNewCampaign)

        swipeContainer = view.findViewById(R.id.swipeContainer)

        layoutCampaignRedemptionList = view.findViewById(R.id.layoutCampaignRedemptionList)
        layoutMyCampaignList = view.findViewById(R.id.layoutMyCampaignList)
        layoutNewCampaignList = view.findViewById(R.id.layoutNewCampaignList)
        layoutEmptyCampaignList = view.findViewById(R.id.layoutEmptyCampaignList)
        layoutNewCampaignListEmpty = view.findViewById(R.id.layoutNewCampaignListEmpty)

        btnConfirm = view.findViewById(R.id.btnConfirm)

        nestedScrollView = view.findViewById(R.id.nestedScrollView)
    }

    fun setupListeners() {
        // Both layouts start hidden until the presenter reports which state applies.
        layoutEmptyCampaignList.visibility = View.GONE
        layoutMyCampaignList.visibility = View.GONE

        btnConfirm.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // A user swipe lets SwipeRefreshLayout show its own spinner, so only the presenter call is
        // made here, with no dispose beforehand.
        swipeContainer.setOnRefreshListener {
            val userMSISDN = rtrRepository.userSession.rtrCode

            presenter.loadCampaigns(userMSISDN)
        }

        nestedScrollView.isSmoothScrollingEnabled = true

        recyclerMyCampaign.isNestedScrollingEnabled = false
    }

    fun setupRedemptionList() {
        campaignRedemptionItems = ArrayList<CampaignItem>()

        campaignRedemptionAdapter.setItems(campaignRedemptionItems)
        campaignRedemptionAdapter.setListener(this)

        // The featured and own lists share the same horizontal decoration, and the new list uses a
        // different vertical spacing.
        recyclerCampaignRedemption.addItemDecoration(
            HorizontalSpacingItemDecoration(requireActivity(), 24, 16, 0)
        )
        recyclerCampaignRedemption.adapter = campaignRedemptionAdapter
        recyclerCampaignRedemption.setHasFixedSize(true)
        recyclerCampaignRedemption.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        recyclerCampaignRedemption.itemAnimator = DefaultItemAnimator()

        // PagerSnapHelper makes each fling settle on one item, giving the strip a page-by-page
        // feel.
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(recyclerCampaignRedemption)
        ViewCompat.setNestedScrollingEnabled(recyclerCampaignRedemption, true)
    }

    fun setupMyCampaignList() {
        myCampaignItems = ArrayList<CampaignItem>()

        myCampaignAdapter.setItems(myCampaignItems)
        myCampaignAdapter.setListener(this)

        recyclerMyCampaign.addItemDecoration(
            HorizontalSpacingItemDecoration(requireActivity(), 24, 16, 0)
        )
        recyclerMyCampaign.adapter = myCampaignAdapter
        recyclerMyCampaign.setHasFixedSize(true)
        recyclerMyCampaign.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        recyclerMyCampaign.itemAnimator = DefaultItemAnimator()

        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(recyclerMyCampaign)
        ViewCompat.setNestedScrollingEnabled(recyclerMyCampaign, true)
    }

    fun setupNewCampaignList() {
        // Setup is the same as for the other lists, except the layout is vertical and no snap
        // helper is attached.
        newCampaignItems = ArrayList<CampaignItem>()

        newCampaignAdapter.setItems(newCampaignItems)
        newCampaignAdapter.setListener(this)

        recyclerNewCampaign.addItemDecoration(
            SpacingItemDecoration(requireActivity(), 12, 24, 12)
        )
        recyclerNewCampaign.adapter = newCampaignAdapter
        recyclerNewCampaign.setHasFixedSize(true)
        recyclerNewCampaign.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerNewCampaign.itemAnimator = DefaultItemAnimator()

        ViewCompat.setNestedScrollingEnabled(recyclerNewCampaign, true)
    }

    fun loadCampaigns() {
        // Any earlier load is dropped first, so a late reply from it cannot overwrite the new
        // results.
        presenter.dispose()

        // Set by hand because only a swipe turns the spinner on by itself, and onStop reads this
        // state to decide whether onStart reloads.
        swipeContainer.isRefreshing = true

        val userMSISDN = rtrRepository.userSession.rtrCode

        presenter.loadCampaigns(userMSISDN)
    }

    fun clearViewCache() {
        // Called from onDestroyView, so no cached view outlives the view hierarchy it came from.
        __viewCache.clear()
    }
}
