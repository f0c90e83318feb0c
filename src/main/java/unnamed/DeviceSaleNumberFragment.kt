/*
 * Collects a subscriber number, either typed in or passed in as an argument, checks it with
 * SubscriberNumberValidator and sends it with the postpaid flag to the activity-scoped
 * DeviceSaleViewModel. The fragment then reacts to the view model's LiveData: a successful
 * resource opens an info dialog or an old-contract confirm dialog, or moves on to the profile-info
 * or blacklist-consent screen, and the loading status calls stop or start3. Dialog results come
 * back through the ConfirmListener methods and are told apart by request code. Both dialogs lead
 * to the external blacklist check, the info dialog through its cancel and the old-contract dialog
 * through its confirm. The injected fields must be set in onAttach, before onCreate builds the
 * view model.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import javax.inject.Inject

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceResponse
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity
import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSaleBlacklistSharingConsentFragment
import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSalePrepareProfileInfoFragment
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton

class DeviceSaleNumberFragment : BaseFragment(), CustomDialogBoxConfirm.ConfirmListener<Any> {

    companion object Factory {

        private const val EXTRA_BUNDLE_SUBSCRIBER_DEVICE_SALE = "bundleSubscriberDeviceSale"
        private const val EXTRA_IS_FROM_POSTPAID = "isFromPostpaid"
        /**
         * This file is deleted once the signature upload succeeds, just before moving to the
         * consent screen.
         */
        private const val SIGNATURE_FILE = "signature.jpg"
        /**
         * This is the request code of the info dialog. Only its cancel callback starts the
         * blacklist check.
         */
        private const val DIALOG_INFO = 0
        /**
         * This is the request code of the old-contract dialog. Only its confirm callback starts
         * the blacklist check.
         */
        private const val DIALOG_OLD_CONTRACT = 1

        /**
         * This creates the fragment with no arguments, so nothing is prefilled and isFromPostpaid
         * stays false.
         */
        fun newInstance() = DeviceSaleNumberFragment()

        /**
         * The number key is written even when the number is null, so onViewCreated still takes the
         * prefill path. A null flag is stored as false.
         */
        fun newInstanceWithArgs(bundleSubscriberDeviceSale: String?, isFromPostpaid: Boolean? = false) = DeviceSaleNumberFragment()
            .apply {
                arguments = Bundle().apply {
                    putString(EXTRA_BUNDLE_SUBSCRIBER_DEVICE_SALE, bundleSubscriberDeviceSale)
                    putBoolean(EXTRA_IS_FROM_POSTPAID, isFromPostpaid ?: false)
                }
            }
    }

    @Inject
    lateinit var deviceSaleViewModelFactory: DeviceSaleViewModelFactory

    @Inject
    lateinit var fileUtil: DatabaseFiles

    /**
     * This is set only in onCreate when an activity is present. onViewCreated reads it without a
     * check.
     */
    private lateinit var viewModel: DeviceSaleViewModel

    /**
     * This is read from the arguments in onCreate and passed on with every submission, whether the
     * number was prefilled or clicked.
     */
    private var isFromPostpaid: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component found through Injector receives this fragment here, before onCreate reads
        // the injected factory.
        Injector.get(activity, DeviceSaleComponent::class.java)
            .showCardPrompt(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Scoping to the activity gives this fragment the same view model instance as the
            // activity and its other fragments.
            viewModel = ViewModelProviders.of(
                it,
                deviceSaleViewModelFactory
            ).get(DeviceSaleViewModel::class.java)
        }

        // getBoolean returns false when the key is absent.
        arguments?.let { arg ->
            isFromPostpaid = arg.getBoolean(EXTRA_IS_FROM_POSTPAID)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_device_sale_subscriber_number, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButton()
        // Observers are tied to viewLifecycleOwner, so they are dropped with the view and added
        // again once per new view. Two streams, navigatePrepaidProfile and
        // verifySubscriberResponse, both lead to the profile-info screen.
        viewModel.showWarningDialog.observe(viewLifecycleOwner, Observer(::onDeviceCheckResult))
        viewModel.showWarningExtendContractDialog.observe(viewLifecycleOwner, Observer(::onCheckSuccess))
        viewModel.navigateConsentTemplate.observe(viewLifecycleOwner, Observer(::onSignatureUploaded))
        viewModel.navigatePrepaidProfile.observe(viewLifecycleOwner, Observer(::onProfileCheckSuccess))
        viewModel.verifySubscriberResponse.observe(viewLifecycleOwner, Observer(::onProfileSaved))
        viewModel.statusResource.observe(viewLifecycleOwner, Observer(::onLoadingStatus))

        arguments?.let { args ->
            if (args.containsKey(EXTRA_BUNDLE_SUBSCRIBER_DEVICE_SALE)) {
                val subscriberNumber = args.getString(EXTRA_BUNDLE_SUBSCRIBER_DEVICE_SALE)
                // A prefilled number is shown but locked, and it is submitted at once without a
                // click.
                view.findViewById<DtacClearableEditText>(R.id.fragment_device_sale_edittext_subscriber_number).setText(subscriberNumber)
                view.findViewById<DtacClearableEditText>(R.id.fragment_device_sale_edittext_subscriber_number).isEnabled = false
                submitSubscriberNumber(isFromPostpaid)
                // The number argument is removed after use. When the view is created again, such as on
                // return from the back stack, the number is not submitted a second time.
                args.remove(EXTRA_BUNDLE_SUBSCRIBER_DEVICE_SALE)
            }
        }
    }

    /**
     * The value is read from the text field, not from the arguments, so prefilled and typed
     * numbers go through the same validation. When validation fails, the view model is never
     * called.
     */
    private fun submitSubscriberNumber(isFromPostpaid: Boolean) {
        try {
            val subNumber = requireView().findViewById<DtacClearableEditText>(R.id.fragment_device_sale_edittext_subscriber_number).text.toString()

            SubscriberNumberValidator().validate(subNumber)
            viewModel.verifySubscriberNumber(subNumber, isFromPostpaid)
        } catch (e: ValidatedRuleException) {
            // The exception carries a string resource that is shown as the message.
            showMessageRes(e.resId)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * A null resource, or any status other than SUCCESS, is ignored. A missing title or message
     * becomes an empty string before the non-cancelable info dialog opens.
     */
    private fun onDeviceCheckResult(resource: Resource<*>?) {
        resource?.let {
                if (it.status == StatusResource.SUCCESS) {
                    val check1IDXDeviceResponse = it.data as Check1IDXDeviceResponse?

                    val title = check1IDXDeviceResponse?.title ?: ""
                    val message = it.data?.message ?: ""

                    showMessageDialog(title, message)
                }
            }
    }

    /**
     * The response may be null. The dialog then shows empty header and detail text.
     */
    private fun onCheckSuccess(resource: Resource<*>?) {
        resource?.let {
                if (it.status == StatusResource.SUCCESS) {
                    showOldContractDialog(it.data as Check1IDXDeviceResponse?)
                }
            }
    }

    private fun onProfileCheckSuccess(resource: Resource<*>?) {
        resource?.let {
                if (it.status == StatusResource.SUCCESS) navigateToProfileInfo()
            }
    }

    private fun onProfileSaved(resource: Resource<*>?) {
        resource?.let {
                if (it.status == StatusResource.SUCCESS) navigateToProfileInfo()
            }
    }

    /**
     * The signature file is removed before navigating, so it is not left behind once this step is
     * done.
     */
    private fun onSignatureUploaded(resource: Resource<*>?) {
        resource?.let {
                if (it.status == StatusResource.SUCCESS) {
                    fileUtil.deleteFile(SIGNATURE_FILE)
                    navigateToBlacklistConsent()
                }
            }
    }

    private fun onLoadingStatus(status: StatusResource?) {
        handleStatus(status)
    }

    /**
     * Only LOADING and DISMISS have an effect. Every other status, and null, is ignored.
     */
    private fun handleStatus(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> stop()
            StatusResource.DISMISS -> start3()
            else -> {}
        }
    }

    /**
     * This runs from onViewCreated, so requireView already has a view here.
     */
    private fun setupButton() {
        requireView().findViewById<DtacFontButton>(R.id.fragment_device_sale_button_submit).apply {
            setText(R.string.action_next)
            setOnClickListener { onSubmitClick(it) }
        }
    }

    private fun onSubmitClick(view: View) {
        submitSubscriberNumber(isFromPostpaid = isFromPostpaid)
    }

    /**
     * Confirming the info dialog (DIALOG_INFO) does nothing here. Only the old-contract dialog
     * moves on.
     */
    override fun onConfirm(requestCode: Int, payload: Any?) {
        if (requestCode == DIALOG_OLD_CONTRACT) {
            viewModel.callAPICheckExternalBlacklistFlag()
        }
    }

    /**
     * Cancelling the old-contract dialog does nothing. For the non-cancelable info dialog, the
     * cancel callback is the path to the blacklist check.
     */
    override fun onDialogCancelled(requestCode: Int) {
        if (requestCode == DIALOG_INFO) {
            viewModel.callAPICheckExternalBlacklistFlag()
        }
    }

    /**
     * The target fragment and request code send the button result back to onConfirm or
     * onDialogCancelled. The response is attached to the dialog. If fragmentManager is null,
     * nothing is shown.
     */
    private fun showOldContractDialog(response: Check1IDXDeviceResponse?) {
        CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setLayout(R.layout.dialog_device_sale_contact)
            .setTitleRes(R.string.dialog_device_sale_message_title)
            .setPositiveButtonRes(R.string.device_sale_confirm)
            .setNegativeButtonRes(R.string.device_sale_cancel)
            .setHeaderText(response?.dialogTitle ?: "")
            .setDetailText(response?.oldContractInfo?.firstDeviceName ?: "")
            .setIcon(R.drawable.bg_image_dialog)
            .build().also {
                it.setTargetFragment(this, DIALOG_OLD_CONTRACT)
                it.setResponseData(response)
                fragmentManager?.let { manager -> it.show(manager, null) }
            }
    }

    /**
     * The footer carries DialogStrings.currentDate(). setCancelable(false) blocks dismissal by
     * back press or outside touch.
     */
    private fun showMessageDialog(title: String, message: String) {
        CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setLayout(R.layout.dialog_device_sale_message)
            .setTitleText(title)
            .setMessageText(message)
            .setNeutralButtonRes(R.string.action_next_msg)
            .setTitleRes(R.string.dialog_device_sale_message_title)
            .setPositiveButtonRes(R.string.device_sale_confirm)
            .setFooterText(DialogStrings.currentDate())
            .setCancelable(false)
            .build().also {
                it.setTargetFragment(this, DIALOG_INFO)
                fragmentManager?.let { manager -> it.show(manager, null) }
            }
    }

    /**
     * The host must be a DeviceSaleActivity, because this cast throws otherwise. The current
     * screen goes on the back stack.
     */
    private fun navigateToProfileInfo() {
        (activity as DeviceSaleActivity).replaceFragmentWithBackStack(DeviceSalePrepareProfileInfoFragment.createInstance())
    }

    private fun navigateToBlacklistConsent() {
        (activity as DeviceSaleActivity).replaceFragmentWithBackStack(DeviceSaleBlacklistSharingConsentFragment.create())
    }

    override fun getScreenName(): String? = ""
}
