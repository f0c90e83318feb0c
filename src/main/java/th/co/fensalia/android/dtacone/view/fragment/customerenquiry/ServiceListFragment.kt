/*
 * Shows a horizontal list of services for the customer being enquired about. When the user picks
 * one, it either opens a confirmation dialog at once or first runs an authorization or config
 * request and then opens the matching activity. IdentityInfoViewModel builds the list from three
 * inputs: an initial forced build, the permit-check profile result and a face recognition error.
 * Four boolean flags record which of these has already happened. A tapped item goes through
 * navigateToScreen, which calls a presenter (whose View callbacks in this class build the intent)
 * or starts a view-model request and observes its LiveData. Most paths end in showServiceDialog,
 * which checks screen permission on confirm, then sets the host activity's result, finishes it and
 * starts the target.
 */
package th.co.fensalia.android.dtacone.view.fragment.customerenquiry

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.showConfirmDialog
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimConfig
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimReason
import th.co.fensalia.android.dtacone.model.customerenquiry.IdentityInfoModel
import th.co.fensalia.android.dtacone.model.customerenquiry.ServiceList
import th.co.fensalia.android.dtacone.model.customerenquiry.ServiceMenu
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.response.MrtrChangeSimReasonResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.model.p2post.config.Pre2PostConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.model.prepaid.config.PrepaidConfigResponse
import th.co.fensalia.android.dtacone.model.updateprepaid.config.UpdatePrepaidConfigResponse
import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimReasonPresenter
import th.co.fensalia.android.dtacone.presenter.p2post.Pre2PostConfigPresenter
import th.co.fensalia.android.dtacone.presenter.postpaid_registration.PostpaidConfigPresenter
import th.co.fensalia.android.dtacone.presenter.prepaid.PrepaidConfigPresenter
import th.co.fensalia.android.dtacone.presenter.updateprepaid.UpdatePrepaidConfigPresenter
import th.co.fensalia.android.dtacone.util.enum_.CustomerEnquiryMode
import th.co.fensalia.android.dtacone.view.activity.change_pack.ChangePackActivity
import th.co.fensalia.android.dtacone.view.activity.change_sim.ChangeSimActivity
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_reregist.MrtrPrepaidReRegistActivity
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.activity.prepaid.PrepaidActivity
import th.co.fensalia.android.dtacone.view.activity.update_prepaid.UpdatePrepaidActivity
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.CustomerEnquiryInputViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.IdentityInfoViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.InfoAnalyticViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.SubscriberInfoViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.BaseFragment
import unnamed.CustomerEnquiryComponent
import unnamed.CustomerEnquiryInputViewModelFactory
import unnamed.DividerDecoration
import unnamed.ErrorDialog2
import unnamed.IdentityInfoViewModelFactory
import unnamed.Injector
import unnamed.InfoAnalyticViewModelFactory
import unnamed.MrtrPostpaidRegistrationViewModelFactory
import unnamed.ServiceListAdapter
import unnamed.SpacingItemDecoration2
import unnamed.SubscriberInfoViewModelFactory
import unnamed.makeGone

/**
 * Acts as the View for five presenters, so their results come back through the showConfig,
 * showReasons and showMrtrReasonResult overrides below instead of through LiveData.
 */
class ServiceListFragment : BaseFragment(),
    PrepaidConfigPresenter.View,
    ChangeSimReasonPresenter.View,
    Pre2PostConfigPresenter.View,
    UpdatePrepaidConfigPresenter.View,
    PostpaidConfigPresenter.View {

    /**
     * Created in onCreate rather than onViewCreated, so the same adapter and its items are
     * reattached when the view is recreated.
     */
    private lateinit var serviceListAdapter: ServiceListAdapter

    @Inject lateinit var prepaidConfigPresenter: PrepaidConfigPresenter
    @Inject lateinit var postpaidConfigPresenter: PostpaidConfigPresenter
    @Inject lateinit var changeSimReasonPresenter: ChangeSimReasonPresenter
    @Inject lateinit var identityInfoViewModelFactory: IdentityInfoViewModelFactory
    @Inject lateinit var subscriberInfoViewModelFactory: SubscriberInfoViewModelFactory
    @Inject lateinit var customerEnquiryInputViewModelFactory: CustomerEnquiryInputViewModelFactory
    @Inject lateinit var infoAnalyticViewModelFactory: InfoAnalyticViewModelFactory
    /**
     * Unlike the other factories, this one feeds a view model scoped to the fragment itself, not
     * to the host activity.
     */
    @Inject lateinit var factoryPostpaid: MrtrPostpaidRegistrationViewModelFactory
    lateinit var viewModelPostpaid: MrtrPostpaidRegistrationViewModel

    @Inject lateinit var pre2PostConfigPresenter: Pre2PostConfigPresenter
    @Inject lateinit var reRegistrationConfigPresenter: UpdatePrepaidConfigPresenter

    private lateinit var identityInfoViewModel: IdentityInfoViewModel
    private lateinit var subscriberInfoViewModel: SubscriberInfoViewModel
    private lateinit var customerEnquiryInputViewModel: CustomerEnquiryInputViewModel
    private lateinit var infoAnalyticViewModel: InfoAnalyticViewModel

    private lateinit var serviceList: RecyclerView
    private lateinit var serviceListLabel: DtacFontTextView

    // Backing list handed to the adapter
    private var serviceListItems: MutableList<ServiceList> = mutableListOf()

    /**
     * Becomes true once a face recognition error has been handled; from then on every profile
     * rebuild passes countActive = true.
     */
    private var identityForced: Boolean = false
    /**
     * Set on the first successful profile result; later SUCCESS emissions are ignored, so the list
     * is built from one identity model only.
     */
    private var identityLoaded: Boolean = false
    /**
     * Set by any profile result that is not LOADING or SUCCESS, and cleared again by a success
     * that arrives before identityLoaded is set.
     */
    private var identityFailed: Boolean = false
    /**
     * Guards the face recognition handler so that it rebuilds the list at most once for this
     * fragment instance.
     */
    private var identityErrorHandled: Boolean = false

    override fun getScreenName(): String {
        return ""
    }

    /**
     * Runs after onAttach, which has already injected the factories read here; reading them before
     * injection would throw for an uninitialized lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each tap in the adapter reports only a screen code, and all routing happens in
        // navigateToScreen.
        serviceListAdapter = ServiceListAdapter(R.layout.item_service_list, serviceListItems) { screenCode ->
            this.navigateToScreen(screenCode)
        }

        // These four view models come from the activity's store, so every fragment of the same
        // activity that asks for them shares one instance and its state.
        identityInfoViewModel = ViewModelProviders.of(requireActivity(), this.identityInfoViewModelFactory).get(IdentityInfoViewModel::class.java)
        subscriberInfoViewModel = ViewModelProviders.of(requireActivity(), this.subscriberInfoViewModelFactory).get(SubscriberInfoViewModel::class.java)
        customerEnquiryInputViewModel = ViewModelProviders.of(requireActivity(), this.customerEnquiryInputViewModelFactory).get(CustomerEnquiryInputViewModel::class.java)
        infoAnalyticViewModel = ViewModelProviders.of(requireActivity(),infoAnalyticViewModelFactory).get(InfoAnalyticViewModel::class.java)
        // Scoped to this fragment, so its postpaid authorization state is dropped when the
        // fragment is destroyed.
        viewModelPostpaid = ViewModelProviders.of(this, factoryPostpaid).get(MrtrPostpaidRegistrationViewModel::class.java)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_service_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        serviceList = view.findViewById(R.id.serviceList)
        serviceListLabel = view.findViewById(R.id.serviceListLabel)

        context?.let {
            // Both decorations take raw dimension resource ids and are added only while a context
            // is available; without one the list is shown undecorated.
            serviceList.addItemDecoration(SpacingItemDecoration2(it, 2131165683))
            serviceList.addItemDecoration(DividerDecoration(it, 2131165432))
        }
        // Lays the services out in a single horizontal row.
        serviceList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        serviceList.adapter = serviceListAdapter

        // This builds a first list before any profile result arrives: forced, with no identity
        // model, and with subscriber fallback. Every later rebuild from the profile observer uses
        // fixed = false.
        if (!identityLoaded && !identityFailed && !identityForced) {
            // The flags are fields of the fragment, not of the view, so after a view recreation
            // that follows any profile result or face error this guard skips the initial build.
            identityInfoViewModel.buildServiceList(fixed = true, res = null, countActive = true)
        }

        // The lambda parameter shadows the serviceListItems field. A non-empty list shows the
        // label and the list again, replaces the adapter items and triggers a full redraw. An
        // empty list hides both the label and the list, and null is ignored.
        identityInfoViewModel.serviceListLiveData.observe(viewLifecycleOwner) { serviceListItems ->
            if (serviceListItems != null) {
                if (serviceListItems.isNotEmpty()) {
                    serviceListLabel.visibility = View.VISIBLE
                    serviceList.visibility = View.VISIBLE
                    serviceListAdapter.setItems(serviceListItems)
                    serviceListAdapter.notifyDataSetChanged()
                } else {
                    serviceListLabel.makeGone()
                    serviceList.makeGone()
                }

            }
        }

        // LiveData hands its latest value to each new observer, so after a view recreation this
        // handler runs again with the last result; the identityLoaded guard keeps a repeated
        // SUCCESS from rebuilding.
        identityInfoViewModel.permitCheckProfileLiveData.observe(viewLifecycleOwner) { resource ->
            if (resource != null) {
                when (resource.status) {
                    // A load in progress leaves the current list as it is.
                    StatusResource.LOADING -> { }
                    StatusResource.SUCCESS -> {
                        if (identityLoaded) return@observe
                        val model = resource.data as IdentityInfoModel
                        // countActive is true here only when a face recognition error was handled
                        // first; in the usual order (profile first) it is false.
                        identityInfoViewModel.buildServiceList(
                            fixed = false,
                            res = model,
                            countActive = identityForced
                        )
                        // This clears identityFailed so that a later face recognition error passes
                        // fixed = false and this model instead of null.
                        identityLoaded = true
                        identityFailed = false
                    }
                    StatusResource.ERROR -> {
                        // No guard here, so every error emission rebuilds. An error after an
                        // earlier success leaves identityLoaded true as well, and a later face
                        // error then still passes the stored model.
                        identityFailed = true
                        identityInfoViewModel.buildServiceList(
                            fixed = false,
                            res = null,
                            countActive = identityForced
                        )
                    }
                    else -> {
                        // Any status other than the three handled above is treated the same as
                        // ERROR.
                        identityFailed = true
                        identityInfoViewModel.buildServiceList(
                            fixed = false,
                            res = null,
                            countActive = identityForced
                        )
                    }
                }
            }
        }

        // Only ERROR is acted on. Worked cases: with no profile result yet it passes fixed = true
        // and res = null; after a success it passes fixed = false and the stored model; after a
        // profile failure alone it passes fixed = false and res = null.
        subscriberInfoViewModel.faceRecognitionLiveData.observe(viewLifecycleOwner) { resource ->
            if (resource != null && resource.status == StatusResource.ERROR) {
                if (identityErrorHandled) return@observe
                identityInfoViewModel.buildServiceList(
                    fixed = !identityLoaded && !identityFailed,
                    res = if (identityLoaded) identityInfoViewModel.identityInfoModel else null,
                    countActive = true
                )
                // This is set after the rebuild so that any profile result arriving later also
                // rebuilds with countActive = true.
                identityForced = true
                identityErrorHandled = true
            }
        }
    }

    /**
     * Injection must happen here, before onCreate reads the injected factories; each presenter
     * then holds this fragment as its View so that its callbacks land in the methods below.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(requireActivity(), CustomerEnquiryComponent::class.java)
            .inject(this)
        prepaidConfigPresenter.attachView(this)
        changeSimReasonPresenter.attachView(this)
        pre2PostConfigPresenter.attachView(this)
        reRegistrationConfigPresenter.attachView(this)
        postpaidConfigPresenter.attachView(this)
    }

    /**
     * Packs the change-SIM reason and config into the intent, then asks for confirmation rather
     * than starting the activity directly.
     */
    override fun showReasons(changeSimReason: ChangeSimReason, changeSimConfig: ChangeSimConfig) {
        var isStartActivity = Intent(context, ChangeSimActivity::class.java).apply {
            putExtra("EXTRA_REASON_CHANGE_SIM", changeSimReason)
            putExtra("EXTRA_CHANGE_SIM_CONFIG", changeSimConfig)
        }
        val changeSimScreenMenu = ServiceMenu.M_CHNG_SIM()
        val changeSimScreenCode = changeSimScreenMenu.screenCode
        val strWithNumber = getString(changeSimScreenMenu.stringGotoRes)
        // Each literal {{subr}} in the resource text (matched case-sensitively) is replaced by the
        // formatted subscriber number wrapped in a coloured font tag; for example, "for {{subr}}"
        // becomes "for <font color=#00ACE7>N</font>", where N is that number.
        val fullText = strWithNumber.replace("{{subr}}", "<font color=#00ACE7>${subscriberInfoViewModel.getFormattedSubscriberNumber()}</font>", false)
        val descriptionStrResource = fullText
        val errorStrResource = getString(changeSimScreenMenu.stringNoAuthRes)
        showServiceDialog(
            isStartActivity,
            changeSimScreenCode,
            descriptionStrResource,
            errorStrResource)
    }

    /**
     * The prepaid confirmation text is used as it is, with no subscriber number substituted.
     */
    override fun showConfig(prepaidConfigResponse: PrepaidConfigResponse) {
        val isStartActivity = Intent(context, PrepaidActivity::class.java).apply {
            putExtra("EXTRA_PREPAID_CONFIG", prepaidConfigResponse)
        }
        val screenMenu = ServiceMenu.M_REGS_PRE()
        val screenCode = screenMenu.screenCode
        val descriptionStrResource = getString(screenMenu.stringGotoRes)
        val errorStrResource = getString(screenMenu.stringNoAuthRes)
        showServiceDialog(
            isStartActivity,
            screenCode,
            descriptionStrResource,
            errorStrResource)
    }

    /**
     * Starts Pre2PostActivity directly, with no confirmation dialog and no screen-permission
     * check.
     */
    override fun showConfig(pre2PostConfigResponse: Pre2PostConfigResponse) {
        val isStartActivity = Intent(context, Pre2PostActivity::class.java).apply {
            putExtra("EXTRA_PRE2POST_CONFIG", pre2PostConfigResponse)
            putExtra("EXTRA_PHONE_NUMBER", subscriberInfoViewModel.getFormattedSubscriberNumber())
        }
        startActivity(isStartActivity)
    }

    /**
     * Follows the same confirmation path as showReasons but targets MrtrChangeSimActivity,
     * carrying the authorization, the reason and the subscriber number.
     */
    override fun showMrtrReasonResult(reason: MrtrChangeSimReasonResponse, authorize: GetAuthorizationByRtrResponse) {
        val isStartActivity = Intent(context, MrtrChangeSimActivity::class.java).apply {
            putExtra("EXTRA_AUTHORIZATION_CHANGE_SIM", authorize)
            putExtra("EXTRA_REASON_CHANGE_SIM", reason)
            putExtra("subs_numb", subscriberInfoViewModel.getFormattedSubscriberNumber())
        }
        val changeSimScreenMenu = ServiceMenu.M_CHNG_SIM()
        val changeSimScreenCode = changeSimScreenMenu.screenCode
        val strWithNumber = getString(changeSimScreenMenu.stringGotoRes)
        val fullText = strWithNumber.replace("{{subr}}", "<font color=#00ACE7>${subscriberInfoViewModel.getFormattedSubscriberNumber()}</font>", false)
        val descriptionStrResource = fullText
        val errorStrResource = getString(changeSimScreenMenu.stringNoAuthRes)
        showServiceDialog(
            isStartActivity,
            changeSimScreenCode,
            descriptionStrResource,
            errorStrResource)
    }

    /**
     * Starts the activity directly, with no confirmation dialog or permission check.
     */
    override fun showConfig(updatePrepaidConfigResponse: UpdatePrepaidConfigResponse) {
        val isStartActivity = Intent(context, UpdatePrepaidActivity::class.java).apply {
            putExtra("EXTRA_UPDATE_PREPAID_CONFIG", updatePrepaidConfigResponse)
        }
        startActivity(isStartActivity)
    }

    /**
     * Like the update-prepaid callback, this opens the registration screen at once with the config
     * as its only extra.
     */
    override fun showConfig(config: PostpaidConfigResponse) {
        val isStartActivity = Intent(context, PostpaidRegistrationActivity::class.java).apply {
            putExtra("EXTRA_POSTPAID_CONFIG", config)
        }
        startActivity(isStartActivity)
    }

    /**
     * Picks behaviour by the tapped screen code, and codes not listed do nothing. Request-backed
     * cases start the request and then observe its LiveData. They act only when
     * getContentIfNotHandled yields content, show loading while LOADING, and hide it on SUCCESS or
     * ERROR.
     */
    private fun navigateToScreen(screenCode: String) {
        when(screenCode){
            "M_REGS_PRE" -> {
                infoAnalyticViewModel.getMrtrPrepaidAuthorization()
                infoAnalyticViewModel.mrtrPrepaidAuthorizationLiveData.observe(viewLifecycleOwner) { resource ->
                    resource?.getContentIfNotHandled()?.let { content ->
                        when (content.status) {
                            StatusResource.LOADING -> {
                                showLoading()
                            }
                            StatusResource.SUCCESS -> {
                                hideLoading()
                                // A SUCCESS with null data only hides the loading indicator, so no
                                // dialog appears.
                                if (content.data != null) {
                                    val screenMenu = ServiceMenu.M_REGS_PRE()
                                    val isStartActivity = Intent(context, MrtrPrepaidRegistrationActivity::class.java).apply {
                                        // The cast to a nullable Parcelable picks the Parcelable
                                        // overload of putExtra for the authorization data.
                                        putExtra("EXTRA_PREPAID_AUTHORIZE", content.data as Parcelable?)
                                        putExtra("FEATURE_CODE", "M_REGS_PRE")
                                    }
                                    val strResource1 = getString(screenMenu.stringGotoRes)
                                    val finalString1 = strResource1.replace("{{subr}}", "<font color=#00ACE7>${subscriberInfoViewModel.getFormattedSubscriberNumber()}</font>", false)
                                    val description = finalString1
                                    val errorMsg = getString(screenMenu.stringNoAuthRes)
                                    showServiceDialog(
                                        isStartActivity,
                                        screenCode,
                                        description = description,
                                        errorMsg = errorMsg
                                    )
                                }
                            }
                            StatusResource.ERROR -> {
                                hideLoading()
                            }
                            else -> {}
                        }
                    }
                }

                // Only this observer is registered here; the request that feeds
                // prepaidConfigLiveData is not started in this branch.
                infoAnalyticViewModel.prepaidConfigLiveData.observe(viewLifecycleOwner) { resource ->
                    resource?.getContentIfNotHandled()?.let { content ->
                        when (content.status) {
                            StatusResource.LOADING -> {
                                showLoading()
                            }
                            StatusResource.SUCCESS -> {
                                hideLoading()
                                prepaidConfigPresenter.loadConfig()
                            }
                            StatusResource.ERROR -> {
                                hideLoading()
                            }
                            else -> {}
                        }
                    }
                }

            }
            "M_PRE2_POST" -> {
                // On success with data, isAllowMergeFlow chooses the route: true opens the MRTR
                // pre-to-post dialog; false calls pre2PostConfigPresenter.loadConfig, whose config
                // callback starts Pre2PostActivity with no dialog.
                infoAnalyticViewModel.getMrtrPre2PostAuthorizationServiceList()
                infoAnalyticViewModel.mrtrPre2PostAuthorizationServiceLiveData.observe(viewLifecycleOwner) { resource ->
                    resource?.getContentIfNotHandled()?.let { content ->
                        when (content.status) {
                            StatusResource.LOADING -> {
                                showLoading()
                            }
                            StatusResource.SUCCESS -> {
                                hideLoading()
                                // Null data after SUCCESS leads to nothing beyond hiding the
                                // loading indicator.
                                content.data?.let {
                                    if(it.isAllowMergeFlow){
                                        val screenMenu = ServiceMenu.M_PRE2_POST()
                                        val isStartActivity = Intent(context, MrtrPre2PostActivity::class.java).apply {
                                            putExtra("bundleSubscriberNumber", subscriberInfoViewModel.getFormattedSubscriberNumber())
                                            putExtra("bundleMrtrP2P", content.data as Parcelable?)
                                        }
                                        val strResource = getString(screenMenu.stringGotoRes)
                                        val finalString = strResource.replace("{{subr}}", "<font color=#00ACE7>${subscriberInfoViewModel.getFormattedSubscriberNumber()}</font>", false)
                                        val description = finalString
                                        val errorMsg = getString(screenMenu.stringNoAuthRes)
                                        showServiceDialog(
                                            isStartActivity,
                                            screenCode,
                                            description = description,
                                            errorMsg = errorMsg
                                        )
                                    }else{
                                        pre2PostConfigPresenter.loadConfig()
                                    }
                                }
                            }
                            StatusResource.ERROR -> {
                                hideLoading()
                            }
                            else -> {}
                        }
                    }
                }
            }
            "M_FACE_RECO" -> {
                // Runs no request; the dialog's permission check on confirm is the only gate for
                // this code.
                val screenMenu = ServiceMenu.M_FACE_RECO()
                val use = Intent()
                val descriptionStrResource = getString(screenMenu.stringGotoRes).replace(
                    "{{subr}}",
                    "<font color=#00ACE7>${subscriberInfoViewModel.getFormattedSubscriberNumber()}</font>",
                    false
                )
                val errorStrResource = getString(screenMenu.stringNoAuthRes)
                showServiceDialog(
                    isStartActivity = use,
                    screenCode = screenCode,
                    description = descriptionStrResource,
                    errorMsg = errorStrResource
                )
            }
            "M_SALE_ORDR_ONLY" -> {
                // In IDENTITY mode a customer with no subscribers gets a message instead of a
                // dialog; in SUBSCRIBER mode the subscriber number is passed along and substituted
                // into the text. Any other mode does nothing.
                if (identityInfoViewModel.customerEnquiryMode == CustomerEnquiryMode.IDENTITY) {
                    if (identityInfoViewModel.hasNoSubscribers()) {
                        // The message text comes from a raw string resource id.
                        showMessageText(getString(2131886143))
                    } else {
                        val intent = Intent(context, DeviceSaleActivity::class.java)
                        val descriptionStrResource =
                            getString(2131886141)
                        val errorMsgStrResource = getString(2131886184)
                        // Permission is checked against "M_SALE_ORDR", not against the tapped
                        // code, so both sale-order items share one permission.
                        showServiceDialog(
                            isStartActivity = intent,
                            screenCode = "M_SALE_ORDR",
                            description = descriptionStrResource,
                            errorMsg = errorMsgStrResource
                        )
                    }
                } else if (identityInfoViewModel.customerEnquiryMode == CustomerEnquiryMode.SUBSCRIBER) {
                    val intent = Intent(context, DeviceSaleActivity::class.java).apply {
                        putExtra(
                            "subs_numb",
                            subscriberInfoViewModel.getFormattedSubscriberNumber()
                        )
                    }
                    val description =
                        getString(2131886168).replace(
                            "{{subr}}",
                            "<font color=#00ACE7>${subscriberInfoViewModel.getFormattedSubscriberNumber()}</font>",
                            false
                        )
                    val errorMsgStrResource = getString(2131886184)
                    showServiceDialog(
                        isStartActivity = intent,
                        screenCode = "M_SALE_ORDR",
                        description = description,
                        errorMsg = errorMsgStrResource
                    )
                }
            }
            "M_FAMI_SIM" -> {
                // Unlike the other MRTR branches, SUCCESS opens the dialog without checking data
                // for null or reading a merge flag, and the text gets no number substitution.
                infoAnalyticViewModel.getPrepaidAuthorizationFamilySim()
                infoAnalyticViewModel.mrtrFamilySimAuthorizationLiveData.observe(viewLifecycleOwner) { resource ->
                    resource?.getContentIfNotHandled()?.let { content ->
                        when (content.status) {
                            StatusResource.LOADING -> {
                                showLoading()
                            }
                            StatusResource.SUCCESS -> {
                                hideLoading()
                                val screenMenu = ServiceMenu.M_FAMI_SIM()
                                val isStartActivity = Intent(context, MrtrPrepaidRegistrationActivity::class.java).apply {
                                    putExtra("EXTRA_PREPAID_AUTHORIZE", content.data as Parcelable?)
                                    // This shares MrtrPrepaidRegistrationActivity with M_REGS_PRE;
                                    // only FEATURE_CODE and the extra subscriber number tell the
                                    // two apart.
                                    putExtra("FEATURE_CODE", "M_FAMI_SIM")
                                    putExtra("subs_numb", subscriberInfoViewModel.getFormattedSubscriberNumber())
                                }
                                val description = screenMenu.stringGotoRes
                                val errorMsg = screenMenu.stringNoAuthRes
                                showServiceDialog(
                                    isStartActivity,
                                    screenCode,
                                    description = getString(description),
                                    errorMsg = getString(errorMsg)
                                )
                            }
                            StatusResource.ERROR -> {
                                hideLoading()
                            }
                            else -> {}
                        }
                    }
                }
            }
            "M_SALE_ORDR" -> {
                // Mirrors M_SALE_ORDR_ONLY with its own string ids and passes the tapped code
                // itself to the permission check.
                if (identityInfoViewModel.customerEnquiryMode == CustomerEnquiryMode.IDENTITY) {
                    if (identityInfoViewModel.hasNoSubscribers()) {
                        showMessageText(getString(2131886144))
                    } else {
                        val use = Intent(context, DeviceSaleActivity::class.java)
                        val descriptionStrResource =
                            getString(2131886142)
                        val errorMsgStrResource = getString(2131886185)
                        showServiceDialog(
                            isStartActivity = use,
                            screenCode = screenCode,
                            description = descriptionStrResource,
                            errorMsg = errorMsgStrResource
                        )
                    }
                } else if (identityInfoViewModel.customerEnquiryMode == CustomerEnquiryMode.SUBSCRIBER) {
                    val use =
                        Intent(context, DeviceSaleActivity::class.java).apply {
                            putExtra(
                                "subs_numb",
                                subscriberInfoViewModel.getFormattedSubscriberNumber()
                            )
                        }
                    val description =
                        getString(2131886169).replace(
                            "{{subr}}",
                            "<font color=#00ACE7>${subscriberInfoViewModel.getFormattedSubscriberNumber()}</font>",
                            false
                        )
                    val errorMsgStrResource = getString(2131886185)
                    showServiceDialog(
                        isStartActivity = use,
                        screenCode = screenCode,
                        description = description,
                        errorMsg = errorMsgStrResource
                    )
                }
            }
            "M_CHNG_PACK" -> {
                // Runs no request; it opens the confirmation dialog at once with the subscriber
                // number in both the extras and the text.
                val use =
                    Intent(context, ChangePackActivity::class.java).apply {
                        putExtra(
                            "subs_numb",
                            subscriberInfoViewModel.getFormattedSubscriberNumber()
                        )
                    }
                val screenMenu = ServiceMenu.M_CHNG_PACK()
                val descriptionStrResource = getString(screenMenu.stringGotoRes).replace(
                    "{{subr}}",
                    "<font color=#00ACE7>${subscriberInfoViewModel.getFormattedSubscriberNumber()}</font>",
                    false
                )
                val errorStrResource = getString(screenMenu.stringNoAuthRes)
                showServiceDialog(
                    isStartActivity = use,
                    screenCode = screenCode,
                    description = descriptionStrResource,
                    errorMsg = errorStrResource
                )
            }
            "M_CHNG_SIM" -> {
                // Only asks the presenter to check authorization; the dialog is built later in
                // this fragment's change-SIM callbacks.
                changeSimReasonPresenter.checkAuthorization()
            }
            "M_CHNG_OWNR_PRE" -> {
                // isAllowMergeFlow is compared with true, so a null flag is treated like false and
                // takes the reRegistrationConfigPresenter.loadConfig route. For example, data with
                // the flag unset ends in UpdatePrepaidActivity being started directly.
                infoAnalyticViewModel.getMrtrPrepaidReregistAuthorization()
                infoAnalyticViewModel.mrtrPrepaidReregistAuthorizationServiceLiveData.observe(viewLifecycleOwner) { resource ->
                    resource?.getContentIfNotHandled()?.let { content ->
                        when (content.status) {
                            StatusResource.LOADING -> {
                                showLoading()
                            }
                            StatusResource.SUCCESS -> {
                                hideLoading()
                                content.data?.let {
                                    if(it.isAllowMergeFlow == true){
                                        val screenMenu = ServiceMenu.M_CHNG_OWNR_PRE()
                                        val isStartActivity = Intent(context, MrtrPrepaidReRegistActivity::class.java).apply {
                                            putExtra(
                                                "subs_numb",
                                                subscriberInfoViewModel.getFormattedSubscriberNumber()
                                            )
                                            putExtra("EXTRA_PREPAID_AUTHORIZE", content.data as Parcelable?)
                                        }
                                        val strResource = getString(screenMenu.stringGotoRes)
                                        val finalString = strResource.replace("{{subr}}", "<font color=#00ACE7>${subscriberInfoViewModel.getFormattedSubscriberNumber()}</font>", false)
                                        val description = finalString
                                        val errorMsg = getString(screenMenu.stringNoAuthRes)
                                        showServiceDialog(
                                            isStartActivity,
                                            screenCode,
                                            description = description,
                                            errorMsg = errorMsg
                                        )
                                    }else{
                                        reRegistrationConfigPresenter.loadConfig()
                                    }
                                }
                            }
                            StatusResource.ERROR -> {
                                hideLoading()
                            }
                            else -> {}
                        }
                    }
                }
                // A successful re-registration config result also calls loadConfig, so this second
                // source leads to the same update-prepaid screen.
                infoAnalyticViewModel.prepaidReregistConfigLiveData.observe(viewLifecycleOwner) { resource ->
                    resource?.getContentIfNotHandled()?.let { content ->
                        when (content.status) {
                            StatusResource.LOADING -> {
                                showLoading()
                            }
                            StatusResource.SUCCESS -> {
                                hideLoading()
                                reRegistrationConfigPresenter.loadConfig()
                            }
                            StatusResource.ERROR -> {
                                hideLoading()
                            }
                            else -> {}
                        }
                    }
                }
            }
            "M_REGS_DAHM" -> {
                // Runs no request and uses the resource text as it is, with no subscriber number.
                val screenMenu = ServiceMenu.M_REGS_DAHM()
                val use = Intent()
                val descriptionStrResource = getString(screenMenu.stringGotoRes)
                val errorStrResource = getString(screenMenu.stringNoAuthRes)
                showServiceDialog(
                    isStartActivity = use,
                    screenCode = screenCode,
                    description = descriptionStrResource,
                    errorMsg = errorStrResource
                )
            }
            "M_REGS_POST" -> {
                // Uses the fragment-scoped postpaid view model; the authorization data object is
                // passed as the extra itself, with no cast.
                viewModelPostpaid.getAuthorizationByRtr()
                viewModelPostpaid.getAuthorizationByRtrLiveData().observe(viewLifecycleOwner) { resource ->
                    resource?.getContentIfNotHandled()?.let { content ->
                        when (content.status) {
                            StatusResource.LOADING -> {
                                showLoading()
                            }
                            StatusResource.SUCCESS -> {
                                hideLoading()
                                content.data?.let {
                                    if(it.isAllowMergeFlow == true){
                                        // This branch builds the intent from requireActivity(),
                                        // where the others use the nullable context.
                                        val isStartActivity = Intent(requireActivity(), MrtrPostpaidRegistrationActivity::class.java).apply {
                                            putExtra("EXTRA_POSTPAID_AUTHORIZATION_DATA", it)
                                        }
                                        val screenMenu = ServiceMenu.M_REGS_POST()
                                        val description = screenMenu.stringGotoRes
                                        val errorMsg = screenMenu.stringNoAuthRes
                                        showServiceDialog(
                                            isStartActivity,
                                            screenCode,
                                            description = getString(description),
                                            errorMsg = getString(errorMsg)
                                        )
                                    }else{
                                        // A false or null merge flag falls back to the postpaid
                                        // config presenter, whose callback opens
                                        // PostpaidRegistrationActivity without a dialog.
                                        postpaidConfigPresenter.loadConfig()
                                    }
                                }
                            }
                            StatusResource.ERROR -> {
                                hideLoading()
                            }
                            else -> {}
                        }
                    }
                }

            }
        }
    }

    /**
     * Permission is checked only when the user confirms, not when the dialog opens. If the
     * fragment has no activity, or showConfirmDialog returns null, nothing is shown.
     */
    private fun showServiceDialog(isStartActivity: Intent,
                                  screenCode: String,
                                  description: String,
                                  errorMsg: String) {
        activity?.let {
            showConfirmDialog(
                context = it,
                title = getString(2131886217),
                description = description,
                positiveFunc = {
                    if (identityInfoViewModel.hasScreenPermission(screenCode)) {
                        // Subscriber data is cleared only on the permitted path, before leaving
                        // the screen; a denied attempt keeps it.
                        subscriberInfoViewModel.clearRepository()
                        val bundle = Bundle().apply {
                            // The same intent serves as both the launch intent and the host's
                            // result data, so the "results" extra reaches both the target and
                            // whoever started the host.
                            putString("results", "HOME")
                        }
                        isStartActivity.putExtras(bundle)
                        activity?.run {
                            // setResult has to come before finish so that the result is delivered;
                            // the target is then started from the finishing host activity.
                            this.setResult(Activity.RESULT_OK, isStartActivity)
                            this.finish()
                            this.startActivity(isStartActivity)
                        }
                    } else {
                        // Without permission the user stays on this screen and sees the menu's
                        // no-authorization text in an error dialog.
                        val errorDialog = ErrorDialog2(context).apply {
                            this.setMessage(errorMsg)
                        }
                        errorDialog.show()
                    }
                }
            )?.show()
        }
    }
}
