/*
 * Shows a paged news feed in a RecyclerView with pull-to-refresh, like and unlike, and screens for
 * post and image detail, and may show a mission popup on entry. onCreateView binds the views,
 * attaches the presenter, builds the adapter, requests the first page and checks for a mission.
 * The presenter answers through the NewsFeedView callbacks, which fill newsItems and update page,
 * isLoading and noMoreItems. The scroll listener reads those same flags to decide when to ask for
 * the next page. Mission and loading state come from an activity-scoped DynamicCampaignViewModel
 * observed in onViewCreated.
 */
package th.co.fensalia.android.dtacone.view.fragment.newsfeed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView
import butterknife.ButterKnife

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.adapter.NewsFeedAdapter
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.login.SessionEntity
import th.co.fensalia.android.dtacone.model.newsfeed.MissionResponse
import th.co.fensalia.android.dtacone.model.newsfeed.list.response.NewsItem
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity
import th.co.fensalia.android.dtacone.view.activity.newsfeed.PostMoreDetailActivity
import th.co.fensalia.android.dtacone.view.activity.newsfeed.PostMoreImageDetailActivity
import th.co.fensalia.android.dtacone.viewmodel.news.DynamicCampaignViewModel

import unnamed.BaseFragment
import unnamed.CustomTabsOpener
import unnamed.DependencyInjector
import unnamed.DynamicCampaignViewModelFactory
import unnamed.EndlessScrollListener
import unnamed.FeedItemAnimator
import unnamed.MissionPopupDialog
import unnamed.NewsFeedPresenter
import unnamed.ReportComponent
import unnamed.RtrRx2Repository
import unnamed.RtrViewModelFactory

class NewsFeedFragment : BaseFragment(), NewsFeedAdapter.Listener, NewsFeedPresenter.NewsFeedView {

    /**
     * Created in setupRecycler; the presenter callbacks dereference it with !!, so none may arrive
     * before setupRecycler has run.
     */
    private var adapter: NewsFeedAdapter? = null
    /**
     * Number of the next page to request; each successful load increments it, and reloadFirstPage
     * puts it back to 1.
     */
    private var page = 1
    /**
     * The adapter is given this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private val newsItems: MutableList<NewsItem> = ArrayList()
    /**
     * Set once a page comes back with fewer than 10 items; while true, scrolling no longer
     * requests pages.
     */
    private var noMoreItems = false
    /**
     * True from the moment a request is made until a result or error callback arrives; the scroll
     * listener does nothing while it is set.
     */
    private var isLoading = false
    /**
     * Set when scrolling reaches the end of the list, and cleared when that request is issued or a
     * fresh first page is shown.
     */
    private var pendingLoadMore = false

    @Inject
    lateinit var customTabs: CustomTabsOpener


    @BindView(R.id.rvNewsFeedRecycler)
    lateinit var rvNewsFeedRecycler: RecyclerView

    @BindView(R.id.swipeRefreshLayout)
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.tvNoMoreNewsFeed)
    lateinit var tvNoMoreNewsFeed: TextView

    @Inject
    lateinit var  viewModelFactory: RtrViewModelFactory
    /**
     * Obtained through ViewModelProviders scoped to this fragment, so it can outlive a single
     * view, and it is re-attached on every onCreateView.
     */
    lateinit var presenter: NewsFeedPresenter

    @Inject
    lateinit var dynamicCampaignFactory: DynamicCampaignViewModelFactory
    private lateinit var dynamicCampaignViewModel: DynamicCampaignViewModel

    /**
     * Read from the repository on each access instead of being cached.
     */
    private val session: SessionEntity
        get() = rtrRx2Repository.session

    @Inject
    lateinit var rtrRx2Repository: RtrRx2Repository

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here so the injected factories are ready before onCreate uses
        // dynamicCampaignFactory.
        DependencyInjector.component(activity, ReportComponent::class.java).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the host activity, so the ViewModel lives as long as the activity rather than
        // this fragment.
        activity?.let {
            dynamicCampaignViewModel =
                ViewModelProviders.of(it, dynamicCampaignFactory).get(DynamicCampaignViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_newsfeed, container, false)

        (activity as HomeActivity).updateToolbarTitle("NewsFeedFragment")

        // Views must be bound and the presenter attached before setupRecycler, because the adapter
        // takes the presenter and the recycler field.
        ButterKnife.bind(this, view)
        initPresenter()

        setupRecycler()
        // Uses the current page value, which is 1 on a fresh instance.
        requestNextPage()
        checkMissionLogin()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A popup appears only when the response succeeded, isPopupDisplay is true and
        // resultMission is non-empty; a null response is ignored.
        dynamicCampaignViewModel.missionLiveData.observe(viewLifecycleOwner) { missionResource ->
            val response = missionResource.response ?: return@observe
            when ( response.status) {
                StatusResource.SUCCESS -> {
                    val missionResponse = response.data

                    if (missionResponse?.isPopupDisplay == true) {
                        val missionList = missionResponse.resultMission

                        if (missionList != null && missionList.isNotEmpty()) {
                            val missionDialog = MissionPopupDialog.create(missionResponse)
                            // The popup cannot be dismissed by back or an outside tap, and it
                            // reports back to this fragment with request code 0.
                            missionDialog.isCancelable = false
                            missionDialog.setTargetFragment(this, 0)
                            // Nothing is shown when the fragment has no FragmentManager.
                            fragmentManager?.let { missionDialog.show(it, null) }
                        }
                    }
                }
                else -> {
                }
            }
        }

        dynamicCampaignViewModel.statusLiveData.observe(viewLifecycleOwner) { status ->
            handleStatus(status)
        }
    }

      override fun onResume() {
        super.onResume()
        // Posted to the view queue so the refresh spinner is cleared after any pending layout
        // work, including one left spinning before the pause.
        swipeRefreshLayout.post{
            swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun getScreenName(): String {
        return "News Feed : List"
    }

    /**
     * Only LOADING and DISMISS are mapped, to the base class loading indicator; every other
     * status, and null, is ignored.
     */
    private fun handleStatus(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> {
                showLoading()
            }
            StatusResource.DISMISS -> {
                hideLoading()
            }
            null -> {}
            else -> {}
        }
    }

    private fun checkMissionLogin() {
        // Missions are requested only for sessions whose roles contain "M_MISSION", with the
        // argument "login".
        if (session.roles.contains("M_MISSION")) {
            dynamicCampaignViewModel.loadMission("login")
        }
    }

    private fun requestNextPage() {
        // Set before the request so that scroll events arriving meanwhile cannot trigger a second
        // request for the same page.
        isLoading = true
        presenter.loadPage(page)
    }

    /**
     * Resets paging before loadFirstPage; showNewsFeed then moves page from 1 to 2, so the next
     * scroll asks for page 2.
     */
    private fun reloadFirstPage() {
        page = 1
        isLoading = true
        presenter.loadFirstPage()
    }

    fun showNoMore() {
        isLoading = false
        noMoreItems = true
        // Passes true to setLoadingVisible, whereas the normal paths in showNewsFeed and
        // showMoreNews pass false.
        adapter!!.setLoadingVisible(true)
    }

    private fun initPresenter() {
        val actionBarViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(NewsFeedPresenter::class.java)
        presenter = actionBarViewModel
        presenter.attachView(this)
    }

    override fun onPostClick(item: NewsItem) {
        openPostDetail(item)
    }

    override fun onLinkClick(item: NewsItem) {
        // Null or empty links are ignored, so the !! below is reached only with a non-empty uri.
        if (!TextUtils.isEmpty(item.uri)) {
            customTabs.openInCustomTab(
                requireActivity(),
                item.uri!!
            )
        }
    }

    override fun onHideLoading() {
        swipeRefreshLayout.post { swipeRefreshLayout.isRefreshing = false }
    }

    override fun onShowLoading() {
        swipeRefreshLayout.post { swipeRefreshLayout.isRefreshing = true }
    }

    override fun onImageClick(item: NewsItem) {
        openImageDetail(item)
    }

    override fun onLikeClick(item: NewsItem, position: Int, payload: Any?) {
        // The toggle follows the current isLike, with null treated as not liked; items without a
        // newsId are left alone either way.
        if (item.isLike == true) {
            if (item.newsId != null) {
                presenter.unlikeNews(item, position, payload)
            }
        } else {
            if (item.newsId != null) {
                presenter.likeNews(item, position, payload)
            }
        }
    }

    override fun showFeedError() {
        isLoading = false
        swipeRefreshLayout.isRefreshing = false
        // The empty-feed text is shown only while the list itself is hidden. showFeedError also
        // stops the refresh spinner, while showPageError does not.
        if (rvNewsFeedRecycler.visibility != View.VISIBLE)
            tvNoMoreNewsFeed.visibility = View.VISIBLE
    }

    override fun showPageError() {
        isLoading = false
        if (rvNewsFeedRecycler.visibility != View.VISIBLE)
            tvNoMoreNewsFeed.visibility = View.VISIBLE
    }

    override fun showNewsFeed(list: List<NewsItem>) {
        // Replaces the whole list and clears all paging flags, so a refresh can start paging again
        // after noMoreItems had been set.
        page++
        isLoading = false
        noMoreItems = false
        pendingLoadMore = false

        newsItems.clear()
        newsItems.addAll(list)

        adapter!!.resetLoadingState()
        adapter!!.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false

        // isListEmpty is checked after the addAll above. For example, 7 items ends paging, but 0
        // items leaves the list empty, so paging is not marked finished and a later scroll may
        // request again.
        if (list.size < 10 && !isListEmpty) { // No more content available to fetch
            showNoMore()
        } else {
            adapter!!.setLoadingVisible(false)
        }
        // The listener is set again after every load.
        adapter!!.setOnLoadMoreListener(this)
        tvNoMoreNewsFeed.visibility = View.GONE
    }

    /**
     * Appends a page to the current items; noMoreItems and pendingLoadMore are not reset here.
     */
    override fun showMoreNews(list: List<NewsItem>) {
        page++
        isLoading = false

        newsItems.addAll(list)

        adapter!!.notifyDataSetChanged()
        // With 30 items shown and a page of 4 arriving, 4 is below 10, so paging stops.
        if (list.size < 10 && !isListEmpty) { // No more content available to fetch
            showNoMore()
        } else {
            adapter!!.setLoadingVisible(false)
        }
        adapter!!.setOnLoadMoreListener(this)
        tvNoMoreNewsFeed.visibility = View.GONE
    }

    override fun onLikeChanged(item: NewsItem, position: Int, payload: Any?) {
        // Uses a safe call, unlike the other adapter accesses, so a like result arriving before
        // the adapter exists is dropped.
        adapter?.updateItem(item, position, payload)
    }


    private fun setupRecycler() {
        noMoreItems = false
        val context: Context = requireContext()
        adapter = NewsFeedAdapter(
            context, presenter, newsItems
        )

        rvNewsFeedRecycler.setHasFixedSize(true)
        rvNewsFeedRecycler.isDrawingCacheEnabled = true
        // Keeps up to 50 off-screen item views cached.
        rvNewsFeedRecycler.setItemViewCacheSize(50)
        rvNewsFeedRecycler.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_AUTO

        rvNewsFeedRecycler.adapter = adapter
        val manager = LinearLayoutManager(this.context)
        rvNewsFeedRecycler.layoutManager = manager
        rvNewsFeedRecycler.itemAnimator = FeedItemAnimator()

        // Overrides onScrolled without calling super, so only the check below decides when to
        // load.
        rvNewsFeedRecycler.addOnScrollListener(object : EndlessScrollListener(manager) {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                if (isLoading) return

                val firstVisibleItem = manager.findFirstVisibleItemPosition()
                val visibleItemCount = manager.childCount
                val totalItemCount = manager.itemCount

                // Fires when the last item is on screen. For example, with the first visible item
                // at 25 and 5 children visible, 25 + 5 = 30 meets a total of 30.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    pendingLoadMore = true
                    checkCanLoadNextPage()
                }
            }

            fun checkCanLoadNextPage() {
                // Once noMoreItems is set, a pending request is kept but never sent until
                // showNewsFeed clears the flags.
                if (pendingLoadMore && !noMoreItems) {
                    pendingLoadMore = false
                    requestNextPage()
                }
            }
        })

        // Setup refresh listener which triggers new data loading
        swipeRefreshLayout.setOnRefreshListener { reloadFirstPage() }
    }

    private val isListEmpty: Boolean
        get() = newsItems.size == 0

    private fun openPostDetail(item: NewsItem) {
        val profileUrl = item.createdByImg
        val screenshot =
            if (presenter.hasValidMedia(item)) item.screenshot else item.uri

        // The extras use literal string keys, which the detail activity must read under the same
        // names.
        val productIntent = Intent(activity, PostMoreDetailActivity::class.java)
        productIntent.putExtra("NewsFeed.EXTRA_PROFILE_URL", profileUrl)
        productIntent.putExtra("NewsFeed.EXTRA_USERNAME", item.createdByName)
        productIntent.putExtra("NewsFeed.EXTRA_DATE", item.createdDate)
        productIntent.putExtra("NewsFeed.EXTRA_CONTENT_DETAIL", item.content)
        productIntent.putExtra("NewsFeed.EXTRA_IMAGE_URL", screenshot)
        productIntent.putExtra("NewsFeed.EXTRA_CONTENT_URL", item.uri)
        startActivity(productIntent)
    }

    private fun openImageDetail(item: NewsItem) {
        val screenshot =
            if (presenter.hasImageUrl(item)) item.screenshot else item.uri

        val productIntent = Intent(activity, PostMoreImageDetailActivity::class.java)
        productIntent.putExtra("NewsFeed.EXTRA_CONTENT_DETAIL", item.content)
        productIntent.putExtra("NewsFeed.EXTRA_IMAGE_URL", screenshot)
        startActivity(productIntent)
    }

    companion object {
        /**
         * Builds the fragment with no arguments; all of its state comes from injection and the
         * presenter.
         */
        fun create(): NewsFeedFragment {
            return NewsFeedFragment()
        }
    }
}
