/*
 * Shows one subscriber's details and live status. Plain fields are read straight from
 * SubscriberInfoViewModel once the view exists, while segment, outstanding invoice, switch-off
 * status, face recognition, suspend info and package info arrive as Resource LiveData; each
 * LOADING, SUCCESS or ERROR state drives a shimmer placeholder and its result view. onAttach must
 * inject the factories before onCreate pulls the four activity-scoped view models, which other
 * fragments of the same activity can share. A fresh creation starts the refreshes in
 * onViewCreated, while a recreation first writes the saved enquiry keys back in
 * onViewStateRestored and refreshes there. Tapping the package summary or the suspend row replaces
 * the root content view with a detail fragment.
 */
package th.co.fensalia.android.dtacone.view.fragment.customerenquiry

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.facebook.shimmer.ShimmerFrameLayout
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.replaceFragment
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.customerenquiry.GetSubscriberOutstandingInvoiceResponse
import th.co.fensalia.android.dtacone.model.customerenquiry.SwitchOffModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.CustomerEnquiryInputViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.IdentityInfoViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.InfoAnalyticViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.SubscriberInfoViewModel
import th.co.fensalia.android.dtacone.widget.PhoneStatusView
import th.co.fensalia.android.dtacone.widget.TextViewTopLabelView
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.CustomerEnquiryComponent
import unnamed.CustomerEnquiryInputViewModelFactory
import unnamed.IdentityInfoViewModelFactory
import unnamed.InfoAnalyticViewModelFactory
import unnamed.Injector
import unnamed.PackageSummaryFragment
import unnamed.StringUtils
import unnamed.SubscriberInfoViewModelFactory
import unnamed.SuspendInfoFragment
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.stopShimmer

class PostSubscriberInfoFragment : BaseFragment() {

    // Viewl Model
    @Inject
    lateinit var identityInfoViewModelFactory: IdentityInfoViewModelFactory
    /**
     * Obtained from the activity scope in onCreate; only its showSwitchOffLiveData is used here,
     * feeding textViewStatus.
     */
    lateinit var identityInfoViewModel: IdentityInfoViewModel

    lateinit var infoAnalyticViewModel: InfoAnalyticViewModel

    // view
    lateinit var textViewSubscriberNumber: TextViewTopLabelView
    /**
     * Shows the view model's simNumber.
     */
    lateinit var textViewAou: TextViewTopLabelView
    lateinit var textViewCurrentPackage: TextViewTopLabelView
    lateinit var textViewStartDate: TextViewTopLabelView
    lateinit var phoneStatusView: PhoneStatusView
    /**
     * Shows the view model's customerTier.
     */
    lateinit var textViewBillingDueDate: TextViewTopLabelView
    lateinit var textViewStartPackage: TextViewTopLabelView
    lateinit var textViewEndPackage: TextViewTopLabelView
    lateinit var textViewStatus: TextViewTopLabelView
    /**
     * Written only when the outstanding invoice reaches SUCCESS.
     */
    lateinit var textViewBillingAmount: TextViewTopLabelView
    /**
     * Holds the number of suspend entries; made invisible when the list is empty.
     */
    lateinit var textViewSuspendNums: DtacFontTextView
    lateinit var packageSummary: LinearLayout

    /**
     * Each shimmer is the placeholder for one asynchronous field, and its observer starts, stops
     * or hides it as the matching Resource changes state.
     */
    lateinit var shimmerDeviceContract: ShimmerFrameLayout
    lateinit var shimmerSegment: ShimmerFrameLayout
    lateinit var shimmerBillingOutstanding: ShimmerFrameLayout
    lateinit var shimmerFaceRecogStatus: ShimmerFrameLayout
    lateinit var shimmerStatusSuspend: ShimmerFrameLayout

    /**
     * Shown only when the segment maps to one of the known badge icons.
     */
    lateinit var imageViewMemberType: ImageView
    lateinit var imageViewFaceRegStatus: ImageView
    /**
     * Hidden together with textViewSuspendNums when there are no suspend entries.
     */
    lateinit var arrowSuspend: ImageView

    /**
     * Made visible on suspend SUCCESS and made clickable only when the list is non-empty.
     */
    lateinit var layoutStatusSuspend: ConstraintLayout

    //Injection
    @Inject
    lateinit var subscriberInfoViewModelFactory: SubscriberInfoViewModelFactory
    /**
     * Activity-scoped source of most displayed fields and of five of the observed LiveData
     * streams.
     */
    lateinit var subscriberInfoViewModel: SubscriberInfoViewModel

    @Inject
    lateinit var customerEnquiryInputViewModelFactory: CustomerEnquiryInputViewModelFactory
    lateinit var customerEnquiryInputViewModel: CustomerEnquiryInputViewModel

    @Inject
    lateinit var infoAnalyticViewModelFactory: InfoAnalyticViewModelFactory

    /**
     * Set only by a tap on the package summary and cleared on the next package-info SUCCESS, so
     * only a user request opens PackageSummaryFragment. A SUCCESS that LiveData replays to a newly
     * registered observer, for example after the view is recreated, does not navigate again.
     */
    private var packageInfoRequested = false

    override fun getScreenName(): String = ""


    /**
     * A null resource falls into the empty else branch. On ERROR the shimmer stops but stays on
     * screen, and textViewStatus keeps its previous content.
     */
    private fun observeDeviceContractStatus(resource: Resource<*>?) {
        when (resource?.status) {
            StatusResource.SUCCESS -> {
                shimmerDeviceContract.stopShimmer()
                makeGone(shimmerDeviceContract)
                makeVisible(textViewStatus)
                // SUCCESS data must be a non-null SwitchOffModel, otherwise the cast throws. Its
                // visibility then overrides the makeVisible call above, so the model decides
                // whether the status text is shown.
                val switchOffModel: SwitchOffModel = resource.data as SwitchOffModel
                textViewStatus.visibility = switchOffModel.visibility
                textViewStatus.text = switchOffModel.text
            }
            StatusResource.LOADING -> {
                shimmerDeviceContract.startShimmer()
            }
            StatusResource.ERROR -> {
                shimmerDeviceContract.stopShimmer()
            }

            else -> {}
        }
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_post_subscriber_information, container, false)

    }

    /**
     * Saves the three values that onViewStateRestored writes back, so the enquiry can be rebuilt
     * after the process is recreated. The keys here must match the ones read there.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("subNumber", subscriberInfoViewModel.getEnquiryModel().subscriberNumber)
        outState.putString("cusNum", subscriberInfoViewModel.getEnquiryModel().customerNumber)
        // The "telephoneType" key holds getSubscriberNumber(), and the restore path passes it back
        // to setSubscriberNumber.
        outState.putString("telephoneType", subscriberInfoViewModel.getSubscriberNumber())
    }

    override fun onStop() {
        super.onStop()
        subscriberInfoViewModel.segmentLiveData.removeObservers(this)
        subscriberInfoViewModel.outstandingInvoiceLiveData.removeObservers(this)
        identityInfoViewModel.showSwitchOffLiveData.removeObservers(this)
        subscriberInfoViewModel.faceRecognitionLiveData.removeObservers(this)
        subscriberInfoViewModel.suspendInfoLiveData.removeObservers(this)
        subscriberInfoViewModel.getPackageInfoLiveDataPublic().removeObservers(this)

    }

    /**
     * bindViews must run first, because every view used below is a lateinit property assigned
     * there. Static fields are filled next, then the observers are registered, and remote
     * refreshes start only on a fresh creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews(view)

        textViewSubscriberNumber.text = subscriberInfoViewModel.getFormattedSubscriberNumber()
        textViewAou.text = subscriberInfoViewModel.simNumber

        textViewCurrentPackage.text = subscriberInfoViewModel.getMainPackageDisplay()
        // Produces "<formatted main date> : <subscriber type text>".
        textViewStartDate.text = "${subscriberInfoViewModel.getFormattedMainDate()} : ${subscriberInfoViewModel.getSubscriberTypeText()}"

        phoneStatusView.setStatusIsActive(subscriberInfoViewModel.isActive())
        // Shows the privilege flag icon when the flag is set and the question icon otherwise.
        phoneStatusView.setImage(if (subscriberInfoViewModel.isFlagSet()) R.drawable.ic_flag_privilege else R.drawable.ic_12_jason_question)

        textViewBillingDueDate.text = subscriberInfoViewModel.customerTier

        textViewStartPackage.text = subscriberInfoViewModel.getMainPackagePrice()
        textViewEndPackage.text = subscriberInfoViewModel.getMainPackageName()

        // When the main package name is the placeholder "-", that value is centred in its label
        // view.
        if (subscriberInfoViewModel.getMainPackageName() == "-") {
            textViewEndPackage.setGravityLayout("center")
        }

        packageSummary.setOnClickListener {
            onPackageSummaryClick(it)
        }

        // The observers use viewLifecycleOwner, so they end with the view and are registered again
        // on each onViewCreated.
        subscriberInfoViewModel.getPackageInfoLiveDataPublic().observe(viewLifecycleOwner, Observer {
            observeSummaryNavigation(it)
        })

        identityInfoViewModel.showSwitchOffLiveData.observe(viewLifecycleOwner, Observer {
            observeDeviceContractStatus(it)
        })

        subscriberInfoViewModel.segmentLiveData.observe(viewLifecycleOwner, Observer {
            observeMemberTypeStatus(it)
        })

        subscriberInfoViewModel.outstandingInvoiceLiveData.observe(viewLifecycleOwner, Observer {
            observeBillingOutstanding(it)
        })

        subscriberInfoViewModel.faceRecognitionLiveData.observe(viewLifecycleOwner, Observer {
            observeFaceRecogStatus(it)
        })

        subscriberInfoViewModel.suspendInfoLiveData.observe(viewLifecycleOwner, Observer {
            observeSuspendStatus(it)
        })

        // On recreation the refreshes wait for onViewStateRestored, which runs after this method
        // and restores the enquiry keys first. checkSuspendStatus is called only on this path.
        if (savedInstanceState == null) {
            subscriberInfoViewModel.refreshSegment()
            subscriberInfoViewModel.refreshOutstandingInvoice()
            bindFaceRegStatus(subscriberInfoViewModel)
            subscriberInfoViewModel.checkSuspendStatus()
        }
    }

    /**
     * Only does work when a saved bundle exists. Each stored string is applied only if present,
     * and the segment, invoice and face-recognition refreshes then use the restored values.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            it.getString("subNumber")?.let {
                subscriberInfoViewModel.getEnquiryModel().subscriberNumber = it
            }

            it.getString("cusNum")?.let {
                subscriberInfoViewModel.getEnquiryModel().customerNumber = it
            }

            it.getString("telephoneType")?.let {
                subscriberInfoViewModel.setSubscriberNumber(it)
            }

            subscriberInfoViewModel.refreshSegment()
            subscriberInfoViewModel.refreshOutstandingInvoice()
            bindFaceRegStatus(subscriberInfoViewModel)
        }
    }

    /**
     * Injection happens here because onAttach runs before onCreate, where the injected factories
     * are first needed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(requireActivity(), CustomerEnquiryComponent::class.java).inject(this)
    }

    /**
     * Passing requireActivity() scopes each view model to the host activity, so the instances
     * survive configuration changes and are the same ones other fragments of that activity get.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscriberInfoViewModel = ViewModelProviders.of(requireActivity(), subscriberInfoViewModelFactory).get(SubscriberInfoViewModel::class.java)
        customerEnquiryInputViewModel = ViewModelProviders.of(requireActivity(), customerEnquiryInputViewModelFactory).get(CustomerEnquiryInputViewModel::class.java)
        infoAnalyticViewModel = ViewModelProviders.of(requireActivity(), infoAnalyticViewModelFactory).get(InfoAnalyticViewModel::class.java)
        identityInfoViewModel = ViewModelProviders.of(requireActivity(), identityInfoViewModelFactory).get(IdentityInfoViewModel::class.java)
    }

    /**
     * Starts the face-recognition check and then hides both its shimmer and its icon. The
     * face-recognition observer shows one of them again according to the state it receives.
     */
    fun bindFaceRegStatus(subscriberInfoViewModel: SubscriberInfoViewModel) {
        subscriberInfoViewModel.checkFaceRecognitionStatus()
        makeGone(shimmerFaceRecogStatus)
        makeGone(imageViewFaceRegStatus)
    }

    /**
     * The flag is raised before the call so that the SUCCESS caused by this request is recognised
     * as user-initiated in observeSummaryNavigation.
     */
    private fun onPackageSummaryClick(view: View) {
        packageInfoRequested = true
        subscriberInfoViewModel.callPackageInfo()
    }

    /**
     * Every id must exist in fragment_post_subscriber_information, since each result is stored in
     * a non-null lateinit property.
     */
    fun bindViews(view: View) {
        textViewSubscriberNumber = view.findViewById(R.id.textViewSubscriberNumber)
        textViewAou = view.findViewById(R.id.textViewAOU)
        textViewCurrentPackage = view.findViewById(R.id.textViewCurrentPackage)
        textViewStartDate = view.findViewById(R.id.textViewStartDate)
        phoneStatusView = view.findViewById(R.id.phoneStatusView)
        textViewBillingDueDate = view.findViewById(R.id.textViewBillingDueDate)
        textViewStartPackage = view.findViewById(R.id.textViewStartPackage)
        textViewEndPackage = view.findViewById(R.id.textViewEndPackage)
        textViewStatus = view.findViewById(R.id.textViewStatus)
        textViewBillingAmount = view.findViewById(R.id.textViewBillingAmount)
        textViewSuspendNums = view.findViewById(R.id.textViewSuspendNums)
        packageSummary = view.findViewById(R.id.packageSummary)

        shimmerDeviceContract = view.findViewById(R.id.shimmerDeviceContract)
        shimmerSegment = view.findViewById(R.id.shimmerSegment)
        shimmerBillingOutstanding = view.findViewById(R.id.shimmerBillingOutstanding)
        shimmerFaceRecogStatus = view.findViewById(R.id.shimmerFaceRecogStatus)
        shimmerStatusSuspend = view.findViewById(R.id.shimmerStatusSuspend)

        imageViewMemberType = view.findViewById(R.id.imageViewMemberType)
        imageViewFaceRegStatus = view.findViewById(R.id.imageViewFaceRegStatus)
        arrowSuspend = view.findViewById(R.id.arrowSuspend)

        layoutStatusSuspend = view.findViewById(R.id.layoutStatusSuspend)

        // Enlarges the value text of the subscriber number label.
        textViewSubscriberNumber.setValueTextSize(18f)
    }

    /**
     * On SUCCESS, the view model's normalised string picks a badge. For example "GOLD" maps to the
     * gold member icon, which replaces the shimmer. Any other value gives 0, so the shimmer stops
     * but stays in place and no badge is shown.
     */
    private fun observeMemberTypeStatus(resource: Resource<*>?) {
        when (resource?.status) {
            StatusResource.SUCCESS -> {
                val res = when (subscriberInfoViewModel.getNormalizedSubscriberNumber()) {
                    "SILVER" -> R.mipmap.ic_13_jason_silver_member
                    "WELCOME" -> R.mipmap.ic_13_jason_welcome_member
                    "GOLD" -> R.mipmap.ic_13_jason_gold_member
                    "PLATINUMBLUE" -> R.mipmap.ic_13_jason_platinum_blue_member
                    else -> 0
                }
                shimmerSegment.stopShimmer()

                if (res != 0) {
                    makeGone(shimmerSegment)
                    makeVisible(imageViewMemberType)
                    imageViewMemberType.setImageResource(res)
                }

            }
            StatusResource.LOADING -> {
                shimmerSegment.startShimmer()
            }
            StatusResource.ERROR -> {
                shimmerSegment.stopShimmer()
            }
            else -> {}
        }
    }

    /**
     * The shimmer becomes INVISIBLE rather than gone, so it keeps its layout space. The else
     * branch covers ERROR as well as a null resource.
     */
    private fun observeBillingOutstanding(resource: Resource<*>?) {
        when (resource?.status) {
            StatusResource.SUCCESS -> {
                shimmerBillingOutstanding.stopShimmer()
                shimmerBillingOutstanding.visibility = View.INVISIBLE
                // SUCCESS data must be a non-null GetSubscriberOutstandingInvoiceResponse,
                // otherwise the cast throws.
                val billingOutstanding = resource.data as GetSubscriberOutstandingInvoiceResponse
                textViewBillingAmount.text = StringUtils.formatAmount(billingOutstanding.amount)
            }
            StatusResource.LOADING -> {
                shimmerBillingOutstanding.startShimmer()
            }
            else -> {
                shimmerBillingOutstanding.stopShimmer()
            }
        }
    }

    /**
     * SUCCESS always shows the completed icon and ERROR the verification-request icon. LOADING
     * re-shows the shimmer that bindFaceRegStatus hid.
     */
    private fun observeFaceRecogStatus(resource: Resource<*>?) {
        when (resource?.status) {
            StatusResource.SUCCESS -> {
                stopShimmer(shimmerFaceRecogStatus)
                makeVisible(imageViewFaceRegStatus)
                val imageRes = R.mipmap.ic_13_face_recog_done
                imageViewFaceRegStatus.setImageResource(imageRes)
            }
            StatusResource.LOADING -> {
                makeVisible(shimmerFaceRecogStatus)
                shimmerFaceRecogStatus.startShimmer()
            }
            StatusResource.ERROR -> {
                makeVisible(imageViewFaceRegStatus)
                val resourceError = R.mipmap.ic_13_face_recog_verify_request
                imageViewFaceRegStatus.setImageResource(resourceError)
                stopShimmer(shimmerFaceRecogStatus)
            }
            else -> {}
        }
    }

    /**
     * SUCCESS reveals the suspend row. A non-empty list shows its size, for example 3 entries show
     * "3", and the row then opens the suspend detail. An empty list hides the count and arrow, and
     * this branch sets no click listener. Null data leaves the row shown with nothing else
     * changed.
     */
    private fun observeSuspendStatus(resource: Resource<*>?) {
        when (resource?.status) {
            StatusResource.SUCCESS -> {
                makeVisible(layoutStatusSuspend)
                stopShimmer(shimmerStatusSuspend)

                // The nullable cast accepts null data, but data of any non-list type throws.
                val suspendInfoList: List<*>? = resource.data as List<*>?

                suspendInfoList?.let {
                    when {
                        suspendInfoList.isNotEmpty() -> {
                            textViewSuspendNums.text = suspendInfoList.size.toString()
                            layoutStatusSuspend.setOnClickListener {
                                openSuspendInfo(it)
                            }
                        }

                        else -> {
                            textViewSuspendNums.visibility = View.INVISIBLE
                            arrowSuspend.visibility = View.INVISIBLE
                        }
                    }
                }
            }
            StatusResource.LOADING -> {
                makeVisible(shimmerStatusSuspend)
                shimmerStatusSuspend.startShimmer()
            }
            // The shimmer is made visible and stopped, so a static placeholder remains on error.
            StatusResource.ERROR -> {
                makeVisible(shimmerStatusSuspend)
                shimmerStatusSuspend.stopShimmer()
            }
            else -> {}
        }
    }

    /**
     * Replaces the root content with SuspendInfoFragment under the tag "suspendInfoFragment".
     */
    private fun openSuspendInfo(view: View) {
        addFragment(SuspendInfoFragment(), "suspendInfoFragment")
    }

    /**
     * Shows the loading overlay while package info loads and hides it on either outcome.
     * Navigation happens only when packageInfoRequested is still set.
     */
    private fun observeSummaryNavigation(resource: Resource<*>?) {
        when (resource?.status) {
            StatusResource.SUCCESS -> {
                hideLoading()
                if (packageInfoRequested) {
                    packageInfoRequested = false
                    addFragment(PackageSummaryFragment.newInstance(), "PackageSummaryFragment")
                }
            }
            StatusResource.LOADING -> {
                showLoading()
            }
            StatusResource.ERROR -> {
                hideLoading()
            }
            else -> {}
        }
    }

    /**
     * Hides the soft keyboard, then puts the fragment into R.id.root_content_view under the given
     * tag. requireActivity throws if the fragment is no longer attached.
     */
    fun addFragment(fragment: Fragment, tagName: String) {
        val activity = requireActivity()
        hideKeyboard()
        activity.replaceFragment(R.id.root_content_view, fragment, tagName)
    }
}
