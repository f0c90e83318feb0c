/*
 * Shows one enquired subscriber's details on a single screen. Fixed fields are filled from
 * SubscriberInfoViewModel when the view is created. Balance, segment, face-recognition status,
 * suspension status and package info arrive later as Resource values through LiveData, and each
 * one replaces a shimmer placeholder with real content. The three view models come from the host
 * activity after onAttach injects their factories, so other fragments of that activity share them.
 * On a fresh start onViewCreated triggers the loads; after recreation onActivityCreated first puts
 * three saved strings back into the view model and then reloads.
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
import androidx.lifecycle.ViewModelProviders

import com.facebook.shimmer.ShimmerFrameLayout

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.addFragment
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.IdentityInfoViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.InfoAnalyticViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.SubscriberInfoViewModel
import th.co.fensalia.android.dtacone.widget.PhoneStatusView
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.TextViewTopLabelView

import unnamed.BaseFragment
import unnamed.CustomerEnquiryComponent
import unnamed.IdentityInfoViewModelFactory
import unnamed.InfoAnalyticViewModelFactory
import unnamed.Injector
import unnamed.PackageSummaryFragment
import unnamed.SubscriberInfoViewModelFactory
import unnamed.SuspendInfoFragment
import unnamed.hideShimmerLayout
import unnamed.makeGone
import unnamed.makeVisible

class PreSubscriberInfoFragment : BaseFragment() {

    /**
     * Filled by the injection in onAttach; onCreate reads these factories, so injection must run
     * first or the lateinit access throws.
     */
    @Inject
    lateinit var subscriberInfoViewModelFactory: SubscriberInfoViewModelFactory
    @Inject
    lateinit var identityInfoViewModelFactory: IdentityInfoViewModelFactory
    @Inject
    lateinit var infoViewModelFactory: InfoAnalyticViewModelFactory

    /**
     * Set in onCreate. Any access before then throws UninitializedPropertyAccessException.
     */
    lateinit var subscriberInfoViewModel: SubscriberInfoViewModel
    lateinit var identityInfoViewModel: IdentityInfoViewModel
    lateinit var infoAnalyticViewModel: InfoAnalyticViewModel

    /**
     * Set only by a user tap on the subscriber block and cleared on the first SUCCESS after it.
     * Navigation happens only for that tap, not when LiveData re-delivers an earlier SUCCESS to a
     * new observer. The flag is not saved to the bundle.
     */
    private var packageInfoRequested = false

    override fun getScreenName(): String {
        return ""
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.pre_subscriber_info_fragment, container, false)

    /**
     * Runs before onCreate, so the factories are ready when the view models are built.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(requireActivity(), CustomerEnquiryComponent::class.java).inject(this)
    }

    /**
     * ViewModelProviders.of(requireActivity()) scopes each view model to the activity, so the same
     * instances survive configuration changes and are shared with sibling fragments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscriberInfoViewModel = ViewModelProviders.of(requireActivity(), subscriberInfoViewModelFactory)[SubscriberInfoViewModel::class.java]
        identityInfoViewModel = ViewModelProviders.of(requireActivity(), identityInfoViewModelFactory)[IdentityInfoViewModel::class.java]
        infoAnalyticViewModel = ViewModelProviders.of(requireActivity(), infoViewModelFactory)[InfoAnalyticViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The larger text size is applied before the formatted number is set.
        requireView().findViewById<th.co.fensalia.android.dtacone.widget.TextViewTopLabelView>(R.id.subNumberTv).setValueTextSize(18f)
        requireView().findViewById<th.co.fensalia.android.dtacone.widget.TextViewTopLabelView>(R.id.subNumberTv).text = subscriberInfoViewModel.getFormattedSubscriberNumber()
        requireView().findViewById<TextViewTopLabelView>(R.id.simNumberTv).text = subscriberInfoViewModel.simNumber
        requireView().findViewById<TextViewTopLabelView>(R.id.mainPackageTv).text = subscriberInfoViewModel.getMainPackageDisplay()
        // Joins the formatted main date and the subscriber type text with " : ", e.g. a date
        // followed by " : " and the type label.
        requireView().findViewById<TextViewTopLabelView>(R.id.mainDateTv).text = subscriberInfoViewModel.getFormattedMainDate() + " : " + subscriberInfoViewModel.getSubscriberTypeText()
        requireView().findViewById<PhoneStatusView>(R.id.phoneStatusView).setStatusIsActive(subscriberInfoViewModel.isActive())
        // isFlagSet chooses the logo: true shows the prepaid logo, false the postpaid one.
        requireView().findViewById<PhoneStatusView>(R.id.phoneStatusView).setImage(if (subscriberInfoViewModel.isFlagSet()) R.drawable.dtac_prepaid_logo else R.drawable.dtac_postpaid_logo)
        requireView().findViewById<TextViewTopLabelView>(R.id.mainPackagePriceTv).text = subscriberInfoViewModel.getMainPackagePrice()
        requireView().findViewById<TextViewTopLabelView>(R.id.mainPackageNameTv).text = subscriberInfoViewModel.getMainPackageName()
        // When the package name is the "-" placeholder, the value is centred instead of using the
        // default gravity.
        if (subscriberInfoViewModel.getMainPackageName() == "-") {
            requireView().findViewById<TextViewTopLabelView>(R.id.mainPackageNameTv).setGravityLayout("center")
        }
        requireView().findViewById<LinearLayout>(R.id.subscriberInfoLinearLayout).setOnClickListener { handleSubscriberClick(it) }

        // === LiveData ===
        subscriberInfoViewModel.getPackageInfoLiveDataPublic().observe(viewLifecycleOwner) { resource -> observePackageNavigation(resource) }
        // All observers are bound to viewLifecycleOwner, so LiveData stops calling them when the
        // view is destroyed and delivers the current value when the view is started again.
        subscriberInfoViewModel.mainBalanceLiveData.observe(viewLifecycleOwner) { resource -> observeBalanceInfo(resource) }
        subscriberInfoViewModel.segmentLiveData.observe(viewLifecycleOwner) { resource -> observeSegment(resource) }
        subscriberInfoViewModel.faceRecognitionLiveData.observe(viewLifecycleOwner) { resource -> observeFaceRecogStatus(resource) }
        subscriberInfoViewModel.suspendInfoLiveData.observe(viewLifecycleOwner) { resource -> observeSuspendStatus(resource) }

        // Init Data
        if (savedInstanceState == null) {
            // Runs only when there is no saved state. On recreation onActivityCreated repeats the
            // balance, segment and face-recognition loads after restoring the numbers, but it does
            // not call checkSuspendStatus.
            subscriberInfoViewModel.apply {
                refreshMainBalance()
                refreshSegment()
                startFaceRecogLoading(this)
                checkSuspendStatus()
            }
        }
    }

    /**
     * Each saved string is restored only if its key is present, so a missing key leaves the view
     * model's current value unchanged. The reloads then run with the restored numbers.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Collect Data from onSaveInstanceState()
        savedInstanceState?.let {
            it.getString("subNumber")?.let { subscriberInfoViewModel.getEnquiryModel().subscriberNumber = it }
            it.getString("cusNum")?.let { subscriberInfoViewModel.getEnquiryModel().customerNumber = it }
            // The "telephoneType" key carries the value written from getSubscriberNumber in
            // onSaveInstanceState and is read back through setSubscriberNumber.
            it.getString("telephoneType")?.let { subscriberInfoViewModel.setSubscriberNumber(it) }
            subscriberInfoViewModel.apply {
                refreshMainBalance()
                refreshSegment()
                startFaceRecogLoading(this)
            }
        }
    }

    /**
     * Writes the three strings that onActivityCreated reads back under the same keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("subNumber", subscriberInfoViewModel.getEnquiryModel().subscriberNumber)
        outState.putString("cusNum", subscriberInfoViewModel.getEnquiryModel().customerNumber)
        outState.putString("telephoneType", subscriberInfoViewModel.getSubscriberNumber())
    }

    override fun onResume() {
        super.onResume()

        // Removes observers registered with the fragment itself as owner for four of the streams;
        // faceRecognitionLiveData is not included.
        subscriberInfoViewModel.mainBalanceLiveData.removeObservers(this)
        subscriberInfoViewModel.segmentLiveData.removeObservers(this)
        subscriberInfoViewModel.suspendInfoLiveData.removeObservers(this)
        subscriberInfoViewModel.getPackageInfoLiveDataPublic().removeObservers(this)
    }

    /**
     * Starts the face-recognition check, then hides both the shimmer and the status icon. From
     * then on, observeFaceRecogStatus alone decides which of the two becomes visible.
     */
    fun startFaceRecogLoading(subscriberInfoViewModel: SubscriberInfoViewModel) {
        subscriberInfoViewModel.checkFaceRecognitionStatus()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFaceRecogStatus).makeGone()
        requireView().findViewById<ImageView>(R.id.imageViewFaceRegStatus).makeGone()
    }

    /**
     * A null resource is ignored. LOADING calls onDismiss, while SUCCESS and ERROR call onAction.
     * Navigation to PackageSummaryFragment also needs packageInfoRequested, so a SUCCESS
     * re-delivered without a tap only calls onAction.
     */
    private fun observePackageNavigation(resource: Resource<*>?) {
        if (resource == null) return
        when (resource.status) {
            StatusResource.SUCCESS -> {
                onAction()
                if (packageInfoRequested) {
                    packageInfoRequested = false
                    navigateToFragment(PackageSummaryFragment.newInstance(), "PackageSummaryFragment")
                }
            }
            StatusResource.LOADING -> {
                onDismiss()
            }
            StatusResource.ERROR -> {
                onAction()
            }
            else -> {
            }
        }
    }

    /**
     * Hides the keyboard, then adds the fragment to the host activity's R.id.container under the
     * given tag. Both package and suspension navigation go through here.
     */
    fun navigateToFragment(fragment: Fragment, tagName: String) {
        val hostActivity = requireActivity()
        hideKeyboard()
        hostActivity.addFragment(R.id.container, fragment, tagName)
    }

    /**
     * The flag must be set before callPackageInfo, so that the SUCCESS it produces is recognised
     * as tap-driven.
     */
    private fun handleSubscriberClick(view: View) {
        packageInfoRequested = true
        subscriberInfoViewModel.callPackageInfo()
    }

    /**
     * The shown values come from the view model's getters, not from the resource data. LOADING
     * starts both shimmers, and every other status stops them.
     */
    private fun observeBalanceInfo(resource: Resource<*>?) {
        // Only the content not yet handled is shown
        val content = resource?.getContentIfNotHandled() ?: return
        when (content.status) {
            StatusResource.SUCCESS -> {
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerBalance).stopShimmer()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerCeDate).stopShimmer()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerBalance).makeGone()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerCeDate).makeGone()
                requireView().findViewById<LinearLayout>(R.id.layoutBalanceSOS).makeVisible()
                // The balance, the amount text and the subscriber type are all read from the view
                // model once SUCCESS arrives.
                requireView().findViewById<TextViewTopLabelView>(R.id.mainBalanceTv).text = subscriberInfoViewModel.getMainBalance()
                requireView().findViewById<TextViewTopLabelView>(R.id.mainDateValueTv).text = subscriberInfoViewModel.getFormattedAmountText()
                requireView().findViewById<TextViewTopLabelView>(R.id.mainDateValueSubNumberTypeTv).text = subscriberInfoViewModel.getSubscriberTypeText()
            }
            StatusResource.LOADING -> {
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerBalance).startShimmer()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerCeDate).startShimmer()
            }
            StatusResource.ERROR -> {
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerBalance).stopShimmer()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerCeDate).stopShimmer()
            }
            else -> {
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerBalance).stopShimmer()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerCeDate).stopShimmer()
            }
        }
    }

    /**
     * Stops the segment shimmer on every status except LOADING.
     */
    private fun observeSegment(resource: Resource<*>?) {
        if (resource == null) return
        when (resource.status) {
            StatusResource.SUCCESS -> {
                // Maps the normalised value to an icon; any unmatched value gives 0. For example
                // "SILVER" selects ic_segment_silver, while "BRONZE" gives 0.
                val idRes = when (subscriberInfoViewModel.getNormalizedSubscriberNumber()) {
                    "GOLD" -> R.mipmap.ic_segment_gold
                    "PLATINUMBLUE" -> R.mipmap.ic_segment_platinumblue
                    "SILVER" -> R.mipmap.ic_segment_silver
                    "WELCOME" -> R.mipmap.ic_segment_welcome_2
                    else -> 0
                }
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerSegment).stopShimmer()
                idRes.let {
                    // With 0, the stopped shimmer stays in place and no member-type image is
                    // shown.
                    if (it != 0) {
                        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerSegment).makeGone()
                        requireView().findViewById<ImageView>(R.id.imageViewMemberType).makeVisible()
                        requireView().findViewById<ImageView>(R.id.imageViewMemberType).setImageResource(idRes)
                    }
                }
            }
            StatusResource.LOADING -> {
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerSegment).startShimmer()
            }
            StatusResource.ERROR -> {
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerSegment).stopShimmer()
            }
            else -> {
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerSegment).stopShimmer()
            }
        }
    }

    /**
     * SUCCESS hides the shimmer and shows the done icon. ERROR and any other status show the
     * no-registered-face icon instead. LOADING makes the shimmer visible again, since
     * startFaceRecogLoading hid it.
     */
    private fun observeFaceRecogStatus(resource: Resource<*>?) {
        if (resource == null) return
        when (resource.status) {
            StatusResource.SUCCESS -> {
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFaceRecogStatus).hideShimmerLayout()
                requireView().findViewById<ImageView>(R.id.imageViewFaceRegStatus).makeVisible()
                requireView().findViewById<ImageView>(R.id.imageViewFaceRegStatus).setImageResource(R.mipmap.ic_done_24)
            }
            StatusResource.LOADING -> {
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFaceRecogStatus).makeVisible()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFaceRecogStatus).startShimmer()
            }
            StatusResource.ERROR -> {
                requireView().findViewById<ImageView>(R.id.imageViewFaceRegStatus).makeVisible()
                requireView().findViewById<ImageView>(R.id.imageViewFaceRegStatus).setImageResource(R.mipmap.ic_no_register_face)
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFaceRecogStatus).hideShimmerLayout()
            }
            else -> {
                requireView().findViewById<ImageView>(R.id.imageViewFaceRegStatus).makeVisible()
                requireView().findViewById<ImageView>(R.id.imageViewFaceRegStatus).setImageResource(R.mipmap.ic_no_register_face)
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFaceRecogStatus).hideShimmerLayout()
            }
        }
    }

    /**
     * Handles only SUCCESS data that is a List; null data leaves the layout visible with its
     * current text.
     */
    private fun observeSuspendStatus(resource: Resource<*>?) {
        if (resource == null) return
        when (resource.status) {
            StatusResource.SUCCESS -> {
                requireView().findViewById<ConstraintLayout>(R.id.layoutStatusSuspend).makeVisible()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerStatusSuspend).hideShimmerLayout()
                (resource.data as List<*>?)?.let {
                    if (it.isNotEmpty()) {
                        requireView().findViewById<DtacFontTextView>(R.id.suspendStatusTv).text = it.size.toString()
                        // Inside this listener, it is the clicked View, not the list.
                        requireView().findViewById<ConstraintLayout>(R.id.layoutStatusSuspend).setOnClickListener { openSuspendInfo(it) }
                    } else {
                        requireView().findViewById<DtacFontTextView>(R.id.suspendStatusTv).reset()
                        requireView().findViewById<DtacFontTextView>(R.id.warningIc).reset()
                    }
                }
            }
            StatusResource.LOADING -> {
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerStatusSuspend).makeVisible()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerStatusSuspend).startShimmer()
            }
            // On ERROR the shimmer is shown but stopped, and no suspension count is displayed.
            StatusResource.ERROR -> {
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerStatusSuspend).makeVisible()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerStatusSuspend).stopShimmer()
            }
            else -> {
            }
        }
    }

    /**
     * The clicked view is not used; every tap adds a new SuspendInfoFragment.
     */
    private fun openSuspendInfo(it: View) {
        navigateToFragment(SuspendInfoFragment(), "suspendInfoFragment")
    }
}
