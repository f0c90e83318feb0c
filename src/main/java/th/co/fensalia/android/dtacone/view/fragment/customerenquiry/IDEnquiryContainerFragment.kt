/*
 * Hosts a swipe-to-refresh screen with a one-entry menu list, backed by three view models shared
 * at activity scope. Injection in onAttach fills the factory fields that onCreate needs to obtain
 * those view models, so that order must hold. A pull to refresh cancels work in all three models
 * and asks the identity model to fetch again. A timer owned by this fragment ends the spinner, and
 * onDestroyView clears that timer. Choosing the menu entry hands control to the host activity's
 * exit dialog.
 */
package th.co.fensalia.android.dtacone.view.fragment.customerenquiry

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.setUpRecyclerView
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
import io.reactivex.rxkotlin.addTo
import androidx.lifecycle.ViewModelProviders
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class IDEnquiryContainerFragment : BaseFragment() {

    /**
     * Set by the injector in onAttach; reading it before then throws, because it is lateinit.
     */
    lateinit var subscriberInfoViewModelFactory: SubscriberInfoViewModelFactory
    lateinit var identityInfoViewModelFactory: IdentityInfoViewModelFactory
    lateinit var infoViewModelFactory: InfoAnalyticViewModelFactory

    private lateinit var subscriberInfoViewModel: SubscriberInfoViewModel
    private lateinit var identityInfoViewModel: IdentityInfoViewModel
    private lateinit var infoAnalyticViewModel: InfoAnalyticViewModel


    lateinit var linkageMenuListView: RecyclerView
    lateinit var swipeRefresh: DtacSwipeRefresh

    /**
     * Holds only the spinner timer. It is cleared before each new timer and in onDestroyView, so a
     * timer cannot outlive the view it updates.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each read builds a fresh list with one entry, pairing an icon resource with the ref id that
     * handleMenuItem matches on.
     */
    private val menuItems: List<Pair<Int, String>>
        get() = listOf(R.drawable.ic_customerid_94 to "M_ENQY_CUST")

    override fun getScreenName(): String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        linkageMenuListView = view.findViewById(R.id.linkageMenuListView)
        swipeRefresh = view.findViewById(R.id.swipeRefresh)

        setHasOptionsMenu(true)

        // The adapter's click callback passes the entry's ref id string into handleMenuItem.
        val menuAdapter = LinkageMenuAdapter(menuItems) {
            handleMenuItem(it)
        }

        context?.setUpRecyclerView(menuAdapter, linkageMenuListView)

        swipeRefresh.setColorSchemeResources(R.color.colorRefresh)
        swipeRefresh.setOnRefreshListener {
            reloadViewModels()
            // Clearing here drops any timer from an earlier pull that is still pending, so only
            // the newest pull's timer can stop the spinner.
            disposables.clear()
            // Hide the refresh indicator 800 ms after the reload was started
            Completable.timer(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    swipeRefresh.isRefreshing = false
                }.addTo(disposables)
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(requireActivity(), CustomerEnquiryComponent::class.java)
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity rather than this fragment, so each get returns the same instance
        // that other fragments of that activity obtain for the same class, such as
        // IdentityInfoFragment's IdentityInfoViewModel.
        subscriberInfoViewModel = ViewModelProviders
            .of(requireActivity(), subscriberInfoViewModelFactory)
            .get(SubscriberInfoViewModel::class.java)

        identityInfoViewModel = ViewModelProviders
            .of(requireActivity(), identityInfoViewModelFactory)
            .get(IdentityInfoViewModel::class.java)

        infoAnalyticViewModel = ViewModelProviders
            .of(requireActivity(), infoViewModelFactory)
            .get(InfoAnalyticViewModel::class.java)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
            = inflater.inflate(R.layout.fragment_id_enquiry_container, container, false)

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Only "M_ENQY_CUST" has an action, and any other id is ignored. The cast requires the host to
     * be a CustomerEnquiryActivity.
     */
    private fun handleMenuItem(refId: String) {
        when (refId) {
            "M_ENQY_CUST" ->
                (activity as CustomerEnquiryActivity).showExitConfirmDialog()
        }
    }

    /**
     * A reload cancels the pending work of the three view models, then asks anew for the
     * identity's profile check this screen shows.
     */
    private fun reloadViewModels() {
        subscriberInfoViewModel.clearDisposables()
        identityInfoViewModel.cancelRequests()
        infoAnalyticViewModel.cancelRequests()
        identityInfoViewModel.callPermitCheckIDNumberProfile()
    }

    companion object {
        fun newInstance() = IDEnquiryContainerFragment()
    }
}
