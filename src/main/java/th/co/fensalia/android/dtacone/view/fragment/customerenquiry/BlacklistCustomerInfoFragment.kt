/*
 * Shows blacklisted customers found by an identity search. The list is seeded from the search
 * result and then refreshed through the shared identity view model. Three view models are taken at
 * activity scope, so their data is shared with the other customer-enquiry screens. Tapping a row
 * asks the view model for that account's subscriber number and blacklist reason. Observers started
 * in onStart react to the results: they update the badge, reason text, warning and list, and on a
 * successful subscriber lookup they swap in SubscriberInfoFragment. Swipe-to-refresh stays enabled
 * only while some row still lacks a customer name.
 */
package th.co.fensalia.android.dtacone.view.fragment.customerenquiry

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.replaceFragment
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.customerenquiry.BCustInfo
import th.co.fensalia.android.dtacone.view.activity.customerenquiry.CustomerEnquiryActivity
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.IdentityInfoViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.InfoAnalyticViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.SubscriberInfoViewModel
import th.co.fensalia.android.dtacone.widget.view.CustomerInfoStatusView
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.TextViewTopLabelView
import unnamed.BaseFragment
import unnamed.CustomerEnquiryComponent
import unnamed.CustomerInfoAdapter
import unnamed.IdentityInfoViewModelFactory
import unnamed.InfoAnalyticViewModelFactory
import unnamed.Injector
import unnamed.SubscriberInfoFragment
import unnamed.SubscriberInfoViewModelFactory
import unnamed.formatIdNumber as formatIdentityNumber
import unnamed.makeGone
import unnamed.makeVisible

class BlacklistCustomerInfoFragment : BaseFragment() {

    companion object {
        fun newInstance(): BlacklistCustomerInfoFragment {
            return BlacklistCustomerInfoFragment()
        }
    }

    @Inject
    internal lateinit var identityInfoViewModelFactory: IdentityInfoViewModelFactory
    @Inject
    internal lateinit var subscriberInfoViewModelFactory: SubscriberInfoViewModelFactory
    @Inject
    internal lateinit var infoAnalyticViewModelFactory: InfoAnalyticViewModelFactory


    private lateinit var identityInfoViewModel: IdentityInfoViewModel
    private lateinit var subscriberInfoViewModel: SubscriberInfoViewModel
    private lateinit var infoAnalyticViewModel: InfoAnalyticViewModel
    private lateinit var customerInfoAdapter: CustomerInfoAdapter
    /**
     * This is recomputed on every list update, and it is true when at least one entry has a null
     * customerName.
     */
    private var hasMissingInfo: Boolean = false

    // views
    private lateinit var textViewIdentityNumber: TextViewTopLabelView
    private lateinit var textViewName: TextViewTopLabelView
    private lateinit var recyclerViewCustomerInfo: RecyclerView
    private lateinit var warningMessage: DtacFontTextView
    private lateinit var textViewBlackList: DtacFontTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        identityInfoViewModel = ViewModelProviders.of(requireActivity(), identityInfoViewModelFactory)[IdentityInfoViewModel::class.java]
        subscriberInfoViewModel = ViewModelProviders.of(requireActivity(), subscriberInfoViewModelFactory)[SubscriberInfoViewModel::class.java]
        infoAnalyticViewModel = ViewModelProviders.of(requireActivity(), infoAnalyticViewModelFactory)[InfoAnalyticViewModel::class.java]
        // The adapter's first rows come from the stored search result, before any list load has
        // returned. The row-click lambda sends the tapped entry to both lookups, and the second
        // lambda does nothing.
        customerInfoAdapter = CustomerInfoAdapter(R.layout.customerinfo_list_row, buildCustomerInfoList(), {
            identityInfoViewModel.callApiGetSubsNumbByAccountNumber(it)
            identityInfoViewModel.updateBlackListReasonByCustomer(it)
        }) {

        }
        // Starts loading the full list, which arrives through blacklistCustomerListLiveData once
        // onStart has attached the observer.
        identityInfoViewModel.getBlacklistCustomerList()
    }

    override fun onStart() {
        super.onStart()
        // Each observer ignores null values, so a null emission leaves the views unchanged.
        identityInfoViewModel.conditionCountLiveData.observe(this,
            Observer { count -> count?.let { onBadgeCountChanged(it) } })
        identityInfoViewModel.blackListReasonLiveData.observe(this,
            Observer { reason -> reason?.let { onBlacklistTextChanged(it) } })
        identityInfoViewModel.blacklistCustomerListLiveData.observe(this,
            Observer { list -> list?.let { onCustomerListChanged(it) } })
        identityInfoViewModel.subsNumbResourceLiveData.observe(this,
            Observer {resource -> resource?.let { onSubscriberInfoResult(it) } })
        identityInfoViewModel.warningMessageDisplayLiveData.observe(this,
            Observer { isDisplayed -> isDisplayed?.let { onWarningVisibilityChanged(it) } })
    }

    override fun onStop() {
        super.onStop()
        // This removes the fragment's observers from the condition count, reason, customer list
        // and subscriber-number streams.
        identityInfoViewModel.conditionCountLiveData.removeObservers(this)
        identityInfoViewModel.blackListReasonLiveData.removeObservers(this)
        identityInfoViewModel.blacklistCustomerListLiveData.removeObservers(this)
        identityInfoViewModel.subsNumbResourceLiveData.removeObservers(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textViewIdentityNumber = view.findViewById(R.id.textViewIdentityNumber)
        textViewName = view.findViewById(R.id.textViewName)
        recyclerViewCustomerInfo = view.findViewById(R.id.recyclerViewCustomerInfo)
        warningMessage = view.findViewById(R.id.warningMessage)
        textViewBlackList = view.findViewById(R.id.textViewBlackList)

        // The header shows the searched ID number, formatted, and the subscriber name held by the
        // view model.
        textViewIdentityNumber.text = identityInfoViewModel.getSearchValue().formatIdentityNumber()
        textViewName.text = identityInfoViewModel.getSubscriberName()
        recyclerViewCustomerInfo.adapter = customerInfoAdapter

        recyclerViewCustomerInfo.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        // refresh swipe gesture
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeResources(R.color.dtacBlue)
        // A pull clears the rows and reloads them, and updateRefreshState stops the spinner when
        // the new list arrives.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener { onRefreshRequested() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(requireActivity(), CustomerEnquiryComponent::class.java).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_blacklist_customer_info, container, false)
    }

    private fun onSubscriberInfoResult(resource: Resource<*>) {
        // The content is read through getContentIfNotHandled. When that yields null, or any status
        // other than SUCCESS, nothing happens.
        when(resource.getContentIfNotHandled()?.status) {
            StatusResource.SUCCESS -> {
                // On success the container frame is replaced by the subscriber info screen under a
                // fixed tag.
                replaceFragment(requireActivity(), R.id.containerFrame,
                    SubscriberInfoFragment.newInstance(), "blacklistSubInfoFragment") }
            else -> {}
        }
    }

    /**
     * This stops a running refresh and decides whether another pull is allowed. For three entries
     * with one null customerName, swipe stays enabled, while an empty list or a list with all
     * names filled disables it.
     */
    fun updateRefreshState(list : List<BCustInfo>) {
        hasMissingInfo = false
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        }
        list.forEach { info -> if (info.customerName == null) hasMissingInfo = true}
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setEnabled(hasMissingInfo)
    }

    private fun onWarningVisibilityChanged(isVisible: Boolean) {
        if (isVisible) warningMessage.makeVisible() else warningMessage.makeGone()
    }

    private fun onBadgeCountChanged(count: Int) {
        // The status view is shown the first time a count arrives and then keeps showing the
        // latest number.
        val customerInfoStatusView = requireView().findViewById<CustomerInfoStatusView>(R.id.customerInfoStatusView)
        customerInfoStatusView.makeVisible()
        customerInfoStatusView.setBadgeNumber(count)
    }

    private fun onBlacklistTextChanged(text: String) {
        // Empty text leaves the label as it was, so a reason shown earlier stays visible.
        if (text.isNotEmpty()) {
            this@BlacklistCustomerInfoFragment.textViewBlackList.text = text
            textViewBlackList.makeVisible()
        }
    }
    private fun onCustomerListChanged(list: List<BCustInfo>) {
        // The refresh state is updated before the rows are replaced, and the whole adapter is
        // redrawn afterward.
        updateRefreshState(list)
        customerInfoAdapter.updateItems(list)
        customerInfoAdapter.notifyDataSetChanged()
    }

    /**
     * This returns an empty list when the search result has no blacklist. Otherwise it keeps at
     * most the first 20 entries, so 25 entries yield 20 rows. Each row carries only its customer
     * number, with the other fields null and the flag set to true.
     */
    fun buildCustomerInfoList() : List<BCustInfo> {
        val list = identityInfoViewModel.identityInfoModel.blackList
        list?.let {
            list.take(20)?.let {
                    responses ->
                return responses.map { response -> BCustInfo(response.customerNumber, null, null, null, true) }}
        }
        return emptyList()
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as CustomerEnquiryActivity).setInfoIconVisible(false)
    }

    override fun getScreenName(): String {
        return ""
    }

    private fun onRefreshRequested() {
        // The rows are emptied right away, so the list stays blank until the reload delivers new
        // data.
        customerInfoAdapter.clearItems()
        identityInfoViewModel.getBlacklistCustomerList()
    }

}
