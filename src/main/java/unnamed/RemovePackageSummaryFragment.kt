/*
 * Shows the removal summary for the package selected in the activity-scoped
 * SubscriberInfoViewModel, lets the user pick when removal takes effect (immediately, end of cycle
 * or a picked date) and submits it. Injection in onAttach must come before onCreate builds the
 * view models, which onViewCreated then uses. Submitting validates the date and opens
 * CustomDialogRemovePackageSummaryConfirm. checkBlocking starts a blocking check whose LiveData
 * result flows through onBlockingStatusChanged and handleBlockingCheck, which may call
 * callExpirePackage. The expiry result, on its own LiveData, drives onRemoveStatusChanged to the
 * success screen.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_remove_package_summary.*
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.adapter.customer_enquiry.PACKAGE_SUMMARY
import th.co.fensalia.android.dtacone.extension.view.replaceFragment
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.p2post.validate.BirthDayCollection
import th.co.fensalia.android.dtacone.util.enum_.EnquiryType
import th.co.fensalia.android.dtacone.view.activity.customerenquiry.CustomerEnquiryActivity
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.IdentityInfoViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.SubscriberInfoViewModel
import th.co.fensalia.android.dtacone.viewmodel.device_sale.model.CheckBlockingPackageType
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogRemovePackageSummaryConfirm

/**
 * Serves as click listener for the three expiry radios, date-set listener for the picker and
 * callback for the confirm dialog, so these entry points all share one SubscriberInfoViewModel
 * state.
 */
class RemovePackageSummaryFragment : BaseFragment(), View.OnClickListener, DatePickerDialog.OnDateSetListener,
    CustomDialogRemovePackageSummaryConfirm.ActionCallback {

    /**
     * Filled by the injector in onAttach and must be set before onCreate builds the view model
     * from it.
     */
    @Inject
    lateinit var subscriberInfoViewModelFactory: SubscriberInfoViewModelFactory
    private lateinit var subscriberInfoViewModel: SubscriberInfoViewModel

    @Inject
    lateinit var identityInfoViewModelFactory: IdentityInfoViewModelFactory
    private lateinit var identityInfoViewModel: IdentityInfoViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_remove_package_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null package leaves the title, banner and description as laid out.
        val pkg = subscriberInfoViewModel.getSelectedPackage()
        if (pkg != null) {
            // The title is the code in brackets, then the name: code P10 and name Talk give "[P10]
            // Talk". The confirm dialog builds the same text.
            view_package_title.text = "[${pkg.code}] ${pkg.name}"

            if (pkg.summaryType == PACKAGE_SUMMARY.NEXT_PAGE) {
                view_bg_package_msisdn.text = resources.getString(R.string.remove_package_msisdn_text)
                view_bg_package_msisdn.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_error))
                view_bg_package_msisdn.setBackgroundResource(R.drawable.bg_rounded_error_16)
            }

            view_remove_package_msisdn.text = pkg.description
        }

        val enquiryType = identityInfoViewModel.enquiryType

        // Only prepaid enquiries can disable end of cycle. It is disabled unless endOfCycleFlag is
        // exactly "Y", which includes a null package. Other enquiry types keep it enabled with the
        // layout's label.
        val hideEndCycle = when (enquiryType) {
            EnquiryType.PREPAID -> {
                view_end_of_cycle_radio.setText(R.string.message_end_of_cycle)
                subscriberInfoViewModel.getSelectedPackage()?.endOfCycleFlag != "Y"
            }
            else -> false
        }

        if (hideEndCycle) {
            view_end_of_cycle_radio.isEnabled = false
            view_end_of_cycle_radio.setTextColor(resources.getColor(R.color.color_lite_gray))
        }

        // Each time the view is created, the stored option is reset to "immediately", whatever was
        // chosen before.
        subscriberInfoViewModel.saveEnquiryValue("immediately")

        view_immediately_radio.setOnClickListener(this)
        view_specific_date_radio.setOnClickListener(this)
        view_end_of_cycle_radio.setOnClickListener(this)

        edtInputDateExpire.clearText()
        edtInputDateExpire.addTextWatcher()

        setupTouchHandler()

        button_continue.setOnClickListener { onSubmitClick(it) }

        // Both observers are tied to the view lifecycle, so they stop with the view and are added
        // again on the next onViewCreated.
        subscriberInfoViewModel.selectUpSellPackageLiveData.observe(viewLifecycleOwner) { onBlockingStatusChanged(it) }
        subscriberInfoViewModel.getRemovePackageLiveDataPublic().observe(viewLifecycleOwner) { onRemoveStatusChanged(it) }
    }

    override fun getScreenName(): String? {
        return RemovePackageSummaryFragment::class.java.getName()
    }

    override fun onAction() {
    }

    /**
     * Override that starts the blocking check; its result arrives through
     * selectUpSellPackageLiveData.
     */
    override fun checkBlocking() {
        subscriberInfoViewModel.callCheckBlocking()
    }

    /**
     * Only a CheckBlockingPackageTypeResponse is acted on; any other payload, null included, is
     * ignored. Blocking shows a message, Warning asks first and expires only on the positive
     * button, UnBlocking expires at once, and other types do nothing.
     */
    fun handleBlockingCheck(response: Any?) {
        if (response is CheckBlockingPackageTypeResponse) {
            when (response.type) {
                CheckBlockingPackageType.Blocking -> {
                    showMessageText("${response.descriptionThai} [${response.codeSequence}]")
                }

                CheckBlockingPackageType.Warning -> {
                    val hfrag: ConfirmDialog = ConfirmDialog.newInstance(
                        message = "${response.descriptionThai} [${response.codeSequence}]",
                        negativeText = getString(R.string.message_cancel),
                        positiveText = getString(R.string.message_ok)
                    )

                    hfrag.setListener(object : ConfirmDialog.ConfirmListener {
                        override fun onPositiveClick() {
                            subscriberInfoViewModel.callExpirePackage()
                        }

                        override fun onNegativeClick() {
                        }
                    })

                    // Without a FragmentManager the warning dialog is skipped and nothing is
                    // expired.
                    val fm: FragmentManager? = fragmentManager
                    if (fm != null) {
                        // Pending transactions run first so the dialog is added after them.
                        fm.executePendingTransactions()
                        hfrag.show(fm, null)
                    }
                }

                CheckBlockingPackageType.UnBlocking -> {
                    subscriberInfoViewModel.callExpirePackage()
                }

                else -> {
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(requireActivity(), CustomerEnquiryComponent::class.java).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both view models are scoped to the host activity, so they are shared with that
        // activity's other fragments and outlive this fragment's view.
        subscriberInfoViewModel = ViewModelProviders.of(requireActivity(), subscriberInfoViewModelFactory)
            .get(SubscriberInfoViewModel::class.java)
        identityInfoViewModel = ViewModelProviders.of(requireActivity(), identityInfoViewModelFactory)
            .get(IdentityInfoViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        val enquiryActivity = requireActivity() as CustomerEnquiryActivity
        val title = enquiryActivity.getString(R.string.remove_package)
        enquiryActivity.setToolbarTitle(title)
        enquiryActivity.setInfoIconVisible(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Hides the date row and empties its text when a non-date option is chosen.
     */
    fun resetDateExpire() {
        frameDateExpire.makeGone()
        edtInputDateExpire.setText("")
    }

    //region Package
    @SuppressLint("ClickableViewAccessibility")
    fun setupTouchHandler() {
        // Each press or button press on the container opens a new picker. Returning false leaves
        // the event unconsumed, so normal touch handling continues.
        view_specific_date_container.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_BUTTON_PRESS -> showDatePicker()
            }
            false
        }
    }

    /**
     * Unlike the blocking observer, updates are not filtered through getContentIfNotHandled. On
     * success, face recognition data is cleared and the screen is replaced with the success
     * fragment. Any other non-loading status just hides the loader.
     */
    private fun onRemoveStatusChanged(resource: Resource<*>?) {
        if (resource == null) return
        when (resource.status) {
            StatusResource.LOADING -> showLoading()
            StatusResource.SUCCESS -> {
                hideLoading()
                subscriberInfoViewModel.clearFaceRecognition()
                addFragment(SuccessPackageSummaryFragment(), "SuccessPackageSummaryFragment")
            }

            StatusResource.ERROR -> hideLoading()
            else -> hideLoading()
        }
    }

    private fun onBlockingStatusChanged(it: Resource<*>?) {
        // A null resource, or a null from getContentIfNotHandled, ends here without touching the
        // loader.
        val content = it?.getContentIfNotHandled() ?: return
        when (content.status) {
            StatusResource.LOADING -> showLoading()
            StatusResource.SUCCESS -> {
                hideLoading()

                handleBlockingCheck(content.data)
            }

            StatusResource.ERROR -> {
                hideLoading()
            }

            else -> {
                hideLoading()
            }
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The picker's day, month and year go unchanged into BirthDayCollection. The formatted
        // text is both shown and stored with saveRepositoryValue.
        val newBirthday = BirthDayCollection(dayOfMonth, month, year)
        edtInputDateExpire.clearFocus()
        edtInputDateExpire.hideClearButton()
        edtInputDateExpire.setText(BirthDayFormatter.format(newBirthday))
        subscriberInfoViewModel.saveRepositoryValue(BirthDayFormatter.format(newBirthday).toString())
        hideKeyboard()
    }

    fun showDatePicker() {

        // The package's expireDate and summaryType are passed to DatePickerFactory, which builds
        // the restricted picker from them.
        val selectedArcDate = subscriberInfoViewModel.getSelectedPackage()?.expireDate

        DatePickerFactory.createRestrictedDatePicker(
            context, this, selectedArcDate, subscriberInfoViewModel.getSelectedPackage()?.summaryType
        ).apply {
            // The negative button is replaced so that cancelling also hides the keyboard and drops
            // focus from the date field.
            setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.message_cancel)) { _, which ->
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    onDatePickerCancelled()
                }
            }
            show()
        }
    }

    private fun onDatePickerCancelled() {
        hideKeyboard()
        edtInputDateExpire.clearFocus()
    }

    private fun onSubmitClick(view: View) {
        try {
            // The date is required only when getSubscriberName returns "specificDate". An empty
            // date raises ValidatedRuleException, and its message resource is shown instead of the
            // dialog.
            if (subscriberInfoViewModel.getSubscriberName() == "specificDate") {
                StringValidators.validateNotEmpty(edtInputDateExpire.text.toString(), R.string.error_expire_date)
            }

            showRemoveConfirmDialog()
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    fun showRemoveConfirmDialog() {
        val pkg = subscriberInfoViewModel.getSelectedPackage()
        if (pkg != null) {

            val message = "[${pkg.code}] ${pkg.name}"
            val dialog = CustomDialogRemovePackageSummaryConfirm(requireActivity(), this).apply {
                setPackageTitle(message)
                setExpireOption(getExpireOptionText())
                setViewVisibility(View.GONE)
                show()
            }
        }
    }

    fun getExpireOptionText(): String {
        // Maps the stored option to its label, using the picked date's text for a specific date.
        // Any unknown value falls back to the immediate label.
        return when (subscriberInfoViewModel.getSubscriberName()) {
            "immediately" -> view_immediately_radio.text.toString()
            "endOfCycle" -> view_end_of_cycle_radio.text.toString()
            "specificDate" -> edtInputDateExpire.text.toString()
            else -> view_immediately_radio.text.toString()
        }
    }
    //endregion

    override fun onClick(v: View?) {
        // Each radio stores its option key and clears the saved date with an empty string. The
        // date row is shown only for the specific-date option; for the other two it is hidden and
        // emptied.
        when (v?.id) {
            R.id.view_specific_date_radio -> {
                frameDateExpire.makeVisible()
                subscriberInfoViewModel.saveEnquiryValue("specificDate")
                subscriberInfoViewModel.saveRepositoryValue("")
            }

            R.id.view_immediately_radio -> {
                resetDateExpire()
                subscriberInfoViewModel.saveEnquiryValue("immediately")
                subscriberInfoViewModel.saveRepositoryValue("")
            }

            R.id.view_end_of_cycle_radio -> {
                resetDateExpire()
                subscriberInfoViewModel.saveEnquiryValue("endOfCycle")
                subscriberInfoViewModel.saveRepositoryValue("")
            }
        }
    }

    /**
     * Hides the keyboard, then replaces the content of flow_layout_frame with the given fragment
     * under tagName.
     */
    fun addFragment(fragment: Fragment, tagName: String) {
        val hostActivity = requireActivity()
        hideKeyboard()
        hostActivity.replaceFragment(R.id.flow_layout_frame, fragment, tagName)
    }

    companion object {
    }

}
