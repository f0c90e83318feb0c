/*
 * Shows recommended postpaid packages in a horizontal carousel that snaps to one card at a time
 * and has a page indicator, next to voice and data usage, an ARPU figure with an icon, and a bell
 * icon. All of this data comes from a MrtrPre2PostViewModel scoped to the activity. onAttach
 * injects the factory, onCreate gets the shared view model and asks for recommendations,
 * onViewCreated binds the views and builds the list, and onStart registers the observers once for
 * each view lifecycle. A picked package goes back to the view model, while validation and
 * retailer-detail results lead to the mailing fragment through the host activity.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import javax.inject.Inject

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.EventObserver
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.customerenquiry.DataUsageInfoResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.RecommendPackageResponse
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.ValidatePackageGroupCodeResponse
import th.co.fensalia.android.dtacone.model.postpaid.recommend_package.PackagesItem
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post.MrtrPre2PostViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.BaseFragment
import unnamed.StringUtils
import unnamed.formatAmount
import androidx.core.content.ContextCompat
import unnamed.Injector
import unnamed.MrtrPre2PostComponent
import unnamed.SpaceItemDecoration as PackageItemDecoration
import unnamed.PrePostViewModelFactory
import unnamed.RecommendPackageAdapter
import unnamed.ViewIds
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.LifecycleOwner
import unnamed.makeGone
import unnamed.makeVisible

/**
 * The adapter calls back into this fragment through OnPackageSelectedListener, so card taps reach
 * the view model without the adapter knowing it.
 */
class MrtrPre2PostRecommendedPackageFragment : BaseFragment(), RecommendPackageAdapter.OnPackageSelectedListener {

    /**
     * Filled by onAttach, so it is ready before onCreate reads it to build the view model.
     */
    @Inject
    lateinit var viewModelFactory: PrePostViewModelFactory

    private lateinit var viewModel: MrtrPre2PostViewModel
    private lateinit var allPackageBox: LinearLayout
    private lateinit var tvPhone: DtacFontTextView
    private lateinit var tvInternet: DtacFontTextView
    private lateinit var tvArpu: DtacFontTextView
    private lateinit var tvRecommended: DtacFontTextView
    private lateinit var ivArpu: ImageView
    private lateinit var bell: ImageView
    private lateinit var recyclerRecommendPackage: RecyclerView
    private lateinit var indicator: ScrollingPagerIndicator
    /**
     * Lives on the fragment rather than the view, so it outlasts view recreation. The
     * recommendedPackage observer changes it in place, and setupRecyclerView hands it to each new
     * adapter.
     */
    private var packages = ArrayList<PackagesItem>()
    private var adapter: RecommendPackageAdapter? = null
    /**
     * Records the view lifecycle owner the observers are bound to. onStart compares against it,
     * and onDestroyView clears it, so a new view registers the observers again.
     */
    private var observedOwner: LifecycleOwner? = null

    override fun getScreenName(): String = "Pre2Post"

    override fun onStart() {
        super.onStart()
        // A stop and start without a new view gives the same viewLifecycleOwner, so returning here
        // stops every LiveData from gaining a duplicate observer.
        if (observedOwner === viewLifecycleOwner) return
        observedOwner = viewLifecycleOwner
        viewModel.recommendedPackage.observe(viewLifecycleOwner) { resource: Resource<RecommendPackageResponse>? ->
            if (resource != null) {
                val res = resource.getContentIfNotHandled()
                // Only SUCCESS is handled here, so loading and error states leave the carousel and
                // any loading indicator as they are.
                if (res != null && res.status == StatusResource.SUCCESS) {
                    hideLoading()
                    val data = res.data
                    if (data != null) {
                        // When the response has no offers the mapper returns null, so the old list
                        // stays, but the adapter refresh and the empty-state check below still
                        // run.
                        mapToPackagesItems(data)?.let {
                            packages.clear()
                            packages.addAll(it)
                        }
                        adapter!!.notifyDataSetChanged()
                        // For example, an empty offers list maps to an empty list, packages is
                        // cleared, and setEmptyState(false) hides the carousel and shows the
                        // no-package text.
                        setEmptyState(packages.isNotEmpty())
                        tvRecommended.text = data.title
                    }
                }
            }
        }

        viewModel.dataUsageResponse.observe(viewLifecycleOwner) { resource: Resource<DataUsageInfoResponse>? ->
            if (resource != null) {
                val res = resource.getContentIfNotHandled()
                if (res != null) {
                    when (res.status) {
                        StatusResource.SUCCESS -> {
                            val data = res.data
                            if (data != null) {
                                // A null or empty voice value becomes "0", so the label always
                                // carries a number. For example, null gives the label with 0 and
                                // "120" gives it with 120.
                                val sPhone = data.voiceUsage.orEmpty()
                                val isPhone = sPhone.isNotEmpty()
                                tvPhone.text = "โทร ${if (isPhone) sPhone else "0"} นาที"

                                // Same fallback as voice: a null or empty data value shows as 0
                                // GB.
                                val sInternet = data.dataUsage.orEmpty()
                                val isInternet = sInternet.isNotEmpty()
                                tvInternet.text = "เน็ต ${if (isInternet) sInternet else "0"} GB"
                            }
                        }
                        // On failure both labels show a dash instead of a number, so they cannot
                        // be mistaken for zero usage.
                        StatusResource.ERROR -> {
                            tvPhone.text = "โทร -"
                            tvInternet.text = "เน็ต -"
                        }
                        else -> {}
                    }
                }
            }
        }

        // Casts activity without a check, so this path needs a MrtrPre2PostActivity host.
        // navigateToMailing uses a safe cast and does nothing when the host is a different
        // activity.
        viewModel.navigateToAllPackage.observe(
                viewLifecycleOwner,
                EventObserver { event: FragmentNavEvent ->
                    hideLoading()
                    (activity as MrtrPre2PostActivity).replaceFragment(
                            event.createFragment(),
                            StringUtils.className(event.createFragment())
                    )
                }
        )

        // The pair carries a drawable resource id first and the average ARPU text second. Unlike
        // the other observers, this one reads resource.status directly instead of calling
        // getContentIfNotHandled.
        viewModel.averageArpu.observe(viewLifecycleOwner) { resource: Resource<Pair<Int, String>>? ->
            if (resource != null) {
                when (resource.status) {
                    StatusResource.SUCCESS -> {
                        val data = resource.data
                        if (data != null) {
                            val iconId = data.first
                            // If getDrawable returns null, the ARPU icon keeps whatever image it
                            // had.
                            val drawable = ContextCompat.getDrawable(requireContext(), iconId)
                            drawable?.let {
                                ivArpu.setImageDrawable(it)
                            }
                            val avgArpu = data.second
                            val hasValue = avgArpu.isNotEmpty()
                            // An empty value shows as "0.00"; any other value goes through
                            // formatAmount before the currency suffix is added.
                            val sAverageArpu = if (hasValue) formatAmount(avgArpu) else "0.00"
                            tvArpu.text = "ARPU $sAverageArpu บาท"
                        }
                    }
                    else -> {}
                }
            }
        }

        // A null resource id leaves the bell image unchanged.
        viewModel.bellColorLiveData.observe(viewLifecycleOwner) { resourceId: Int? ->
            resourceId?.let {
                bell.setImageResource(it)
            }
        }

        // First step of choosing a package. On success, a branded-by-ref flow goes straight to
        // mailing. Otherwise the retailer package detail is requested with the returned code, and
        // the observer below moves on once that succeeds.
        viewModel.validatePackageGroupCodeResponse.observe(viewLifecycleOwner) { resource: Resource<ValidatePackageGroupCodeResponse>? ->
            if (resource != null) {
                val res = resource.getContentIfNotHandled()
                if (res != null) {
                    when (res.status) {
                        StatusResource.SUCCESS -> {
                            hideLoading()
                            val data = res.data
                            if (data != null) {
                                if (viewModel.isBrandedByRef()) {
                                    navigateToMailing()
                                } else {
                                    viewModel.getPackageDetailRetailer(data.code)
                                }
                            }
                        }
                        // LOADING shows the loading indicator and ERROR only hides it, so a failed
                        // validation leaves the user on this screen.
                        StatusResource.ERROR -> hideLoading()
                        StatusResource.LOADING -> showLoading()
                        else -> {}
                    }
                }
            }
        }

        // Second step for the non-branded path: mailing opens only after the retailer detail
        // request succeeds.
        viewModel.getPackageDetailRetailerResponse.observe(viewLifecycleOwner) { resource ->
            if (resource != null) {
                val res = resource.getContentIfNotHandled()
                if (res != null) {
                    when (res.status) {
                        StatusResource.SUCCESS -> {
                            hideLoading()
                            navigateToMailing()
                        }
                        StatusResource.ERROR -> hideLoading()
                        StatusResource.LOADING -> showLoading()
                        else -> {}
                    }
                }
            }
        }

        // Only toggles the loading indicator. Every status except LOADING hides it, including ones
        // not listed.
        viewModel.getAllPackageGroupResponse.observe(viewLifecycleOwner) { resource ->
            if (resource != null) {
                val res = resource.getContentIfNotHandled()
                if (res != null) {
                    when (res.status) {
                        StatusResource.SUCCESS -> hideLoading()
                        StatusResource.ERROR -> hideLoading()
                        StatusResource.LOADING -> showLoading()
                        else -> hideLoading()
                    }
                }
            }
        }

        // Like the ARPU observer, this one reads status directly instead of going through
        // getContentIfNotHandled.
        viewModel.getAllPackageGroupBrandedPre2PostByRefResponse.observe(viewLifecycleOwner) { resource ->
            if (resource != null) {
                when (resource.status) {
                    StatusResource.SUCCESS -> hideLoading()
                    StatusResource.ERROR -> hideLoading()
                    StatusResource.LOADING -> showLoading()
                    else -> hideLoading()
                }
            }
        }
    }

    /**
     * bindViews must run first, because setupRecyclerView and setEmptyState use the bound views
     * and requireView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setupRecyclerView()
        // Each tap asks the view model for the full package group list, and the loading indicator
        // follows getAllPackageGroupResponse.
        allPackageBox.setOnClickListener {
            viewModel.getAllPackageGroup()
        }
    }

    private fun setupRecyclerView() {
        // The list is kept across view recreation. setEmptyState(false) shows the no-package
        // text until offers arrive.
        setEmptyState(packages.size > 0)
        // The adapter gets the screen width in pixels from getScreenWidth along with the shared
        // packages list.
        adapter = RecommendPackageAdapter(requireActivity(), packages, getScreenWidth())
        adapter!!.setListener(this@MrtrPre2PostRecommendedPackageFragment)
        val dividerItemDecoration = PackageItemDecoration(requireActivity(), 0x10, 0x10, 0x10)
        recyclerRecommendPackage.addItemDecoration(dividerItemDecoration)
        // Keeps up to 50 off-screen item views cached.
        recyclerRecommendPackage.setItemViewCacheSize(50)
        recyclerRecommendPackage.adapter = adapter
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        recyclerRecommendPackage.layoutManager = layoutManager
        // Reports the offers shown on screen to the view model whenever the scroll state changes
        recyclerRecommendPackage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The first attached child is the leftmost visible card. With no child, nothing is
                // reported.
                val lm = recyclerView.getChildAt(0) ?: return
                val firstPosition = recyclerView.getChildAdapterPosition(lm)
                // A child that is not bound to an adapter position yet gives -1, and nothing is
                // reported then.
                if (firstPosition == -1) return
                val currentAdapter = adapter ?: return
                // This runs on every scroll state change (dragging, settling, idle), so the same
                // offer can be reported to viewOfferPre2Post more than once.
                val firstItem = currentAdapter.getItem(firstPosition)
                val firstItemFlowId = firstItem.flowId
                if (firstItemFlowId != null) {
                    viewModel.viewOfferPre2Post(firstItemFlowId)
                }
                // The card after the first is reported too, unless it is out of range. For
                // example, with the first card at 3 and 4 items, 4 >= 4 returns early.
                val secondPosition = firstPosition + 1
                if (secondPosition >= currentAdapter.itemCount) return
                val secondItem = currentAdapter.getItem(secondPosition)
                val secondItemFlowId = secondItem.flowId
                if (secondItemFlowId != null) {
                    viewModel.viewOfferPre2Post(secondItemFlowId)
                }
            }
        })

        // PagerSnapHelper settles the list on one card per fling, and the indicator follows the
        // same RecyclerView to show the current page.
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(recyclerRecommendPackage)
        indicator.attachToRecyclerView(recyclerRecommendPackage)
    }

    /**
     * Calls requireView, which throws when the fragment has no view. That cannot happen from the
     * view-lifecycle observers or from onViewCreated.
     */
    private fun setEmptyState(isItemExists: Boolean) {
        if (isItemExists) {
            makeVisible(recyclerRecommendPackage)
            val textViewNoPackage: DtacFontTextView = requireView().findViewById(ViewIds.textViewNoPackage)
            makeGone(textViewNoPackage)
        } else {
            val textViewNoPackage: DtacFontTextView = requireView().findViewById(ViewIds.textViewNoPackage)
            makeVisible(textViewNoPackage)
            makeGone(recyclerRecommendPackage)
        }
    }

    /**
     * Reads the width of the default display, not of this fragment's container.
     */
    private fun getScreenWidth(): Int {
        val metrics = DisplayMetrics().apply {
            requireActivity().windowManager.defaultDisplay.getMetrics(this)
        }
        return metrics.widthPixels
    }

    /**
     * Passes the card the adapter reports to the view model.
     */
    override fun onPackageSelected(recommendPackage: PackagesItem) {
        viewModel.selectRecommendPackage(recommendPackage)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must come before onCreate, which uses the injected viewModelFactory.
        Injector.get(activity, MrtrPre2PostComponent::class.java).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to requireActivity lets this fragment share one view model instance, and its
        // LiveData, with the activity's other fragments.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
                .get(MrtrPre2PostViewModel::class.java)
        // Recommendations are requested once when the fragment is created, not each time its view
        // is recreated. The saved packages list fills a recreated view until new data arrives.
        viewModel.recommendedPackage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mrtr_pre2post_recommended_package, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the owner makes the next onStart register the observers on the new view
        // lifecycle.
        observedOwner = null
    }

    private fun bindViews(view: View) {
        allPackageBox = view.findViewById(R.id.allPackageBox)
        tvPhone = view.findViewById(R.id.tvPhone)
        tvInternet = view.findViewById(R.id.tvInternet)
        tvArpu = view.findViewById(R.id.tvArpu)
        tvRecommended = view.findViewById(R.id.tvRecommended)
        bell = view.findViewById(R.id.bell)
        recyclerRecommendPackage = view.findViewById(R.id.recyclerRecommendPackage)
        ivArpu = view.findViewById(R.id.ivArpu)
        indicator = view.findViewById(R.id.indicator)
    }

    /**
     * Returns null when the host is not a MrtrPre2PostActivity.
     */
    private val mrtrActivity: MrtrPre2PostActivity?
        get() = activity as? MrtrPre2PostActivity

    private fun navigateToMailing() {
        mrtrActivity?.replaceFragment(
                MrtrPre2PostMailingFragment.newInstance(),
                MrtrPre2PostMailingFragment::class.simpleName
        )
    }

    /**
     * Returns null when the response has no offers, so the caller keeps its current list. Each
     * offer becomes a package the way the view model maps offers.
     */
    private fun mapToPackagesItems(response: RecommendPackageResponse): List<PackagesItem>? {
        // A null offers list gives null; an empty one gives an empty list, which clears the
        // carousel.
        return response.offers?.map { offer -> viewModel.mapOfferToPackagesItem(offer) }
    }
}
