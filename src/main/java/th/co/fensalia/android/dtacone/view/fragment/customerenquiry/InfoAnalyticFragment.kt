/*
 * Shows a subscriber's usage figures, recommended packages and upsell offers, and starts the flows
 * for buying an offer or moving from prepaid to postpaid. The host activity's shared view models
 * publish Resource states through LiveData, and each handle…State method acts only when
 * getContentIfNotHandled returns content. Shimmer placeholders start on LOADING and are hidden on
 * SUCCESS. Expanding InfoAnalyticExpandView triggers the recommended-package and usage requests. A
 * confirmed recommended package goes through a permission check, package group validation, an
 * authorization check and then either MrtrPre2PostActivity or a config load that ends in
 * Pre2PostActivity. A confirmed upsell offer goes through a blocking check before any change-pack
 * navigation.
 */
package th.co.fensalia.android.dtacone.view.fragment.customerenquiry

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.replaceFragmentInActivity
import th.co.fensalia.android.dtacone.extension.view.showActionDialog
import th.co.fensalia.android.dtacone.extension.view.showConfirmDialog
import th.co.fensalia.android.dtacone.model.EventObserver
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.change_pack.OfferPackageData
import th.co.fensalia.android.dtacone.model.customerenquiry.DataUsageInfoModel
import th.co.fensalia.android.dtacone.model.customerenquiry.GetOfferUpsellResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.Offer
import th.co.fensalia.android.dtacone.model.customerenquiry.OffersInformation
import th.co.fensalia.android.dtacone.model.customerenquiry.OffersPackage
import th.co.fensalia.android.dtacone.model.customerenquiry.RecommendPackageResponse
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetPre2PostAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.model.p2post.config.Pre2PostConfigResponse
import th.co.fensalia.android.dtacone.presenter.p2post.Pre2PostConfigPresenter
import th.co.fensalia.android.dtacone.view.activity.change_pack.ChangePackActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.IdentityInfoViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.InfoAnalyticViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.SubscriberInfoViewModel
import th.co.fensalia.android.dtacone.viewmodel.device_sale.model.CheckBlockingPackageType
import th.co.fensalia.android.dtacone.util.enum_.SellingType
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.TextViewTopLabelView

import unnamed.BaseFragment
import unnamed.ConfirmDialog
import unnamed.CheckBlockingPackageTypeResponse
import unnamed.DependencyInjector
import unnamed.IdentityInfoViewModelFactory
import unnamed.InfoAnalyticViewModelFactory
import unnamed.SubscriberInfoViewModelFactory
import unnamed.OfferPackageAdapter
import unnamed.Utils
import unnamed.CustomerEnquiryComponent
import unnamed.setThrottledOnClickListener
import unnamed.hideShimmerLayout
import unnamed.makeGone
import unnamed.makeVisible

/**
 * Acts as the expand listener of InfoAnalyticExpandView (onFocusChange) and as the view of
 * Pre2PostConfigPresenter (showConfig), so both components call back into this fragment.
 */
class InfoAnalyticFragment : BaseFragment(), InfoAnalyticExpandView.OnExpandedListener,
    Pre2PostConfigPresenter.View {

    /**
     * Injected in onAttach. onCreate reads the factories, so injection has to finish first or
     * these lateinit fields throw.
     */
    @Inject
    lateinit var subscriberInfoViewModelFactory: SubscriberInfoViewModelFactory
    /**
     * Created with requireActivity() as the owner, so every fragment in the same activity shares
     * one instance and its state.
     */
    private lateinit var subscriberInfoViewModel: SubscriberInfoViewModel
    @Inject
    lateinit var identityInfoViewModelFactory: IdentityInfoViewModelFactory
    private lateinit var identityInfoViewModel: IdentityInfoViewModel
    @Inject
    lateinit var infoViewModelFactory: InfoAnalyticViewModelFactory
    private lateinit var infoAnalyticViewModel: InfoAnalyticViewModel
    private var packageAdapter: PackageAdapter? = null
    private var isInitialized = false
    /**
     * Recommended package the user last confirmed. handleOfferPackageState and
     * handlePre2PostAuthState read it. While it is null, the express-interest call is skipped and
     * an empty package group code is passed on.
     */
    private var selectedPackage: OffersPackage? = null
    /**
     * Attached to this view in onAttach. Results of loadConfig come back through showConfig.
     */
    @Inject
    lateinit var pre2PostConfigPresenter: Pre2PostConfigPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_customer_enquiry_info_analytic, container, false)
    }

    override fun getScreenName(): String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs before attachView because the presenter field stays uninitialised until
        // inject returns.
        DependencyInjector.buildOnPresenterComponent(
                requireActivity(),
                CustomerEnquiryComponent::class.java
        ).inject(this)
        pre2PostConfigPresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscriberInfoViewModel = ViewModelProvider(
                requireActivity(),
                subscriberInfoViewModelFactory
        ).get(SubscriberInfoViewModel::class.java)
        identityInfoViewModel = ViewModelProvider(
                requireActivity(),
                identityInfoViewModelFactory
        ).get(IdentityInfoViewModel::class.java)
        infoAnalyticViewModel = ViewModelProvider(
                requireActivity(),
                infoViewModelFactory
        ).get(InfoAnalyticViewModel::class.java)

        packageAdapter = PackageAdapter(R.layout.adapter_package_group, emptyList()) {}
        isInitialized = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The child layout is inflated against expandView for its layout params but is not
        // attached. It is handed to expandView at the end of this method.
        val innerView = LayoutInflater.from(context).inflate(
                R.layout.info_analytic_expand_child_view,
                requireView().findViewById<InfoAnalyticExpandView>(R.id.expandView), false
        )
        // All observers use viewLifecycleOwner, so they stop with the view and are registered
        // again each time the view is recreated.
        infoAnalyticViewModel.upsellPrepaidResponseLiveData.observe(viewLifecycleOwner) { state ->
            handleUpsellPackagesState(state)
        }
        infoAnalyticViewModel.recommendPackageResponseLiveData.observe(viewLifecycleOwner) { state ->
            handleRecommendPackagesState(state)
        }
        infoAnalyticViewModel.dataUsageInfoResponseLiveData.observe(viewLifecycleOwner) { state ->
            handleDataUsageState(state)
        }
        infoAnalyticViewModel.bellColorLiveData.observe(viewLifecycleOwner) { iconResId ->
            handleStatusIconState(iconResId)
        }
        infoAnalyticViewModel.packageGroupLiveData.observe(viewLifecycleOwner) { state ->
            handleOfferPackageState(state)
        }
        infoAnalyticViewModel.selectUpSellPackageLiveData.observe(viewLifecycleOwner) { state ->
            handleBlockingCheckState(state)
        }
        // Starts ChangePackActivity with the OfferPackageData under "offerListData" and finishes
        // the host activity, so Back does not return here.
        infoAnalyticViewModel.navigateChangePackLiveData.observe(viewLifecycleOwner,
            EventObserver<OfferPackageData> {
                val intent = Intent(activity, ChangePackActivity::class.java)
                intent.putExtra("offerListData", it)
                startActivity(intent)
                activity?.finish()
            })
        infoAnalyticViewModel.mrtrPre2PostAuthorizationLiveData.observe(viewLifecycleOwner) { state ->
            handlePre2PostAuthState(state)
        }
        infoAnalyticViewModel.checkAuthorizeLiveData.observe(viewLifecycleOwner) { state ->
            handlePre2PostConfigLoadState(state)
        }

        // The listener is registered after the observers. Expanding the view calls onFocusChange,
        // which starts the requests whose results those observers handle.
        requireView().findViewById<InfoAnalyticExpandView>(R.id.expandView).apply {
            setInnerView(innerView)
            setOnExpandedListener(this@InfoAnalyticFragment)
        }
    }

    /**
     * SUCCESS casts data to GetOfferUpsellResponse without a type check, so a SUCCESS carrying any
     * other type throws. A null offers list becomes empty and leads to the no-upsell view. ERROR
     * and every other non-LOADING status shrink the expand view back to the recommended count.
     */
    private fun handleUpsellPackagesState(state: Resource<*>?) {

        state?.getContentIfNotHandled()?.let {
            when (it.status) {
                StatusResource.LOADING -> requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerUpsellPackage).startShimmer()
                StatusResource.SUCCESS -> {
                    val offers = (it.data as GetOfferUpsellResponse).offers.orEmpty()
                    showUpsellPackages(offers)
                    updateViewAllButton(offers)
                    hideShimmerLayout(requireView().findViewById(R.id.shimmerUpsellPackage))
                }

                StatusResource.ERROR -> {
                    resetExpandView()
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerUpsellPackage).stopShimmer()
                }

                else -> {
                    resetExpandView()
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerUpsellPackage).stopShimmer()
                }
            }
        }
    }

    /**
     * Only the recommendation shimmers and layouts are touched here. The package list is rendered
     * only when data really is a RecommendPackageResponse.
     */
    private fun handleRecommendPackagesState(state: Resource<*>?) {
        state?.getContentIfNotHandled()?.let {
            when (it.status) {
                StatusResource.LOADING -> {
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout3).startShimmer()
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPackage).startShimmer()
                }

                StatusResource.SUCCESS -> {
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout3).stopShimmer()
                    requireView().findViewById<LinearLayout>(R.id.shimmerRecommendLayout).makeGone()
                    hideShimmerLayout(requireView().findViewById(R.id.shimmerPackage))
                    requireView().findViewById<LinearLayout>(R.id.recommendLayout).makeVisible()

                    if (it.data is RecommendPackageResponse) {
                        showRecommendPackages(it.data)
                        // The offers amount is written over the ARPU row only once usage data has
                        // ARPU. showDataUsage applies the same overwrite from the stored
                        // recommendation. Whichever response arrives second therefore leaves the
                        // offers amount showing, if it is non-empty.
                        if (infoAnalyticViewModel.getDataUsageInfo().arpu.isNotEmpty()) {
                            showOffersInformation(it.data.offersInformation)
                        }
                    }
                }

                StatusResource.ERROR -> {
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout3).stopShimmer()
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPackage).stopShimmer()
                }

                else -> {
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout3).stopShimmer()
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerPackage).stopShimmer()
                }
            }
        }
    }

    /**
     * On SUCCESS the three usage rows become visible before the values are filled. Values are
     * written only when data is a DataUsageInfoModel.
     */
    private fun handleDataUsageState(state: Resource<*>?) {
        state?.getContentIfNotHandled()?.let {
            when (it.status) {
                StatusResource.LOADING -> {
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFirstUsage).startShimmer()
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerSecondUsage).startShimmer()
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerUsageBehavior).startShimmer()
                }

                StatusResource.SUCCESS -> {
                    hideShimmerLayout(requireView().findViewById(R.id.shimmerFirstUsage))
                    hideShimmerLayout(requireView().findViewById(R.id.shimmerSecondUsage))
                    hideShimmerLayout(requireView().findViewById(R.id.shimmerUsageBehavior))
                    requireView().findViewById<LinearLayout>(R.id.layoutVoiceInternetUsage).makeVisible()
                    requireView().findViewById<LinearLayout>(R.id.layoutRefillARPUUsage).makeVisible()
                    requireView().findViewById<DtacFontTextView>(R.id.textViewBehaviorUsage).makeVisible()

                    if (it.data is DataUsageInfoModel) {
                        showDataUsage(it.data)
                    }
                }

                StatusResource.ERROR -> {
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFirstUsage).stopShimmer()
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerSecondUsage).stopShimmer()
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerUsageBehavior).stopShimmer()
                }

                else -> {
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFirstUsage).stopShimmer()
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerSecondUsage).stopShimmer()
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerUsageBehavior).stopShimmer()
                }
            }
        }
    }

    /**
     * A null value is ignored. The value 1 gets the dot drawable tinted with colorJardineArchitect
     * (SRC_IN). Any other value is passed straight to setImageResource, so it must be a valid
     * drawable resource id.
     */
    private fun handleStatusIconState(iconResId: Int?) {
        if (iconResId == null) return
        when (iconResId) {
            1 -> requireView().findViewById<ImageView>(R.id.statusIcon).apply {
                val drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_status_dot)
                drawable?.let {
                    it.setColorFilter(
                        ContextCompat.getColor(requireContext(), R.color.colorJardineArchitect),
                        PorterDuff.Mode.SRC_IN
                    )
                    requireView().findViewById<ImageView>(R.id.statusIcon).setImageDrawable(it)
                }
            }

            else -> requireView().findViewById<ImageView>(R.id.statusIcon).setImageResource(iconResId)
        }
    }

    /**
     * Reached after validateGetPackageGroupApi in selectPackage. On SUCCESS, interest in the
     * selected package is recorded, if there is one, and the authorization check that
     * handlePre2PostAuthState consumes is requested. Other statuses are ignored.
     */
    private fun handleOfferPackageState(state: Resource<*>?) {
        state?.getContentIfNotHandled()?.let {
            when (it.status) {
                StatusResource.SUCCESS -> {
                    selectedPackage?.let { offersPackage ->
                        infoAnalyticViewModel.callApiExpressInterestOfferPre2post(offersPackage)
                    }
                    infoAnalyticViewModel.getMrtrPre2PostAuthorization()

                }

                else -> {}
            }
        }
    }

    /**
     * The ERROR message resource arrives as a value that is converted to Int. A result of 0 is
     * treated as no message, so nothing is shown.
     */
    private fun handleBlockingCheckState(state: Resource<*>?) {

        state?.getContentIfNotHandled()?.let {
            when (it.status) {
                StatusResource.SUCCESS -> handleBlockingStatus(it.data)

                StatusResource.ERROR -> it.messageRes?.toInt()?.let { message ->
                    if (message != 0) { showMessageRes(message) }
                }

                else -> {}
            }
        }
    }

    /**
     * An authorized result finishes the host activity and opens MrtrPre2PostActivity with the
     * response, the subscriber number and the selected package group code. An unauthorized result
     * asks the presenter for the config instead, which continues in showConfig. A null response
     * does nothing beyond hiding the loading indicator.
     */
    private fun handlePre2PostAuthState(state: Resource<*>?) {
        state?.getContentIfNotHandled()?.let {
            when (it.status) {
                StatusResource.LOADING -> {
                    dismissLoading()
                }

                StatusResource.SUCCESS -> {
                    hideLoading()
                    val response = it.data as GetPre2PostAuthorizationByRtrResponse?
                    if (response != null) {
                        if (response.isAuthorized) {
                            activity?.finish()
                            val intent = Intent(requireContext(), MrtrPre2PostActivity::class.java)
                            intent.apply {
                                // The response is cast to Parcelable to fit the extra. A non-null
                                // response of any other type would throw here.
                                putExtra("bundleMrtrP2P", it.data as Parcelable?)
                                putExtra(
                                    "bundleSubscriberNumber",
                                    subscriberInfoViewModel.getEnquiryModel().subscriberNumber
                                )
                                putExtra(
                                    "bundlePackageGroupCode",
                                    selectedPackage?.packageGroupCode ?: ""
                                )
                            }
                            startActivity(intent)
                        } else {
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

    /**
     * A SUCCESS on checkAuthorizeLiveData also leads to Pre2PostActivity through the presenter's
     * config load. Other statuses are ignored.
     */
    private fun handlePre2PostConfigLoadState(state: Resource<*>?) {
        state?.getContentIfNotHandled()?.let {
            when (it.status) {
                StatusResource.SUCCESS -> pre2PostConfigPresenter.loadConfig()
                else -> {}
            }
        }
    }

    /**
     * Presenter callback. It finishes the current activity and opens Pre2PostActivity with the
     * config under "EXTRA_PRE2POST_CONFIG".
     */
    override fun showConfig(config: Pre2PostConfigResponse) {
        activity?.finish()
        val intent = Intent(context, Pre2PostActivity::class.java)
        intent.putExtra("EXTRA_PRE2POST_CONFIG", config)
        startActivity(intent)
    }

    /**
     * Without the "M_PRE2_POST" screen permission only a message is shown and no request is made.
     * The selection is stored before validation because the validation result handler reads it.
     */
    private fun selectPackage(offersPackage: OffersPackage) {
        if (!identityInfoViewModel.hasScreenPermission("M_PRE2_POST")) {
            showMessageText(getString(R.string.you_don_t_have_permission_for_this_service))
        } else {
            selectedPackage = offersPackage
            infoAnalyticViewModel.validateGetPackageGroupApi(offersPackage.packageGroupCode)
        }
    }

    /**
     * Only expansion (isFocus true) loads data, and every expansion sends both requests again.
     * Collapsing does nothing.
     */
    override fun onFocusChange(view: View?, isFocus: Boolean) {
        if (isFocus) {
            infoAnalyticViewModel.getRecommendedPackage()
            infoAnalyticViewModel.getPrepaidDataUsage()
        }
    }

    /**
     * Anything other than a CheckBlockingPackageTypeResponse is ignored. The change-pack screen
     * itself opens only from the navigateChangePackLiveData observer set up in onViewCreated.
     */
    private fun handleBlockingStatus(type: Any?) {
        if (type == null || type !is CheckBlockingPackageTypeResponse)  return

        when (type.type) {
            CheckBlockingPackageType.Blocking -> {
                // The message is the blocking text, a newline, the English description and the
                // code in brackets. For example, codeSequence "B01" ends the text with "[B01]".
                showMessageText(
                    getString(R.string.blocking_service_content)
                        + "\n" + type.descriptionEnglish +
                        "["+type.codeSequence+"]"
                )
                // The failure is reported with the Thai description, and only when the view model
                // holds a selected offer.
                infoAnalyticViewModel.selectedOffer?.let {
                    infoAnalyticViewModel.callApiBuyOfferFail(it, type.codeSequence, type.descriptionThai) }
            }

            // A warning lets the user continue: cancel reports the failure the same way as a
            // block, and OK goes on to change pack.
            CheckBlockingPackageType.Warning -> {
                ConfirmDialog.newInstance(
                        getString(R.string.warning),
                        type.descriptionThai + "["+type.codeSequence+"]",
                        positiveText = getString(R.string.block_ok),
                        negativeText = getString(R.string.block_cancel)
                ).apply {
                    setListener(
                        object : ConfirmDialog.ConfirmListener {
                            override fun onNegativeClick() {
                                infoAnalyticViewModel.selectedOffer?.let {
                                    infoAnalyticViewModel.callApiBuyOfferFail(
                                        it,
                                        type.codeSequence,
                                        type.descriptionThai
                                    ) }
                            }

                            override fun onPositiveClick() {
                                infoAnalyticViewModel.navigateToChangePack()
                            }
                        }
                    )
                }.also {
                    // The dialog is shown only while a fragment manager is available, and it is
                    // shown without a tag.
                    fragmentManager?.let { manager ->
                        manager.beginTransaction()
                        it.show(manager, null)
                    }
                }
            }

            // An unblocked package goes to change pack with no dialog. Any other type does
            // nothing.
            CheckBlockingPackageType.UnBlocking ->
                infoAnalyticViewModel.navigateToChangePack()

            else -> {}
        }
    }

    /**
     * An empty amount leaves the row as it is. Otherwise the formatted amount replaces the row
     * text and the money-bill icon replaces the ARPU icon set by showDataUsage.
     */
    private fun showOffersInformation(offersInformation: OffersInformation) {
        if(offersInformation.amount.isNotEmpty()) {
            requireView().findViewById<TextViewTopLabelView>(R.id.offersInfoValueView).text =
                "${Utils.formatMoney(offersInformation.amount)} บาท"
            requireView().findViewById<ImageView>(R.id.imageViewArpu)
                .setImageResource(R.mipmap.money_bill)
        }
    }

    /**
     * Only takeMaxOffers' result is listed, but the expand view is sized for those rows, the
     * recommended rows and 7 more when offers were cut. For example, 5 offers cut to 3 with 2
     * recommended gives 3 + 2 + 7 = 12. Three uncut offers give 3 + 2 + 0 = 5.
     */
    private fun showUpsellPackages(offers: List<Offer>) {
        val noDataView: LinearLayout = requireView().findViewById(R.id.bgNoUpsellPackage)
        if (offers.isNotEmpty()) {
            noDataView.makeGone()
            val limitedOffers = infoAnalyticViewModel.takeMaxOffers(offers)
            val noOfferView: Int = if (offers.size > limitedOffers.size) 7 else 0
            val packageCount = infoAnalyticViewModel.takeMaxOffers(offers).size + infoAnalyticViewModel.recommendedPackageCount + noOfferView
            requireView().findViewById<InfoAnalyticExpandView>(R.id.expandView).setChildItemCount(packageCount)
            requireView().findViewById<RecyclerView>(R.id.rvUpsellPackage).layoutManager =
                LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.rvUpsellPackage).setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.rvUpsellPackage).adapter =
                createOfferUpsellPackageAdapter(offers)
            requireView().findViewById<LinearLayout>(R.id.rvUpsellPackageContent).visibility = View.VISIBLE
            // refresh is called after the list is populated so the expand view picks up the new
            // child count.
            requireView().findViewById<InfoAnalyticExpandView>(R.id.expandView).refresh()


         } else {
            showNoUpsellPackage()
         }
    }

    /**
     * Empty minutes or data show "0". Empty refill or ARPU show "0.00", and non-empty ones go
     * through Utils.formatMoney. An empty behaviour text shows "-".
     */
    @SuppressLint("SetTextI18n")
    private fun showDataUsage(dataUsage: DataUsageInfoModel) {
        dataUsage.callMinutes.apply {
            requireView().findViewById<ImageView>(R.id.imageViewVoice).makeVisible()
            requireView().findViewById<TextViewTopLabelView>(R.id.callMinutesValueView)
                .setText("${ifEmpty { "0" }} นาที")
        }
        dataUsage.internetUsage.apply {
            requireView().findViewById<ImageView>(R.id.imageViewInternet).makeVisible()
            requireView().findViewById<TextViewTopLabelView>(R.id.dataUsageValueView)
                .setText("${ifEmpty { "0" }} GB")
        }
        dataUsage.refillAmount.apply {
            requireView().findViewById<ImageView>(R.id.imageViewRefill).makeVisible()
            requireView().findViewById<TextViewTopLabelView>(R.id.topUpValueView)
                .setText("${if (isNotEmpty()) Utils.formatMoney(this) else "0.00"} บาท")
        }
        dataUsage.arpu.apply {
            requireView().findViewById<ImageView>(R.id.imageViewArpu).makeVisible()
            requireView().findViewById<ImageView>(R.id.imageViewArpu)
                .setImageResource(R.mipmap.ic_arpu)
            requireView().findViewById<TextViewTopLabelView>(R.id.offersInfoValueView)
                .setText("${if (isNotEmpty()) Utils.formatMoney(this) else "0.00"} บาท")
        }

        // Reapplies the stored recommendation's amount so it overrides the ARPU value just
        // written. This covers the case where recommendations loaded before usage.
        infoAnalyticViewModel.getRecommendedPackageModel().offersInformation?.let {
            if (it.amount.isNotEmpty()) {
                showOffersInformation(it)
            }
        }

        requireView().findViewById<DtacFontTextView>(R.id.textViewBehaviorUsage).text = dataUsage.behaviorUsage.ifEmpty { "-" }

    }

    /**
     * Every click first records interest in the offer. A package with both an empty offer code and
     * an empty group code opens the shelf view. Any other package asks for confirmation before the
     * offer is sold.
     */
    private fun createOfferUpsellPackageAdapter(offers: List<Offer>): OfferPackageAdapter {
        val offersPackages = infoAnalyticViewModel.mapToOffersPackages(infoAnalyticViewModel.takeMaxOffers(offers))
        return OfferPackageAdapter(R.layout.special_package_item, offersPackages) { clickedPackage ->
                infoAnalyticViewModel.callApiExpressInterestOfferUpsell(clickedPackage)
                val subrNo = subscriberInfoViewModel.getFormattedSubscriberNumber();
                val packageToShow = clickedPackage.packageName
                val isShelfPackage = clickedPackage.offerCode.isEmpty() && clickedPackage.packageGroupCode.isEmpty()
                if(isShelfPackage) {
                    replaceFragment(ShelfPackageViewFragment(), "shelfPackageView")
                } else {
                    activity?.showConfirmDialog(
                        getString(R.string.text_confirm),
                        Utils.buildMsg(
                            getString(R.string.confirm_upsell_package), subrNo, packageToShow
                        )
                    ) {
                        // clickedPackage.index is used as a position in the offers list given to
                        // this method, not in the mapped list, so it must be valid there. The
                        // Offer object itself is marked as an Upsell sale before it is handed on.
                        val offer = offers[clickedPackage.index].also { upsell ->
                            upsell.sellingType = SellingType.Upsell
                        }
                        infoAnalyticViewModel.onSelectPrepaidUpsellPackage(offer)
                    }?.show()
                }
            }
    }

    /**
     * An empty case description shows "-". A null package list is treated as empty and shows the
     * no-package view.
     */
    private fun showRecommendPackages(packageResponse: RecommendPackageResponse) {
        val caseDescription = packageResponse.offersInformation.description
        requireView().findViewById<TextViewTopLabelView>(R.id.caseDescription)
            .text = caseDescription.ifEmpty { "-" }
        val recommendPackages = packageResponse.offersPackages.orEmpty()

        if (recommendPackages.isNotEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.bgNoPackage).makeGone()
            requireView().findViewById<RecyclerView>(R.id.rvRecommendPackage).layoutManager =
                    LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.rvRecommendPackage).setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.rvRecommendPackage).adapter =
                    createOfferPackageAdapter(recommendPackages)
            requireView().findViewById<LinearLayout>(R.id.ll_allPackageItem).visibility = View.VISIBLE
        } else {
            showNoPackage()
        }
    }

    /**
     * The click listener is attached only when the button is shown.
     */
    private fun updateViewAllButton(offers: List<Offer>) {
        val visibility = getViewAllButtonVisibility(offers)
        requireView().findViewById<DtacFontButton>(R.id.buttonViewAll).visibility = visibility
        if (visibility == View.VISIBLE) {
            requireView().findViewById<DtacFontButton>(R.id.buttonViewAll)
                .setThrottledOnClickListener {
                    replaceFragment(ShelfPackageViewFragment(), "shelfPackageView")
                }
        }
    }

    /**
     * For example, with maxOfferCount 3, four offers make the button visible and three hide it.
     */
    private fun getViewAllButtonVisibility(packages: List<Offer>): Int {
        val maxOfferCount = infoAnalyticViewModel.maxOfferCount
        return when {
            packages.isNotEmpty() && packages.size > maxOfferCount ->
                View.VISIBLE
            else -> View.GONE
        }
    }

    private fun createOfferPackageAdapter(offers: List<OffersPackage>): OfferPackageAdapter {
        return OfferPackageAdapter(R.layout.recommend_package_list_content, offers) { packageGroup ->
                val subrNo = subscriberInfoViewModel.getFormattedSubscriberNumber();
                // The {{subr}} and {{package}} placeholders in the string resource are replaced
                // with the number and package name wrapped in coloured font tags.
                val locale = getString(R.string.desc_confirm_express_interest_pre2post)
                    .replace("{{subr}}", "<font color=#00ACE7>$subrNo</font>")
                    .replace("{{package}}", "<font color=#00ACE7>${packageGroup.packageName}</font>")
                activity?.showActionDialog(
                    getString(R.string.text_confirm),
                    R.drawable.ic_logo_send,
                    locale,
                {
                    // Confirming stores the package and then runs the permission check and
                    // validation in selectPackage.
                    selectedPackage = packageGroup
                    selectPackage(packageGroup)
                }
            )
            }
    }

    /**
     * Shrinks the expand view to the recommended rows before showing the no-upsell message, so no
     * space is kept for upsell rows.
     */
    private fun showNoUpsellPackage() {
        resetExpandView()
        requireView().findViewById<DtacFontTextView>(R.id.textViewNoUpsellPackage).text =
            getText(R.string.no_upsell_package)
        requireView().findViewById<DtacFontTextView>(R.id.textViewNoUpsellPackage).makeVisible()
        requireView().findViewById<LinearLayout>(R.id.bgNoUpsellPackage).makeVisible()

    }

    /**
     * Used on upsell errors and on empty upsell results, so only the recommended rows are counted.
     */
    private fun resetExpandView() {
        requireView().findViewById<InfoAnalyticExpandView>(R.id.expandView)
            .setChildItemCount(infoAnalyticViewModel.recommendedPackageCount)
        requireView().findViewById<InfoAnalyticExpandView>(R.id.expandView).refresh()
    }

    private fun showNoPackage() {
        requireView().findViewById<DtacFontTextView>(R.id.textViewNoPackage).text =
                getText(R.string.no_data_recommend_package)
        requireView().findViewById<DtacFontTextView>(R.id.textViewNoPackage).makeVisible()
        requireView().findViewById<LinearLayout>(R.id.bgNoPackage).makeVisible()
    }

    /**
     * Does nothing when the fragment is not attached to an activity. Otherwise it hides the
     * keyboard and replaces the content of R.id.contentFrame, tagging the new fragment with
     * tagName.
     */
    fun replaceFragment(fragment: Fragment, tagName: String) {
        activity?.let {
            hideKeyboard()
            it.replaceFragmentInActivity(R.id.contentFrame,
                    fragment,
                    tagName)
        }
    }
}
