/*
 * Shows the postpaid validation screen for a special-package registration: the customer's masked
 * number, identity-check status, any special packages and a horizontal service menu. onViewCreated
 * builds the activity-scoped validation ViewModel, then the lists, then binds data in initView.
 * Picking a package saves it and moves the registration status to "M_ELIGIBLE". Picking the
 * "M_REGS_POST" service loads devices or config and watches deviceLiveData, so either a confirm
 * dialog that starts another activity or a fallback config load follows. Found views are cached in
 * viewCache until onDestroyView clears it.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.postpaid_validation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.showDialog
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.customerenquiry.ServiceList
import th.co.fensalia.android.dtacone.model.customerenquiry.ServiceMenu
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.GetAuthorizationByRtrPostpaidResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.presenter.postpaid_registration.PostpaidConfigPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidValidationViewModel
import th.co.fensalia.android.dtacone.widget.CustomerInfoStatusImageView
import th.co.fensalia.android.dtacone.widget.TextViewTopLabelView
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.BaseFragment
import unnamed.ErrorDialog2
import unnamed.HorizontalSpacingItemDecoration
import unnamed.Injector
import unnamed.LinearDividerDecoration
import unnamed.MrtrPostpaidChooseDeviceFragment
import unnamed.MrtrPostpaidRegistrationView
import unnamed.MrtrPostpaidValidationFragment
import unnamed.ServiceListAdapter
import unnamed.SpacingItemDecoration2
import unnamed.TextListAdapter
import unnamed.ViewModelFactory
import unnamed.formatPhoneNumber
import unnamed.makeGone
import unnamed.makeVisible

class MrtrPostpaidValidationSpecialPackageFragment : BaseFragment(), PostpaidConfigPresenter.View {

    /**
     * Maps a view id to the view found for it; only non-null lookups are stored, so a lookup made
     * before the view exists is retried on the next call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Both listeners are built once and handed to setClickListeners, which puts the same listener
     * on the chevron, the top label and the status image.
     */
    private val onNavigateClickListener = View.OnClickListener { onNavigateClick(it) }
    private val noOpClickListener = View.OnClickListener { onNoOpClick(it) }
    /**
     * Holds the last observer added to deviceLiveData, so navigateToScreen can remove it before
     * adding a new one.
     */
    private var deviceObserver: Observer<Resource<GetAuthorizationByRtrPostpaidResponse>>? = null

    /**
     * The cast throws if the host activity is not a MrtrPostpaidRegistrationActivity, and activity
     * is null while detached.
     */
    private val registrationActivity: MrtrPostpaidRegistrationActivity
        get() = activity as MrtrPostpaidRegistrationActivity

    private val registrationViewModel: MrtrPostpaidRegistrationViewModel
        get() = registrationActivity.viewModel

    @Inject
    lateinit var factory: ViewModelFactory

    @Inject
    lateinit var postpaidConfigPresenter: PostpaidConfigPresenter

    /**
     * Set in setupViewModel; every later use throws UninitializedPropertyAccessException if that
     * step was skipped because activity was null.
     */
    lateinit var viewModelPostpaidValidation: MrtrPostpaidValidationViewModel

    lateinit var serviceListAdapter: ServiceListAdapter
    /**
     * Starts empty and is the list handed to serviceListAdapter; updateServiceList later passes
     * items through setItems.
     */
    var serviceList: MutableList<ServiceList> = mutableListOf()

    override fun getScreenName(): String {
        return MrtrPostpaidValidationSpecialPackageFragment::class.java.name
    }

    /**
     * postpaidConfigPresenter is lateinit, so it must already hold a value when attachView runs
     * here or the access throws.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Injector.get(activity, MrtrPostpaidRegistrationView::class.java).showValidationSpecialPackageFragment(this)
        postpaidConfigPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.mrtr_postpaid_validation_special_package_fragment, container, false)
    }

    /**
     * Order matters: initView reads viewModelPostpaidValidation from setupViewModel, and its
     * serviceList observer calls updateServiceList, which needs serviceListAdapter from
     * setupListView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        setupListView()
        initView()
    }

    private fun setupListView() {
        val recyclerView = getCachedView(R.id.specialPackageList) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(activity)
        val mDivider = ContextCompat.getDrawable(requireContext(), R.drawable.shape_line_vertical_light_gray_3dp)
        // The !! throws if the divider drawable cannot be loaded; each onViewCreated adds
        // decorations to a freshly inflated RecyclerView, so they do not pile up.
        recyclerView.addItemDecoration(LinearDividerDecoration(mDivider!!))
        recyclerView.setHasFixedSize(true)

        // A tapped service hands its screen code to onScreenSelected; listMenu scrolls
        // horizontally with 2dp spacing decorations, added only when a context is available.
        serviceListAdapter = ServiceListAdapter(serviceList) { onScreenSelected(it) }
        context?.also { context ->
            (getCachedView(R.id.listMenu) as RecyclerView).addItemDecoration(SpacingItemDecoration2(context, R.dimen.spacing_2dp))
            (getCachedView(R.id.listMenu) as RecyclerView).addItemDecoration(HorizontalSpacingItemDecoration(context, R.dimen.spacing_2dp))
        }
        (getCachedView(R.id.listMenu) as RecyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        (getCachedView(R.id.listMenu) as RecyclerView).adapter = serviceListAdapter

    }

    private fun onScreenSelected(screenCode: String) {
        navigateToScreen(screenCode)
    }

    /**
     * One listener for all three views means the whole customer-info row either navigates or does
     * nothing.
     */
    private fun setClickListeners(onClickListener: View.OnClickListener) {
        (getCachedView(R.id.chevronRight) as ImageView).setOnClickListener(onClickListener)
        (getCachedView(R.id.topLabelView) as TextViewTopLabelView).setOnClickListener(onClickListener)
        (getCachedView(R.id.customerInfoStatusView) as CustomerInfoStatusImageView).setOnClickListener(onClickListener)
    }

    /**
     * The clicked view is ignored; the validation fragment replaces this one on the back stack, so
     * Back returns here.
     */
    fun onNavigateClick(v: View) {
        registrationActivity.replaceFragmentWithBackStack(MrtrPostpaidValidationFragment.createInstance(), null)
    }

    /**
     * Wraps the config into an intent for PostpaidRegistrationActivity and asks for confirmation
     * under the "M_REGS_POST" permission code, with the M_REGS_POST_NEW strings as prompt and
     * no-permission text.
     */
    override fun showConfig(config: PostpaidConfigResponse) {
        val intent = Intent(context, PostpaidRegistrationActivity::class.java)
        intent.putExtra("EXTRA_POSTPAID_CONFIG", config)
        val menu = ServiceMenu.M_REGS_POST_NEW()
        showNavigateDialog(
            intent,
            "M_REGS_POST",
            getString(menu.stringGotoRes),
            getString(menu.stringNoAuthRes))
    }

    /**
     * Permission is checked only inside the lambda given to showDialog, and showDialog may return
     * null, in which case nothing is shown.
     */
    private fun showNavigateDialog(intent: Intent,
                                   screenCode: String,
                                   message: String,
                                   errorMessage: String) {
        activity?.apply {
            val title = getString(R.string.advise_customer_title_goto_service)
            val negativeBtn = getString(R.string.no)
            val positiveBtn = getString(R.string.yes)
            showDialog(title, message, negativeBtn, positiveBtn) {
                // With permission, the repository is reset and "results"="HOME" is added to the
                // intent, which is set as this activity's OK result and then also started;
                // setResult precedes finish so the result goes with the closing activity.
                if (viewModelPostpaidValidation.hasPermission(screenCode)) {
                    viewModelPostpaidValidation.resetRepository()
                    val bundle = Bundle()
                    bundle.putString("results", "HOME")
                    intent.putExtras(bundle)
                    activity?.run {
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                        startActivity(intent)
                    }
                } else {
                    val errorDialog = ErrorDialog2(context)
                    errorDialog.setMessage(errorMessage)
                    errorDialog.show()
                }
            }?.show()
        }
    }

    /**
     * Binds the screen from values already in the validation and registration ViewModels and then
     * adds the LiveData observers.
     */
    private fun initView() {
        val viewModel = viewModelPostpaidValidation
        val reg = registrationViewModel
        (getCachedView(R.id.topLabelView) as TextViewTopLabelView).apply {
            // The subscriber number is first passed through encryptSubscriberNumber and then
            // formatted for display.
            setText(formatPhoneNumber(viewModel.encryptSubscriberNumber(reg.subscriberNumber)))
            setValueTextSize(16f)
        }

        (getCachedView(R.id.customerInfoStatusView) as CustomerInfoStatusImageView).let {
            it.makeVisible()
        }
        val specialPackages = viewModel.getSpecialPackageResponse()
        // A null response or null items count as zero, so the "not found" layout shows instead of
        // the package card.
        if ((specialPackages?.items?.size ?: 0) > 0) {
            (getCachedView(R.id.packageNotFound) as ConstraintLayout).makeGone()
            val layout = getCachedView(R.id.specialPackageCard) as CardView
            layout.makeVisible()

            // Each package becomes one label, e.g. code "A1" and name "Gold" give "[A1] Gold"; map
            // keeps order, so a tapped position indexes the same element in items.
            val items = specialPackages?.items?.map { "[${it?.code}] ${it?.name}" }?.toMutableList()
            val adapter = items?.let {
                TextListAdapter(
                    it
                ) { position ->
                    if (viewModelPostpaidValidation.hasPermission("M_REGS_POST")) {
                        // Only the "M_REGS_POST" permission gates this; without it an error dialog
                        // shows the M_REGS_POST_NEW no-permission text and nothing is saved.
                        viewModel.saveSpecialPackageItem(specialPackages!!.items!![position])
                        registrationViewModel.updateStatus("M_ELIGIBLE")
                    } else {
                        val errorDialog = ErrorDialog2(context)
                        errorDialog.setMessage(getString(ServiceMenu.M_REGS_POST_NEW().stringNoAuthRes))
                        errorDialog.show()
                    }
                }
            }
            (getCachedView(R.id.specialPackageList) as RecyclerView).adapter = adapter
        } else {
            (getCachedView(R.id.specialPackageCard) as CardView).makeGone()
            (getCachedView(R.id.packageNotFound) as ConstraintLayout).makeVisible()
        }

        // With stored value "Y" identity info is recorded as true with no model; the row navigates
        // with badge 1 only when isCheck3LevelApproved is true, otherwise badge 0 and no-op
        // clicks.
        if (viewModel.getStoredCardNumber() == "Y") {
            viewModel.updateIdentityInfo(true, null)
            if (!viewModel.isCheck3LevelApproved()) {
                (getCachedView(R.id.chevronRight) as ImageView).makeGone()
                (getCachedView(R.id.customerInfoStatusView) as CustomerInfoStatusImageView).setBadgeNumber(0)
                setClickListeners(noOpClickListener)
            } else {
                (getCachedView(R.id.chevronRight) as ImageView).makeVisible()
                (getCachedView(R.id.customerInfoStatusView) as CustomerInfoStatusImageView).setBadgeNumber(1)
                setClickListeners(onNavigateClickListener)
            }
        } else {
            // With no permit profile this block is skipped, leaving the badge unset and no click
            // listener on the row; with one, e.g. a count of 2 shows badge 2, the chevron and
            // navigation, while 0 hides the chevron.
            viewModel.getPermitCheckProfile()?.apply {
                val identityInfo = viewModel.toIdentityInfoModel(this)
                val count = viewModel.countIdentityItems(identityInfo)
                (getCachedView(R.id.customerInfoStatusView) as CustomerInfoStatusImageView).setBadgeNumber(count)
                viewModel.updateIdentityInfo(false, identityInfo)
                if (count > 0) {
                    (getCachedView(R.id.chevronRight) as ImageView).makeVisible()
                    setClickListeners(onNavigateClickListener)
                } else {
                    (getCachedView(R.id.chevronRight) as ImageView).makeGone()
                    setClickListeners(noOpClickListener)
                }
            }
        }

        // Observers tied to viewLifecycleOwner stop when the view is destroyed, so a recreated
        // view adds fresh ones without duplicates.
        viewModel.serviceListLiveData.observe(viewLifecycleOwner, Observer { response ->
            response?.let {
                updateServiceList(response)
            }
        })

        // Authorization results lead to the choose-device fragment or a config load; status values
        // drive the loading callbacks through handleStatus.
        reg.apply {
            authorizationLiveData.observe(viewLifecycleOwner, Observer {
                handleRegistrationAuthorization(it)
            })
            statusLiveData.observe(viewLifecycleOwner, Observer {
                handleRegistrationStatus(it)
            })
        }
    }

    // Used where the customer info row must not react to clicks
    fun onNoOpClick(v: View) {
    }

    /**
     * An empty list hides the menu label and the list; a non-empty one replaces the adapter items
     * and redraws every row.
     */
    private fun updateServiceList(serviceListResponse: List<ServiceList>) {
        if (serviceListResponse.isNullOrEmpty()) {
            (getCachedView(R.id.label2) as DtacFontTextView).makeGone()
            (getCachedView(R.id.listMenu) as RecyclerView).makeGone()
        } else {
            serviceListAdapter.apply {
                setItems(serviceListResponse)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The ViewModel is taken from the activity's viewModelStore, so other users of that store and
     * factory get the same instance.
     */
    private fun setupViewModel() {
        activity?.also {
            viewModelPostpaidValidation = ViewModelProvider(it.viewModelStore, factory).get<MrtrPostpaidValidationViewModel>(
                MrtrPostpaidValidationViewModel::class.java)
        }
    }

    /**
     * Only "M_REGS_POST" is handled; any other screen code does nothing.
     */
    private fun navigateToScreen(screenCode: String) {
        when (screenCode) {
            "M_REGS_POST" -> {
                // Devices are fetched when none are held yet; otherwise the config is loaded
                // straight away.
                if (registrationViewModel.deviceList.isEmpty()) {
                    registrationViewModel.loadDevices()
                } else {
                    postpaidConfigPresenter.loadConfig()
                }

                // The observer added by an earlier selection is removed first, so repeated
                // selections keep a single one of these observers on deviceLiveData.
                deviceObserver?.let { registrationViewModel.deviceLiveData.removeObserver(it) }
                // The observer is added after the load call; LiveData hands an active observer its
                // latest value, so a result set in between still reaches
                // handleAuthorizationResult.
                deviceObserver = Observer<Resource<GetAuthorizationByRtrPostpaidResponse>> { state ->
                    handleAuthorizationResult(screenCode, state)
                }
                registrationViewModel.deviceLiveData.observe(viewLifecycleOwner, deviceObserver!!)
            }
        }
    }

    /**
     * Acts only on SUCCESS content that getContentIfNotHandled returns; a true isAllowMergeFlow
     * stores the authorization and opens the device chooser, while false or null loads the config
     * instead.
     */
    private fun handleRegistrationAuthorization(state: Resource<GetAuthorizationByRtrPostpaidResponse>?) {
        state?.let {
            it.getContentIfNotHandled()?.let { statusState ->
                if (statusState.status == StatusResource.SUCCESS) {
                    statusState.data?.let { response ->
                        if (response.isAllowMergeFlow == true) {
                            registrationViewModel.setAuthorization(response)
                            registrationActivity.replaceFragmentWithBackStack(MrtrPostpaidChooseDeviceFragment.create(), null)
                        } else {
                            postpaidConfigPresenter.loadConfig()
                        }
                    }
                }
            }
        }
    }

    private fun handleRegistrationStatus(statusResource: StatusResource?) {
        handleStatus(statusResource)
    }

    /**
     * On SUCCESS a true isAllowMergeFlow builds a MrtrPostpaidRegistrationActivity intent carrying
     * the response and asks for confirmation under the selected screen code; false or null loads
     * the config.
     */
    private fun handleAuthorizationResult(screenCode: String, state: Resource<GetAuthorizationByRtrPostpaidResponse>?) {
        state?.let {
            it.getContentIfNotHandled()?.let { statusState ->
                when (statusState.status) {
                    StatusResource.SUCCESS -> {
                        statusState.data?.let { response ->
                            if (response.isAllowMergeFlow == true) {
                                val intent = Intent(requireActivity(), MrtrPostpaidRegistrationActivity::class.java)
                                intent.putExtra("EXTRA_POSTPAID_AUTHORIZATION_DATA", response)
                                val menu = ServiceMenu.M_REGS_POST_NEW()
                                showNavigateDialog(
                                    intent,
                                    screenCode,
                                    getString(menu.stringGotoRes),
                                    getString(menu.stringNoAuthRes))
                            } else {
                                postpaidConfigPresenter.loadConfig()
                            }
                        }
                    }
                    // LOADING calls onDismiss and ERROR calls onAction; other statuses are
                    // ignored.
                    StatusResource.LOADING -> onDismiss()
                    StatusResource.ERROR -> onAction()
                    else -> {}
                }
            }
        }
    }

    // Views found by id are kept until the fragment's view is destroyed
    private fun getCachedView(id: Int): View? = viewCache[id] ?: (view?.findViewById<View>(id)?.also { viewCache[id] = it })
    fun clearViewCache() = viewCache.clear()
    /**
     * Clearing the cache here stops a later view from being served views of the destroyed layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * LOADING maps to onDismiss and DISMISS to onAction; null and every other status do nothing.
     */
    private fun handleStatus(statusResource: StatusResource?) {
        when (statusResource) {
            StatusResource.LOADING -> {
                onDismiss()
            }
            StatusResource.DISMISS -> {
                onAction()
            }
            else -> {}
        }
    }

    companion object
}
