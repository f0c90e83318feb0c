/*
 * Hosts a customer enquiry screen with a one-entry linkage menu, a pull-to-refresh control and,
 * when customer info is present, an embedded 700 MHz child fragment. Dependencies are injected in
 * onAttach, and onCreate then takes three view models scoped to the host activity. Pulling to
 * refresh cancels and reissues work in those view models, then stops the spinner after a timer
 * held in a CompositeDisposable. The toolbar info icon opens a SIM info dialog, using cached data
 * when the subscriber view model has it and otherwise loading it and reacting to each resource
 * status.
 */
package th.co.fensalia.android.dtacone.view.fragment.customerenquiry

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.setUpRecyclerView as setupLinkageMenu
import th.co.fensalia.android.dtacone.extension.view.showSimInfoDialog
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.customerenquiry.DeviceSIMInfo
import th.co.fensalia.android.dtacone.view.activity.customerenquiry.CustomerEnquiryActivity
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.IdentityInfoViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.InfoAnalyticViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.SubscriberInfoViewModel
import th.co.fensalia.android.dtacone.widget.loading.DtacSwipeRefresh
import unnamed.BaseFragment
import unnamed.CustomerEnquiryComponent
import unnamed.IdentityInfoViewModelFactory
import unnamed.InfoAnalyticViewModelFactory
import unnamed.Injector
import unnamed.LinkageMenuAdapter
import unnamed.SubscriberInfoViewModelFactory
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import unnamed.makeGone
import unnamed.makeVisible
import io.reactivex.rxkotlin.addTo

class PostEnquiryContainerFragment : BaseFragment() {

    private lateinit var swipeRefresh: DtacSwipeRefresh
    private lateinit var linkageMenuListView: RecyclerView
    private lateinit var fragment700MhzInfo: FrameLayout

    /**
     * Set by the injection in onAttach, which the fragment lifecycle runs before onCreate, so
     * these are ready when onCreate reads them.
     */
    @Inject
    lateinit var subscriberInfoViewModelFactory: SubscriberInfoViewModelFactory
    @Inject
    lateinit var identityInfoViewModelFactory: IdentityInfoViewModelFactory
    @Inject
    lateinit var infoViewModelFactory: InfoAnalyticViewModelFactory
    /**
     * Taken with requireActivity() as the owner, so other fragments in the same activity share
     * these instances, and they outlive this fragment's view.
     */
    private lateinit var subscriberInfoViewModel: SubscriberInfoViewModel
    private lateinit var identityInfoViewModel: IdentityInfoViewModel
    private lateinit var infoAnalyticViewModel: InfoAnalyticViewModel

    /**
     * Holds the refresh timers. It is cleared rather than disposed, so it can still take new
     * timers if the view is created again.
     */
    private val disposables = CompositeDisposable()

    companion object {
        fun newInstance() = PostEnquiryContainerFragment()
    }

    override fun getScreenName() = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_customer_enquiry_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        linkageMenuListView = view.findViewById(R.id.linkageMenuListView)
        swipeRefresh = view.findViewById(R.id.swipeRefresh)
        fragment700MhzInfo = view.findViewById(R.id.fragment700MhzInfo)

        setHasOptionsMenu(true)

        // Each row click passes the selected row's code string to onMenuAction.
        val adapter = getMenuItems().let { menuItems ->
            LinkageMenuAdapter(menuItems) { selected -> onMenuAction(selected) }
        }
        // If the fragment has no context here, the list is left without an adapter.
        context?.setupLinkageMenu(adapter, linkageMenuListView)
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary)
        swipeRefresh.setOnRefreshListener { onRefreshRequested() }

        setupToolbar()
        // Customer info is checked only here, when the view is created.
        updateMhzInfoVisibility()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Looks up the component for the host activity and injects the factories that onCreate
        // uses.
        CustomerEnquiryComponent::class.java
            .let { Injector.getComponent(requireActivity(), it) }
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscriberInfoViewModel = subscriberInfoViewModelFactory.let { factory ->
            ViewModelProviders.of(requireActivity(), factory).get(SubscriberInfoViewModel::class.java)
        }
        identityInfoViewModel = identityInfoViewModelFactory.let { factory ->
            ViewModelProviders.of(requireActivity(), factory).get(IdentityInfoViewModel::class.java)
        }
        infoAnalyticViewModel = infoViewModelFactory.let { factory ->
            ViewModelProviders.of(requireActivity(), factory).get(InfoAnalyticViewModel::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        getCustomerEnquiryActivity()?.setInfoIconVisible(true)
        // Observing on resume and removing on pause keeps one observer at a time. Each call passes
        // a new Observer object, so without the removal in onPause every resume would add another
        // observer.
        subscriberInfoViewModel.iconInformation.observe(viewLifecycleOwner, Observer(::onTabPositionChanged))
    }

    override fun onPause() {
        super.onPause()
        subscriberInfoViewModel.iconInformation.removeObservers(viewLifecycleOwner)
    }

    override fun onDestroyView() {
        // Clearing before the view goes away cancels any pending timer, so stopRefreshing cannot
        // touch swipeRefresh after it is gone.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
    }

    private fun setupToolbar() {
        getCustomerEnquiryActivity()?.getInfoIconView()?.setOnClickListener(::onSimInfoButtonClick)
        getCustomerEnquiryActivity()?.updateEsimButton()
    }

    private fun getMenuItems(): List<Pair<Int, String>> {
        // Each pair holds a drawable id and the menu code that onMenuAction matches.
        return listOf(
            R.drawable.ic_menu to "M_ENQY_CUST"
        )
    }

    private fun onMenuAction(menuCode: String) {
        // Codes other than this one do nothing.
        when (menuCode) {
            "M_ENQY_CUST" -> (activity as CustomerEnquiryActivity).showExitConfirmDialog()
        }
    }

    private fun onTabPositionChanged(position: Int?) {
        // A null value, such as before the LiveData is first set, leaves the icon unchanged.
        position?.let { getCustomerEnquiryActivity()?.setInfoIconDrawable(it) }
    }

    private fun onRefreshRequested() {
        resetViewModels()
        // Stop the refresh indicator after a short delay on the main thread
        val disposable = Completable.timer(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(::stopRefreshing)
        disposable.addTo(disposables)
    }

    /**
     * Pending work in all three shared view models is cancelled before the indicator is stopped;
     * the segment and profile check the screen shows, and the usage card's data while it is open,
     * are asked for anew.
     */
    private fun resetViewModels() {
        subscriberInfoViewModel.clearDisposables()
        identityInfoViewModel.cancelRequests()
        infoAnalyticViewModel.cancelRequests()
        subscriberInfoViewModel.callApiGetSubscriberSegment()
        identityInfoViewModel.callPermitCheckIDNumberProfile()
        view?.findViewById<InfoAnalyticExpandView>(R.id.infoAnalyticCardView)?.takeIf { it.isExpanded }?.setExpanded(true)
    }

    private fun stopRefreshing() {
        swipeRefresh.isRefreshing = false
    }

    private fun updateMhzInfoVisibility() {
        if (subscriberInfoViewModel.getCustomerInfo() != null) {
            fragment700MhzInfo.makeVisible()
            // replace removes any fragment already in the container, so creating the view again
            // does not stack a second copy.
            childFragmentManager.beginTransaction()
                .replace(R.id.fragment700MhzInfo, CustomerEnquiry700MhzFragment.newInstance())
                .commit()
        } else {
            fragment700MhzInfo.makeGone()
        }
    }

    /* Button Events & Actions */
    private fun onSimInfoButtonClick(view: View) {
        // With cached SIM info the dialog opens at once. Otherwise the info is loaded, and
        // onSimInfoResourceChanged handles each status the loader emits.
        if (subscriberInfoViewModel.getDeviceSimInfo() != null) {
            hideKeyboard()
            hideLoading()
            subscriberInfoViewModel.getDeviceSimInfo()?.let { simInfo ->
                getCustomerEnquiryActivity()?.let { activity ->
                    activity.showSimInfoDialog(simInfo.icc, simInfo.mobileNumber)?.show()
                }
            }
        } else {
            // A new observer is registered on each click that finds no cached info.
            subscriberInfoViewModel.loadDeviceSimInfo(true).observe(viewLifecycleOwner, Observer {
                onSimInfoResourceChanged(it)
            })
        }
    }

    private fun onSimInfoResourceChanged(resource: Resource<*>?) {
        // A null resource is ignored. For any other resource, the keyboard and loader are hidden
        // first, so each status starts from a clear screen.
        resource?.let {
            hideKeyboard()
            hideLoading()
            when (it.status) {
                // Loading is shown again after the reset above, so the spinner stays up while the
                // load is still running.
                StatusResource.LOADING -> showLoading()
                StatusResource.SUCCESS -> {
                    // The unchecked cast throws if data is null or of another type.
                    val simInfo = it.data as DeviceSIMInfo
                    getCustomerEnquiryActivity()?.let { activity ->
                        activity.showSimInfoDialog(simInfo.icc, simInfo.mobileNumber)?.show()
                    }
                }
                StatusResource.ERROR -> {
                    hideLoading()
                    // The error text is shown only when the resource carries a message. Otherwise
                    // the loader just disappears.
                    resource.message?.let { showMessageText(it) }
                }
                else -> {}
            }
        }
    }

    /* Utilities */
    private fun getCustomerEnquiryActivity() = activity as? CustomerEnquiryActivity
}
