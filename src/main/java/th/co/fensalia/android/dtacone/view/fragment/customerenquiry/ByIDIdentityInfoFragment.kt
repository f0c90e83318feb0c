/*
 * Shows the identity card for a customer-enquiry search: the formatted identity number, the
 * subscriber name, a loading shimmer and a badge with the condition count. Dependencies are
 * injected in onAttach. The activity-scoped view models are built from those factories in
 * onCreate. Views are bound and observers registered in onViewCreated. The permit-check LiveData
 * drives the shimmer and the status view, and the condition-count LiveData sets the badge and
 * decides whether tapping the card opens CustomerIdentityFragment. The search value is saved in
 * the state bundle and restored in onActivityCreated, which then runs the only refresh for a
 * recreated fragment.
 */
package th.co.fensalia.android.dtacone.view.fragment.customerenquiry

import androidx.lifecycle.Observer
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.facebook.shimmer.ShimmerFrameLayout
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.replaceFragment as showFragment
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.customerenquiry.IdentityInfoModel
import th.co.fensalia.android.dtacone.util.enum_.CustomerEnquiryMode
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.IdentityInfoViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.InfoAnalyticViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.SubscriberInfoViewModel
import th.co.fensalia.android.dtacone.widget.view.CustomerInfoStatusView
import th.co.fensalia.android.dtacone.widget.view.DtacCardView
import th.co.fensalia.android.dtacone.widget.view.TextViewTopLabelView
import unnamed.BaseFragment
import unnamed.CustomerEnquiryComponent
import unnamed.CustomerIdentityFragment
import unnamed.IdentityInfoViewModelFactory
import unnamed.InfoAnalyticViewModelFactory
import unnamed.Injector
import unnamed.SubscriberInfoViewModelFactory
import unnamed.ViewIds
import androidx.lifecycle.ViewModelProviders
import unnamed.formatIdNumber as formatIdentityNumber
import unnamed.makeGone
import unnamed.makeVisible

class ByIDIdentityInfoFragment : BaseFragment() {

    /**
     * Arrow hint on the identity card, shown only while the card responds to taps.
     */
    lateinit var chevronRight: ImageView

    lateinit var textViewName: TextViewTopLabelView
    lateinit var textViewIdentityNumber: TextViewTopLabelView

    lateinit var customerInfoStatusView: CustomerInfoStatusView

    lateinit var identityCard: DtacCardView

    /**
     * Fetched from the activity's ViewModelProvider in onCreate, so every fragment of the same
     * activity shares these instances.
     */
    lateinit var subscriberInfoViewModel: SubscriberInfoViewModel
    lateinit var identityInfoViewModel: IdentityInfoViewModel
    lateinit var infoAnalyticViewModel: InfoAnalyticViewModel

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saved under "subNumber" so onActivityCreated can put the searched number back into the
        // view model after recreation.
        outState.putString("subNumber", identityInfoViewModel.getSearchValue())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        chevronRight = view.findViewById(R.id.chevronRight)
        textViewName = view.findViewById(R.id.textViewName)
        textViewIdentityNumber = view.findViewById(R.id.textViewIdentityNumber)
        customerInfoStatusView = view.findViewById(R.id.customerInfoStatusView)
        identityCard = view.findViewById(R.id.identityCard)

        // Hidden until a condition count arrives, when setIdentityCardClickable decides its
        // visibility.
        chevronRight.visibility = View.GONE

        textViewIdentityNumber.text = identityInfoViewModel.getSearchValue().formatIdentityNumber()
        textViewName.text = identityInfoViewModel.getSubscriberName()

        identityInfoViewModel.permitCheckProfileLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // Content is read only through getContentIfNotHandled, and a null result leaves the
            // screen unchanged.
            it?.getContentIfNotHandled()?.run {
                when (status) {
                    StatusResource.LOADING -> {
                        showLoading()
                    }
                    StatusResource.SUCCESS -> {
                        // A SUCCESS whose data is not an IdentityInfoModel leaves the shimmer
                        // running.
                        if (data is IdentityInfoModel) {
                            showIdentityInfo(data)
                        }
                    }
                    StatusResource.ERROR -> {
                        // Stops the animation but leaves the placeholder visible, whereas
                        // hideLoading also hides it.
                        val shimmerFrameLayout = getCachedView(ViewIds.shimmer_card) as ShimmerFrameLayout
                        shimmerFrameLayout.stopShimmer()
                    }

                    else -> {
                        val shimmerFrameLayout = getCachedView(ViewIds.shimmer_card) as ShimmerFrameLayout
                        shimmerFrameLayout.stopShimmer()
                    }
                }
            }
        })

        identityInfoViewModel.conditionCountLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            it?.let {
                // For example, a count of 3 shows badge 3 and makes the card open the permit list,
                // while a count of 0 shows 0 and removes both the chevron and the click listener.
                customerInfoStatusView.setBadgeNumber(it.toInt())

                if (it.toInt() == 0) {
                    setIdentityCardClickable(false)
                } else {
                    setIdentityCardClickable(true)
                }
            }
        })

        // On a fresh start the load happens here. After recreation it happens in onActivityCreated
        // once the saved number is restored, so either way refresh runs once.
        if (savedInstanceState == null)
            identityInfoViewModel.refresh()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (savedInstanceState != null) {
            savedInstanceState.getString("subNumber")?.let {
                // The mode and the restored id are both set before refresh runs below.
                identityInfoViewModel.customerEnquiryMode = CustomerEnquiryMode.IDENTITY
                identityInfoViewModel.saveSelectedSubscriberId(it)
            }

            identityInfoViewModel.refresh()

            // onViewCreated ran before this restore, so the number is shown again from the
            // restored value.
            textViewIdentityNumber.text = identityInfoViewModel.getSearchValue().formatIdentityNumber()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must run before onCreate, which reads the injected factories.
        Injector.getComponent(requireActivity(), CustomerEnquiryComponent::class.java).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        subscriberInfoViewModel = ViewModelProviders.of(requireActivity(), subscriberInfoViewModelFactory)
            .get(SubscriberInfoViewModel::class.java)

        identityInfoViewModel = ViewModelProviders.of(requireActivity(), identityInfoViewModelFactory)
            .get(IdentityInfoViewModel::class.java)

        infoAnalyticViewModel = ViewModelProviders.of(requireActivity(), infoViewModelFactory)
            .get(InfoAnalyticViewModel::class.java)
    }

    /**
     * Toggles the chevron and the listener together, so the arrow shows exactly when a tap does
     * something.
     */
    fun setIdentityCardClickable(clickable: Boolean) {
        if (clickable) {
            chevronRight.makeVisible()
            identityCard.setOnClickListener {
                // Puts the new fragment into the activity's R.id.permitListFragment container
                // under the tag "permitListFragment".
                openFragment(CustomerIdentityFragment.newInstance(), "permitListFragment")
            }
        } else {
            chevronRight.makeGone()
            identityCard.setOnClickListener(null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_by_id_identity_info, container, false)
    }

    @Inject
    lateinit var subscriberInfoViewModelFactory: SubscriberInfoViewModelFactory

    @Inject
    lateinit var identityInfoViewModelFactory: IdentityInfoViewModelFactory

    @Inject
    lateinit var infoViewModelFactory: InfoAnalyticViewModelFactory

    fun openFragment(fragment: Fragment, tagName: String) {
        // Does nothing while the fragment has no activity.
        activity?.let {
            hideKeyboard()
            it.showFragment(R.id.permitListFragment, fragment, tagName)
        }
    }

    override fun showLoading() {
        (getCachedView(ViewIds.shimmer_card) as ShimmerFrameLayout).startShimmer()
    }

    /**
     * Ends the loading state and reveals the status view.
     */
    fun showIdentityInfo(identityInfoModel: IdentityInfoModel) {
        hideLoading()

        customerInfoStatusView.makeVisible()
    }

    override fun hideLoading() {
        val shimmerFrameLayout = getCachedView(ViewIds.shimmer_card) as ShimmerFrameLayout
        shimmerFrameLayout.stopShimmer()
        shimmerFrameLayout.makeGone()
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
     * non-null result. It yields null before onCreateView has produced a view.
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
