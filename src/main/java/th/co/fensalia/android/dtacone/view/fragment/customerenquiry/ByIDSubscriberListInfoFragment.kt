/*
 * Shows a customer's subscriber numbers in a postpaid tab and a prepaid tab, each a
 * SubscriberListPagerFragment, with each tab title carrying its count from
 * SubscriberInfoViewModel. Factories are injected in onAttach, the activity-scoped view models are
 * fetched in onCreate, and the pager and tabs are wired in onViewCreated. The shared view model
 * must already hold the subscriber list when the view is created, because the counts and the
 * starting tab are read only then.
 */
package th.co.fensalia.android.dtacone.view.fragment.customerenquiry

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.util.enum_.TelephoneType
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.IdentityInfoViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.InfoAnalyticViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.SubscriberInfoViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout
import th.co.fensalia.android.dtacone.widget.view.WrapableViewPager
import unnamed.BaseFragment
import unnamed.CustomerEnquiryComponent
import unnamed.IdentityInfoViewModelFactory
import unnamed.InfoAnalyticViewModelFactory
import unnamed.Injector
import unnamed.SubscriberInfoViewModelFactory
import unnamed.TabPagerAdapter
import unnamed.ViewIds
import androidx.lifecycle.ViewModelProviders

class ByIDSubscriberListInfoFragment : BaseFragment() {

    lateinit var subscriberInfoViewModel: SubscriberInfoViewModel
    lateinit var identityInfoViewModel: IdentityInfoViewModel
    lateinit var infoAnalyticViewModel: InfoAnalyticViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val childFragmentManager = childFragmentManager
        // The child fragment manager makes the pages belong to this fragment. Adding order fixes
        // the indexes: postpaid is 0 and prepaid is 1.
        TabPagerAdapter(childFragmentManager).let {
            it.addFragment(SubscriberListPagerFragment.newInstance(TelephoneType.POSTPAID), getPostpaidTabTitle())
            it.addFragment(SubscriberListPagerFragment.newInstance(TelephoneType.PREPAID), getPrepaidTabTitle())
            (getCachedView(ViewIds.view_pager) as WrapableViewPager).adapter = it
        }

        (getCachedView(ViewIds.tab_layout) as DtacTabLayout).setupWithViewPager((getCachedView(ViewIds.view_pager) as WrapableViewPager))
        (getCachedView(ViewIds.tab_layout) as DtacTabLayout).getTabAt(if (subscriberInfoViewModel.hasNoPostpaid()) 1 else 0)?.select()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must run before onCreate, which reads the injected factories.
        Injector.getComponent(requireActivity(), CustomerEnquiryComponent::class.java).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so these are the same instances the identity fragment uses.
        subscriberInfoViewModel = ViewModelProviders.of(requireActivity(), subscriberInfoViewModelFactory)
            .get(SubscriberInfoViewModel::class.java)

        identityInfoViewModel = ViewModelProviders.of(requireActivity(), identityInfoViewModelFactory)
            .get(IdentityInfoViewModel::class.java)

        infoAnalyticViewModel = ViewModelProviders.of(requireActivity(), infoViewModelFactory)
            .get(InfoAnalyticViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_by_id_subscriber_list_info, container, false)
    }

    @Inject
    lateinit var subscriberInfoViewModelFactory: SubscriberInfoViewModelFactory

    @Inject
    lateinit var identityInfoViewModelFactory: IdentityInfoViewModelFactory

    @Inject
    lateinit var infoViewModelFactory: InfoAnalyticViewModelFactory

    fun getPostpaidTabTitle(): String {
        // Label followed by the count in brackets, e.g. the postpaid label plus " (2)" when
        // countPostpaid returns 2. The title does not change if the count changes later.
        return "${getString(R.string.customer_enquiry_postpaid)} (${subscriberInfoViewModel.countPostpaid()})"
    }

    fun getPrepaidTabTitle(): String {
        return "${getString(R.string.customer_enquiry_prepaid)} (${subscriberInfoViewModel.countPrepaid()})"
    }

    override fun getScreenName(): String {
        return ""
    }

    // Views looked up by id, kept until the view is destroyed.
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()
    fun clearViewCache() {
        viewCache.clear()
    }
    /**
     * Returns the cached view, or else looks it up in the current hierarchy and caches only a
     * non-null result.
     */
    fun getCachedView(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to the destroyed hierarchy so a recreated view is looked up afresh.
        clearViewCache()
    }
}
