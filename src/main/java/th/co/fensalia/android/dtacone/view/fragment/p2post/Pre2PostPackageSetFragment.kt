/*
 * Shows a usage summary, a horizontal carousel of recommended packages and a tabbed pager of
 * package lists for the phone number in the fragment arguments, then hands the user's choice to
 * the ID-card step. onCreateView binds the views, builds the carousel and pager adapter and asks
 * the presenter to load data. The presenter calls back through showTabs for each tab,
 * showPackageSet for recommendations and usage, and hideProgress, which picks the tab mode and
 * attaches the adapter to the pager. Tapping a card stores it and sends an interest request;
 * showInterestPackages then routes to the smart-card reader or the camera, depending on the
 * reader's connection. The presenter is injected and attached in onAttach, before onCreateView
 * uses it, and is cleared in onDestroy.
 */
package th.co.fensalia.android.dtacone.view.fragment.p2post

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.p2post.config.Pre2PostConfigResponse
import th.co.fensalia.android.dtacone.model.p2post.recommend.interest.request.Pre2PostInterestPackageRequest
import th.co.fensalia.android.dtacone.model.p2post.recommend.interest.request.Pre2PostUsageRequest
import th.co.fensalia.android.dtacone.model.p2post.recommend.interest.response.Pre2PostUsageResponse
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidRequestPackageCollection
import th.co.fensalia.android.dtacone.model.postpaid.packages.TabPackage
import th.co.fensalia.android.dtacone.model.postpaid.recommend_package.PackagesItem
import th.co.fensalia.android.dtacone.model.postpaid.recommend_package.RecommendPackageResponse
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostIdCardCameraFragment
import th.co.fensalia.android.dtacone.view.fragment.p2post.smart_card.Pre2PostReadIdCardFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid.PostpaidPackageListFragment
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout
import unnamed.BaseFragment
import unnamed.CardPagerAdapter
import unnamed.CardReaderService
import unnamed.SpaceItemDecoration
import unnamed.ErrorDialog2
import unnamed.FragmentComponent
import unnamed.Injector
import unnamed.MsisdnFormatter
import unnamed.PhoneNumberFormatter
import unnamed.PostpaidPackagePresenter
import androidx.recyclerview.widget.DefaultItemAnimator
import unnamed.RecommendPackageAdapter
import androidx.recyclerview.widget.LinearSnapHelper

class Pre2PostPackageSetFragment : BaseFragment(), PostpaidPackagePresenter.PostpaidPackageView, RecommendPackageAdapter.Listener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Casts on every read, so the host must be a Pre2PostActivity or a ClassCastException is
     * thrown.
     */
    private val pre2PostActivity: Pre2PostActivity
        get() = activity as Pre2PostActivity

    /**
     * Read from the arguments on each access; newInstance sets them, and the not-null assertions
     * throw if the key is absent.
     */
    private val phoneNumber: String
        get() = arguments!!.getString("EXTRA_PHONE_NUMBER")!!

    private val pre2PostConfig: Pre2PostConfigResponse
        get() = arguments!!.getParcelable("EXTRA_PRE2POST_CONFIG")!!

    @BindView(R.id.tab_layout)
    lateinit var tabLayout: DtacTabLayout

    @BindView(R.id.frg_postpaid_package_set_vpg_package_set)
    lateinit var viewPager: androidx.viewpager.widget.ViewPager

    @BindView(R.id.frg_postpaid_package_set_refresh)
    lateinit var swipeRefresh: SwipeRefreshLayout

    @BindView(R.id.recommend_package_layout)
    lateinit var recommendPackageLayout: RelativeLayout

    @BindView(R.id.tv_usage_title)
    lateinit var tvUsageTitle: TextView

    @BindView(R.id.tv_usage_call)
    lateinit var tvUsageCall: TextView

    @BindView(R.id.tv_usage_net)
    lateinit var tvUsageNet: TextView

    @BindView(R.id.appbar)
    lateinit var appBar: AppBarLayout

    @BindView(R.id.recyclerView_recommend)
    lateinit var recyclerRecommendPackage: RecyclerView

    /**
     * Set by the injector in onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: PostpaidPackagePresenter

    lateinit var cardReaderService: CardReaderService

    var adapter: RecommendPackageAdapter? = null

    var pagerAdapter: CardPagerAdapter? = null

    /**
     * Taken from the latest response that has packages and forwarded to the interest request and
     * next-step fragments; a response without packages leaves the old value in place.
     */
    var transactionId: String? = null
    /**
     * Stored on tap, before the interest request, so showInterestPackages can pass it on when the
     * presenter reports success.
     */
    var selectedPackage: th.co.fensalia.android.dtacone.model.postpaid.recommend_package.PackagesItem? = null

    /**
     * Shared by reference with RecommendPackageAdapter, so it is cleared and refilled in place
     * rather than reassigned, keeping the adapter on the same list.
     */
    var packages = ArrayList<th.co.fensalia.android.dtacone.model.postpaid.recommend_package.PackagesItem>()

    override fun onResume() {
        super.onResume()
        // Registered only while resumed and removed in onPause, so offset callbacks do not reach a
        // paused fragment.
        appBar.addOnOffsetChangedListener(this)
    }

    override fun onPause() {
        super.onPause()
        appBar.removeOnOffsetChangedListener(this)
    }

    override fun hideProgress() {
        // Relies on showTabs having already filled the adapter: two or fewer tabs get MODE_FIXED,
        // and three or more get MODE_SCROLLABLE; e.g. count 3 scrolls.
        tabLayout.tabMode = if (pagerAdapter!!.count() <= 2) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
        setupViewPager()
    }

    override fun showTabs(tab: TabPackage) {
        // Pages accumulate with each call until refreshPackages clears the adapter.
        pagerAdapter!!.addFragment(PostpaidPackageListFragment.newInstance(tab), tab.tabName)
    }

    override fun stop() {
        // post defers the change through the view's message queue, so it also applies when called
        // before layout.
        swipeRefresh.post { swipeRefresh.isRefreshing = true }
    }

    override fun start3() {
        swipeRefresh.post { swipeRefresh.isRefreshing = false }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.frg_postpaid_package_set, container, false)
        ButterKnife.bind(this, view)

        setupRecyclerView()

        pagerAdapter = CardPagerAdapter(childFragmentManager)

        viewPager.canScrollHorizontally(1)

        // Both requests are built once and captured by the refresh listener, so every refresh
        // resends these values, including the upload-pending flag read here.
        val request = PostpaidRequestPackageCollection(PhoneNumberFormatter.formatInternational(phoneNumber), pre2PostActivity.isUploadPending())
        val usageRequest = Pre2PostUsageRequest(PhoneNumberFormatter.formatInternational(phoneNumber))
        presenter.loadUsage(request, usageRequest)
        swipeRefresh.setOnRefreshListener { refreshPackages(request, usageRequest) }
        return view
    }

    private fun refreshPackages(request: PostpaidRequestPackageCollection, pre2PostUsageRequest: Pre2PostUsageRequest) {
        // Cleared first so that reloaded tabs and recommendations replace the old ones instead of
        // being appended.
        packages.clear()
        pagerAdapter!!.clear()
        presenter.loadUsage(request, pre2PostUsageRequest)
    }

    override fun onDestroy() {
        presenter.clear()
        super.onDestroy()
    }

    fun setupViewPager() {
        // Attached only after the tabs are added; setupWithViewPager then builds one tab per page
        // from the adapter's titles.
        viewPager.adapter = pagerAdapter

        tabLayout.setupWithViewPager(viewPager)
    }

    @SuppressLint("SetTextI18n")
    override fun showPackageSet(recommendPackageResponse: RecommendPackageResponse?, usage: Pre2PostUsageResponse?) {
        packages.clear()
        // The safe call plus isNullOrEmpty treats a null response, a null list and an empty list
        // alike, hiding the carousel.
        if (recommendPackageResponse?.packages.isNullOrEmpty()) {
            recommendPackageLayout.visibility = View.GONE
        } else {
            transactionId = recommendPackageResponse?.transactionId
            recommendPackageLayout.visibility = View.VISIBLE
            // Only reached when the list is non-null and non-empty, so the assertion does not
            // throw.
            packages.addAll(recommendPackageResponse?.packages!!)
            adapter!!.notifyDataSetChanged()
        }
        if (usage != null) {
            tvUsageTitle.text = usage.title
            tvUsageCall.text = usage.callUsage
            tvUsageNet.text = usage.netUsage
            // Fixed text, set only when usage data arrived.
            view!!.findViewById<DtacFontTextView>(R.id.tv_usage_approx).text = "(\u0e42\u0e14\u0e22\u0e1b\u0e23\u0e30\u0e21\u0e32\u0e13)"
        }
        // Visibility follows the list size, matching the branch above: zero packages hides the
        // layout.
        setRecommendVisible(packages.size > 0)
    }

    override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
        // The offset is 0 when the bar is fully expanded and -totalScrollRange when fully
        // collapsed; e.g. with range 300, -300 disables refresh here, -120 disables it in the else
        // branch, and only 0 enables it. A null layout also goes to the else branch.
        if (layout != null && Math.abs(verticalOffset) == layout.totalScrollRange) {
            swipeRefresh.isEnabled = false
        } else {
            swipeRefresh.isEnabled = verticalOffset == 0
        }
    }

    /**
     * Width in pixels of the default display, passed to the adapter for sizing cards.
     */
    private fun getScreenWidth(): Int {
        val displayMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    override fun showMessage(message: String) {
        // The lambda given to ErrorDialog2 finishes the host activity, ending the whole flow
        // rather than only this screen.
        ErrorDialog2(context) { activity!!.finish() }.apply {
            setMessage(message)
        }.show()
    }

    override fun onRecommendPackageSelected(recommendPackage: th.co.fensalia.android.dtacone.model.postpaid.recommend_package.PackagesItem) {
        selectedPackage = recommendPackage

        // Uses the MSISDN format here, unlike the international format used when loading.
        val request = Pre2PostInterestPackageRequest(MsisdnFormatter.formatMsisdn(phoneNumber), recommendPackage.flowId, transactionId)
        presenter.loadInterestPackages(request)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before attachView because it supplies presenter and cardReaderService; onAttach
        // precedes onCreateView.
        Injector.get(activity, FragmentComponent::class.java).inject(this)
        presenter.attachView(this)
    }

    override fun showInterestPackages() {
        // A connected reader replaces this fragment with back-stack entry; otherwise the camera
        // fragment is pushed. Both get the recommended package and null for the package set.
        if (cardReaderService.isConnected) {
            pre2PostActivity.replaceFragmentWithBackStack(Pre2PostReadIdCardFragment.newInstance(pre2PostConfig, MsisdnFormatter.formatLocal(phoneNumber), arguments!!.getString("EXTRA_OTP")!!, null, selectedPackage, transactionId), null)
        } else {
            pre2PostActivity.pushFragment(Pre2PostIdCardCameraFragment.newInstance(pre2PostConfig, MsisdnFormatter.formatLocal(phoneNumber), arguments!!.getString("EXTRA_OTP")!!, null, selectedPackage, transactionId), null)
        }
    }

    /**
     * Same routing as showInterestPackages but for a set picked from the tabs: passes the set and
     * null in place of the recommended package, and still needs EXTRA_OTP.
     */
    fun navigateToNextStep(packages: PackageSet) {
        if (cardReaderService.isConnected) {
            pre2PostActivity.replaceFragmentWithBackStack(Pre2PostReadIdCardFragment.newInstance(pre2PostConfig, MsisdnFormatter.formatLocal(phoneNumber), arguments!!.getString("EXTRA_OTP")!!, packages, null, transactionId), null)
        } else {
            pre2PostActivity.pushFragment(Pre2PostIdCardCameraFragment.newInstance(pre2PostConfig, MsisdnFormatter.formatLocal(phoneNumber), arguments!!.getString("EXTRA_OTP")!!, packages, null, transactionId), null)
        }
    }

    fun setupRecyclerView() {
        // Assigned before the adapter is created so the field and adapter hold the same list
        // instance.
        packages = ArrayList()

        setRecommendVisible(packages.size > 0)

        val activity = activity!!

        adapter = RecommendPackageAdapter(activity, packages, getScreenWidth())
        adapter!!.setListener(this)

        recyclerRecommendPackage.addItemDecoration(SpaceItemDecoration(activity, 16, 16, 16))
        // Keeps up to 50 off-screen item views bound instead of rebinding them.
        recyclerRecommendPackage.setItemViewCacheSize(50)
        recyclerRecommendPackage.adapter = adapter
        recyclerRecommendPackage.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        recyclerRecommendPackage.itemAnimator = DefaultItemAnimator()

        // Snaps the nearest card into place after a scroll or fling ends.
        LinearSnapHelper().attachToRecyclerView(recyclerRecommendPackage)
    }

    fun setRecommendVisible(visible: Boolean) {
        if (visible) {
            recommendPackageLayout.visibility = View.VISIBLE
        } else {
            recommendPackageLayout.visibility = View.GONE
        }
    }

    override fun getScreenName(): String {
        return "Pre2Post : Packages"
    }

    companion object Factory {

        /**
         * Sets the three argument keys that the getters and both navigation methods read.
         */
        fun newInstance(pre2PostConfigResponse: Pre2PostConfigResponse, phoneNumber: String, otp: String): Pre2PostPackageSetFragment {
            val args = Bundle()

            val fragment = Pre2PostPackageSetFragment()

            args.putParcelable("EXTRA_PRE2POST_CONFIG", pre2PostConfigResponse)
            args.putString("EXTRA_PHONE_NUMBER", phoneNumber)
            args.putString("EXTRA_OTP", otp)

            fragment.arguments = args

            return fragment
        }
    }

}
