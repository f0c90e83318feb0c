/*
 * Shows one campaign's detail screen. onCreateView binds the views and starts a load, and the
 * presenter injected in onAttach answers through showCampaignDetail or showErrors. The response
 * fills the header, period, total and summary sections and builds a two-tab pager. The
 * swipe-refresh spinner is the loading indicator: onStepComplete turns it on before a request, and
 * either presenter callback turns it off through onStepCancelled. The isSilver argument chooses
 * between the SIM and point variants of the total row and is passed to the summary adapter and
 * both tab fragments.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint.CampaignDetailResponse
import th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint.DisplayThisMonthPointItem
import th.co.fensalia.android.dtacone.model.campaign.detail.happyPoint.RewardList
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.presenter.campaign.detail.CampaignDetailPresenter
import th.co.fensalia.android.dtacone.view.activity.campaign.CampaignActivity
import th.co.fensalia.android.dtacone.view.fragment.campaign.detail.CampaignDetailPointHistoryFragment

class CampaignHappyPointDetailFragment : BaseFragment(), AppBarLayout.OnOffsetChangedListener,
    CampaignDetailPresenter.View {
    lateinit var tvCampaignName: TextView
    lateinit var ivCampaignBanner: ImageView
    lateinit var layoutCampaignHeader: RelativeLayout
    lateinit var layoutCampaignPeriod: RelativeLayout
    lateinit var layoutCampaignTotalPoint: RelativeLayout
    lateinit var tvCampaignPeriodTitle: TextView
    lateinit var tvCampaignPeriodValue: TextView
    lateinit var tvCampaignTotalPointTitle: TextView
    lateinit var tvCampaignTotalPointValue: TextView
    lateinit var layoutCampaignTotalSim: RelativeLayout
    lateinit var tvCampaignTotalSimTitle: TextView
    lateinit var tvCampaignTotalSimValue: TextView
    lateinit var layoutCurrentSummary: LinearLayout
    lateinit var recyclerCurrentSummary: RecyclerView
    lateinit var tvCurrentSummaryHeaderTitle: TextView
    lateinit var tvDisplayDate: TextView
    /**
     * Replaced with a new adapter on every setupPager call, so the instance made in setupViews is
     * only a placeholder until the first response arrives.
     */
    lateinit var pagerAdapter: CardPagerAdapter
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var appBar: AppBarLayout
    lateinit var viewPager: ViewPager
    lateinit var tabLayout: TabLayout
    /**
     * The presenter, loadImageUtil and rtrRepository are not assigned anywhere in this class, so
     * they rely on the inject call in onAttach having run before any load starts.
     */
    lateinit var presenter: CampaignDetailPresenter
    lateinit var loadImageUtil: ImageLoadUtil
    lateinit var rtrRepository: RtrRepository
    /**
     * Recreated on each bind of a non-empty summary title, so it always holds the rows of the
     * latest response.
     */
    lateinit var adapter: CampaignSummaryAdapter

    override fun getScreenName(): String = "CAMPAIGN : Campaign happy point detail"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // bindViews must run first because setupViews and loadCampaignDetail touch lateinit views;
        // reading one before assignment throws UninitializedPropertyAccessException.
        return inflater.inflate(R.layout.fragment_campaign_detail, container, false)
                .apply {
                    bindViews(this)
                    setupViews()
                    loadCampaignDetail()
                }
    }

    /**
     * Pull-to-refresh reruns the same load path as the first load, so the spinner and presenter
     * calls behave the same way both times.
     */
    fun setupViews() = swipeRefresh.setOnRefreshListener { loadCampaignDetail() }.also {
        pagerAdapter = CardPagerAdapter(childFragmentManager)
    }

    /**
     * Read from the arguments on every access; requireArguments throws IllegalStateException when
     * the fragment has no arguments bundle, and a missing key reads as false.
     */
    val isSilver: Boolean
        get() =
            requireArguments().getBoolean("EXTRA_IS_SILVER", false)

    val campaignId: String?
        get() =
            requireArguments().getString("EXTRA_CAMPAIGN_ID")

    /**
     * The spinner is turned on before the id check, and a request goes out only when
     * EXTRA_CAMPAIGN_ID is present, using the session's rtrCode.
     */
    fun loadCampaignDetail() {
        onStepComplete()
        campaignId?.let {
            presenter.loadDetail(rtrRepository.userSession.rtrCode, it)
        }
    }

    override fun onStepComplete() {
        swipeRefresh.isRefreshing = true
    }

    override fun onStepCancelled() {
        swipeRefresh.isRefreshing = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Inside run, this is the component, so the fragment is injected first and only then
        // registered as the presenter's view.
        DependencyInjector.getComponent(activity, CampaignComponent::class.java).run {
            inject(this@CampaignHappyPointDetailFragment)
            presenter.attachView(this@CampaignHappyPointDetailFragment)
        }
    }

    override fun showCampaignDetail(campaignDetailResponse: CampaignDetailResponse) {
        onStepCancelled()
        bindResponse(campaignDetailResponse)
    }

    override fun showErrors(errorMessage: ErrorCollection) {
        onStepCancelled()
        // The lambda given to ErrorDialog pops this screen off the host activity's back stack, and
        // activity?. skips it when the fragment is detached.
        ErrorDialog(activity) {
            activity?.supportFragmentManager?.popBackStack()
        }.apply {
            setMessage(errorMessage.desc)
            setErrorCode(errorMessage.code)
        }.show()
    }

    fun bindResponse(response: CampaignDetailResponse) {
        bindCampaignDetail(response)
        setupPager(response)
    }

    /**
     * Each optional section is shown only when every field it needs is non-empty; otherwise it is
     * set to GONE, so data from an earlier response cannot linger.
     */
    fun bindCampaignDetail(response: CampaignDetailResponse) {
        tvCampaignName.text = response.campaignName

        // A non-null but empty id still reaches loadImage, which then shows the placeholder
        // drawable.
        response.campaignImageId?.let {
            loadImage(it, ivCampaignBanner, isRounded = false)
        }

        (response.campaignImageId to response.campaignDetailImageId).let { (campaignImageId, campaignDetailImageId) ->
            if (!campaignImageId.isNullOrEmpty() && !campaignDetailImageId.isNullOrEmpty()) {
                // Listeners are attached only when both ids are non-empty, so the empty checks in
                // bindClickListeners always pass for this caller.
                bindClickListeners(campaignImageId, campaignDetailImageId)
            }
        }

        (response.periodTitle to response.periodValue).let { (periodTitle, periodValue) ->
            if (!periodTitle.isNullOrEmpty() && !periodValue.isNullOrEmpty()) {
                layoutCampaignPeriod.visibility = View.VISIBLE
                tvCampaignPeriodTitle.text = periodTitle
                tvCampaignPeriodValue.text = periodValue
            } else {
                layoutCampaignPeriod.visibility = View.GONE
            }
        }

        (response.totalTitle to response.totalValue).let {
            (totalTitle, totalValue) ->
            if (!totalTitle.isNullOrEmpty() && !totalValue.isNullOrEmpty()) {
                // For example, with isSilver true and a total of "12", the SIM row shows "12" and
                // the point row is hidden; with isSilver false the roles swap.
                if (isSilver) {
                    layoutCampaignTotalPoint.visibility = View.GONE
                    layoutCampaignTotalSim.visibility = View.VISIBLE
                    tvCampaignTotalSimTitle.text = totalTitle
                    tvCampaignTotalSimValue.text = totalValue
                } else {
                    layoutCampaignTotalPoint.visibility = View.VISIBLE
                    layoutCampaignTotalSim.visibility = View.GONE
                    tvCampaignTotalPointTitle.text = totalTitle
                    tvCampaignTotalPointValue.text = totalValue
                }
            } else {
                layoutCampaignTotalPoint.visibility = View.GONE
                layoutCampaignTotalSim.visibility = View.GONE
            }
        }



        (response.currentSummaryTitle).run {
            // A null or empty summary title hides the whole summary block, and the list is not
            // rebuilt.
            if (isNullOrEmpty()) {
                layoutCurrentSummary.visibility = View.GONE
            } else {
                layoutCurrentSummary.visibility = View.VISIBLE

                tvCurrentSummaryHeaderTitle.text = this

                // A missing item list becomes an empty list, so the adapter shows no rows and does
                // not receive null.
                val pointList: List<DisplayThisMonthPointItem> =
                    response.displayThisMonthPointItems ?: ArrayList()
                adapter = CampaignSummaryAdapter(requireActivity(), pointList, isSilver)
                val layoutManager = LinearLayoutManager(
                    activity, LinearLayoutManager.VERTICAL, false
                )
                recyclerCurrentSummary.addItemDecoration(
                    SpacingItemDecoration(requireActivity(), 0, 0, 0)
                )
                recyclerCurrentSummary.layoutManager = layoutManager
                recyclerCurrentSummary.itemAnimator = DefaultItemAnimator()
                recyclerCurrentSummary.isNestedScrollingEnabled = false
                recyclerCurrentSummary.adapter = adapter
            }
        }

        (response.displayDate).run {
            // A null displayDate leaves whatever text the view already holds.
            if (this != null) {
                tvDisplayDate.text = this
            }
        }
    }

    /**
     * Builds a fresh adapter for each response, with the rewards tab first and the point-history
     * tab second, each titled from the response.
     */
    fun setupPager(response: CampaignDetailResponse) {
        pagerAdapter = CardPagerAdapter(childFragmentManager)
        // A missing rewardList is passed on as an empty RewardList.
        val rewardList = response.rewardList ?: RewardList()
        // A missing rewardListId is passed on as an empty string.
        val rewardFormatId = response.rewardListId ?: ""
        pagerAdapter.addFragment(RewardListFragment.newInstance(rewardList, rewardFormatId, isSilver), response.rewardTabTitle)
        pagerAdapter.addFragment(
            CampaignDetailPointHistoryFragment.newInstance("3", response, "NORMAL", isSilver),
            response.historyTabTitle
        )
        viewPager.adapter = pagerAdapter
        // Rebuilds the tabs from the new adapter, so a refresh does not add duplicate tabs.
        tabLayout.setupWithViewPager(viewPager)
    }

    /**
     * A banner tap opens the campaign image, and a tap on the header layout opens the detail
     * image.
     */
    fun bindClickListeners(campaignImageId: String, campaignDetailImageId: String) {
        (campaignImageId to campaignDetailImageId).also { (campaignImage, detailImage) ->
            if (campaignImage.isNotEmpty()) {
                ivCampaignBanner.setOnClickListener {
                    openCampaignImage(campaignImage)
                }
            }

            if (detailImage.isNotEmpty()) {
                layoutCampaignHeader.setOnClickListener {
                    openCampaignImage(detailImage)
                }
            }
        }
    }

    fun openCampaignImage(imageId: String) {
        campaignActivity.replaceFragment(CampaignImageFragment.newInstance(imageId, true))
    }

    /**
     * The cast throws when the fragment is detached (activity is null) or is hosted by another
     * activity type.
     */
    val campaignActivity: CampaignActivity
        get() = activity as CampaignActivity

    /**
     * Pull-to-refresh is enabled only at offset 0, when the app bar is fully expanded. For
     * example, with a totalScrollRange of 300, an offset of -300 or -120 disables it and an offset
     * of 0 enables it.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (appBarLayout != null && Math.abs(verticalOffset) == appBarLayout.totalScrollRange) {
            swipeRefresh.isEnabled = false
        } else {
            swipeRefresh.isEnabled = verticalOffset == 0
        }
    }

    override fun onDestroy() {
        // Paired with attachView in onAttach, so the presenter's work is released when the
        // fragment itself is destroyed rather than when only its view is destroyed.
        presenter.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Registered here and removed in onPause, so repeated resume cycles never leave more than
        // one registration of this listener.
        appBar.addOnOffsetChangedListener(this)
    }

    override fun onPause() {
        super.onPause()
        appBar.removeOnOffsetChangedListener(this)
    }

    /**
     * Every id must exist in fragment_campaign_detail, because each lateinit view used later is
     * assigned only here.
     */
    fun bindViews(view: View) = view.run {
        tvCampaignName = findViewById(R.id.tvCampaignName)
        ivCampaignBanner = findViewById(R.id.ivCampaignBanner)
        layoutCampaignHeader = findViewById(R.id.layoutCampaignHeader)
        layoutCampaignPeriod = findViewById(R.id.layoutCampaignPeriod)
        layoutCampaignTotalPoint = findViewById(R.id.layoutCampaignTotalPoint)
        tvCampaignPeriodTitle = findViewById(R.id.tvCampaignPeriodTitle)
        tvCampaignPeriodValue = findViewById(R.id.tvCampaignPeriodValue)
        tvCampaignTotalPointTitle = findViewById(R.id.tvCampaignTotalPointTitle)
        tvCampaignTotalPointValue = findViewById(R.id.tvCampaignTotalPointValue)
        layoutCampaignTotalSim = findViewById(R.id.layoutCampaignTotalSim)
        tvCampaignTotalSimTitle = findViewById(R.id.tvCampaignTotalSimTitle)
        tvCampaignTotalSimValue = findViewById(R.id.tvCampaignTotalSimValue)
        layoutCurrentSummary = findViewById(R.id.layoutCurrentSummary)
        recyclerCurrentSummary = findViewById(R.id.recyclerCurrentSummary)
        tvCurrentSummaryHeaderTitle = findViewById(R.id.tvCurrentSummaryHeaderTitle)
        tvDisplayDate = findViewById(R.id.tvDisplayDate)
        swipeRefresh = findViewById(R.id.swipeRefresh)
        appBar = findViewById(R.id.appBar)
        viewPager = findViewById(R.id.viewPager)
        tabLayout = findViewById(R.id.tabLayout)
    }

    fun loadImage(imageId: String, target: ImageView, isRounded: Boolean) {
        // Clearing first cancels any earlier request for the same ImageView, so a slow earlier
        // load cannot overwrite the new image.
        Glide.with(requireContext()).clear(target)
        if (imageId.isEmpty()) {
            Glide.with(requireContext())
                    .load(R.drawable.placeholder)
                    .into(target)
        } else {
            // The rounded branch uses an 8dp corner radius with no margin on all corners; this
            // file calls loadImage only with isRounded = false.
            if (isRounded) {
                Glide.with(requireContext())
                        .load(loadImageUtil.getImageUrl(imageId))
                        .skipMemoryCache(true)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ContextCompat.getDrawable(
                                        requireContext(), R.drawable.placeholder
                                ) else null
                        )
                        .error(ContextCompat.getDrawable(requireContext(), R.drawable.placeholder))
                        .transform(
                                RoundedCornersTransformation(
                                        DensityUtils.dpToPx(requireContext(), 8f).toInt(), 0,
                                        RoundedCornersTransformation.CornerType.ALL
                                )
                        )
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(target)
            } else {
                Glide.with(requireContext())
                        .load(loadImageUtil.getImageUrl(imageId))
                        .skipMemoryCache(true)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(
                                ContextCompat.getDrawable(requireContext(), R.drawable.placeholder)
                        )
                        .error(ContextCompat.getDrawable(requireContext(), R.drawable.placeholder))
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(target)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
