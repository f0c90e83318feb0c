/*
 * Lets the user type an IMEI by hand, checks it is not blank, stores it on the host's view model
 * and starts a hardware-number lookup, then reacts to the results. Dependencies are injected in
 * onAttach and the activity-scoped view model is fetched in onCreate. Views are bound in
 * onCreateView, wired in onActivityCreated, and LiveData observers are added in onStart. A
 * successful lookup opens the host activity's change-IMEI dialog. A recommended-package event or
 * result replaces this screen with the recommended package fragment, and loading indicators follow
 * each stream's status.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.device_sale.GetNewIMEIResponse
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post.MrtrPre2PostViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacEditTextColor
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.BaseFragment
import unnamed.Injector
import unnamed.MrtrPre2PostComponent
import unnamed.NonBlankStringValidator
import unnamed.PrePostViewModelFactory

class MrtrPre2PostInputIMEIFragment : BaseFragment() {

    /**
     * Filled by the injector in onAttach, which runs before onCreate reads it.
     */
    @Inject
    lateinit var factoryViewModelPackages: PrePostViewModelFactory
    /**
     * Activity-scoped view model set in onCreate; only its statusResource is observed here, while
     * the IMEI and package flows use the host activity's viewModel through getViewModel.
     */
    lateinit var viewModelPackages: MrtrPre2PostViewModel

    // View references
    lateinit var etInputImei: DtacEditTextColor
    lateinit var tvSwitchImeiMode: DtacFontTextView
    lateinit var btnSwitchMode: DtacFontButton
    lateinit var btnNext: RelativeLayout

    companion object {
        /**
         * Attaches an empty argument bundle; nothing in this class reads arguments.
         */
        fun newInstance(): MrtrPre2PostInputIMEIFragment {
            return MrtrPre2PostInputIMEIFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Runs after onCreateView, so the view fields bound there are ready when setupViews uses them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
    }

    override fun getScreenName(): String = "Postpaid Regis : Input imei"

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Injector.getComponent(activity, MrtrPre2PostComponent::class.java)
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Scoped to the host activity, so requests for this class with the same factory in
            // that activity share one instance; when activity is null the field is not assigned.
            viewModelPackages = ViewModelProviders
                .of(it, factoryViewModelPackages)
                .get(MrtrPre2PostViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.mrtr_pre2post_fragment_input_imei, container, false)
            .also { bindViews(it) }
    }

    /**
     * Binds view references
     */
    fun bindViews(view: View) {
        etInputImei = view.findViewById(R.id.etInputImei)
        tvSwitchImeiMode = view.findViewById(R.id.tvSwitchImeiMode)
        btnSwitchMode = view.findViewById(R.id.btnSwitchMode)
        btnNext = view.findViewById(R.id.btnNext)
    }

    /**
     * Throws ClassCastException if the fragment is hosted by any other activity type.
     */
    fun getMrtrActivity(): MrtrPre2PostActivity =
        (activity as MrtrPre2PostActivity)

    fun getViewModel(): MrtrPre2PostViewModel =
        getMrtrActivity().viewModel

    /**
     * Sets up views and listeners
     */
    fun setupViews() {
        tvSwitchImeiMode.text = getString(R.string.mrt_imei_mode)
        btnSwitchMode.setOnClickListener { onSwitchModeClick(it) }
        btnNext.setOnClickListener { onNextClick(it) }
    }

    /**
     * Subscribes to ViewModel LiveData
     */
    override fun onStart() {
        super.onStart()

        getViewModel().apply {
            // Only a true value moves on to the recommended package screen; false is ignored.
            navigateRecommendPackage.observe(viewLifecycleOwner, EventObserver<Boolean> { hasRecommended ->
                if (hasRecommended) {
                    navigateToRecommendedPackage()
                }
            })
            getHardwareNumberResponse.observe(viewLifecycleOwner) { onNewImeiResult(it) }
            recommendedPackage.observe(viewLifecycleOwner) { onRecommendedResult(it) }
        }

        viewModelPackages.statusResource.observe(viewLifecycleOwner) { handleStatus(it) }
    }

    /**
     * Handle new IMEI API result
     */
    private fun onNewImeiResult(resource: Resource<GetNewIMEIResponse>?) {
        // When getContentIfNotHandled returns null nothing runs, so the loader and dialog stay as
        // they are.
        resource?.getContentIfNotHandled()?.run {
            when (status) {
                StatusResource.LOADING -> showLoading()
                StatusResource.SUCCESS -> {
                    hideLoading()
                    data?.let {
                        (requireActivity() as MrtrPre2PostActivity).showChangeIMEIDialog(
                            imei = it.imei ?: "",
                            brandMode = it.brand + " / " + it.model,
                            isWifiOnly = it.isDtacDevice
                        )
                    }
                }
                // On error only the loader is hidden; this handler shows no message.
                StatusResource.ERROR -> hideLoading()
                else -> { /* No action */ }
            }
        }
    }

    /**
     * Handle recommended offering result
     */
    private fun onRecommendedResult(resource: Resource<*>?) {
        // Unlike the IMEI handler, every status other than LOADING and SUCCESS hides the loader.
        resource?.getContentIfNotHandled()?.run {
            when (status) {
                StatusResource.LOADING -> showLoading()
                StatusResource.SUCCESS -> {
                    hideLoading()
                    navigateToRecommendedPackage()
                }
                StatusResource.ERROR -> hideLoading()
                else -> hideLoading()
            }
        }
    }

    /**
     * Handle loading status
     */
    fun handleStatus(statusResource: StatusResource?) {
        // Only LOADING and DISMISS change the loader; any other status, or null, is ignored.
        when (statusResource) {
            StatusResource.LOADING -> showLoading()
            StatusResource.DISMISS -> hideLoading()

            else -> {
            }
        }
    }

    /**
     * Handles the switch IMEI mode button click
     */
    private fun onSwitchModeClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Passes a null tag, unlike navigateToRecommendedPackage, which tags by class simple name.
        getMrtrActivity().replaceFragment(
            MrtrPre2PostScanIMEIFragment.newInstance(), null
        )
    }

    /**
     * Handles the next button click
     */
    private fun onNextClick(@Suppress("UNUSED_PARAMETER") view: View) {
        try {
            // Example: an empty field makes the validator throw, so neither setImei nor the API
            // call runs and the exception's resId message is shown instead.
            val imeiNumber = etInputImei.text.toString()
            NonBlankStringValidator().validate(imeiNumber)

            // The IMEI is stored before the lookup starts.
            getViewModel().setImei(imeiNumber)
            // The outcome arrives through getHardwareNumberResponse and is handled in
            // onNewImeiResult.
            getViewModel().callAPIHardwareNumber(imeiNumber)

        } catch (validatedRuleException: ValidatedRuleException) {
            showMessageRes(validatedRuleException.resId)
        }
    }


    /**
     * Navigates to recommended package screen
     */
    fun navigateToRecommendedPackage() {
        (requireActivity() as MrtrPre2PostActivity).replaceFragment(
            MrtrPre2PostRecommendedPackageFragment(),
            MrtrPre2PostRecommendedPackageFragment::class.simpleName
        )
    }
}
