/*
 * Runs the postpaid registration step that reads a customer's ID card through a card reader,
 * checks it with a validation presenter and moves the flow to the next screen based on the result.
 * onResume starts the reader and schedules a delayed read, and onPause cancels it. onCardRead
 * posts the card data to an activity-scoped view model and starts validation. The result callbacks
 * either navigate at once or, when the config's campaign is enabled, show a campaign dialog first.
 * Error callbacks store the request and card data in fields and show a consent dialog. The request
 * codes 2 and 4 given to these dialogs are the ids that onDialogConfirmed and onStepSelected
 * switch on.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.smart_card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mixpanel.postpaid.PostpaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Request
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Response
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.camera.PostpaidCustomerCameraFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.form.PostpaidFormFragment
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import unnamed.BaseFragment
import unnamed.CardReaderPresenter
import unnamed.ConstantCodes
import unnamed.DialogStrings
import unnamed.DialogUtils
import unnamed.ErrorDialog
import unnamed.Injector
import unnamed.MixpanelPostpaidPresenter
import unnamed.PostpaidConsentFragment
import unnamed.PostpaidFragmentComponent
import unnamed.PostpaidIdCardFormPresenter as PostpaidIdCardPresenter
import unnamed.PostpaidResultFragment
import unnamed.PostpaidScanSimFragment
import unnamed.PostpaidValidateIdCardV2Presenter
import unnamed.ImeiInputFragment2 as ScanImeiFragment

class PostpaidSmartCardFragment : BaseFragment(),
    CardReaderPresenter.CardReaderView,
    PostpaidValidateIdCardV2Presenter.View,
    MixpanelPostpaidPresenter.MixpanelView,
    CustomDialogBoxConfirm.ConfirmListener<Void?>,
    DeleteBitmapPresenter.DeleteBitmapView,
    PostpaidIdCardPresenter.View {

    /**
     * Holds the progress dialog from showProgress, which dismissLoading closes; only the most
     * recent one is tracked.
     */
    private var dialog: ErrorDialog? = null

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment. Its only job is the delayed readCard from onResume, which onPause
     * clears.
     */
    private val readHandler = Handler()

    /**
     * Null when the host is any other activity; every navigation call below then does nothing.
     */
    val registrationActivity: PostpaidRegistrationActivity?
        get() = activity as? PostpaidRegistrationActivity

    /**
     * Fails with an exception when the fragment was not built by newInstance or the argument is
     * missing.
     */
    val postpaidConfig: PostpaidConfigResponse
        get() = arguments!!.getParcelable<PostpaidConfigResponse>("EXTRA_POSTPAID_CONFIG")!!

    @BindView(R.id.tvWarningHelper)
    lateinit var tvWarningHelper: TextView

    /**
     * Injected in onAttach; using it before then throws because it is lateinit.
     */
    lateinit var cardReaderPresenter: CardReaderPresenter

    /**
     * Taken from the activity in onCreateView, so the same instance and its posted values are
     * shared with other fragments of that activity.
     */
    private lateinit var viewModel: PostpaidSmartCardViewModel

    lateinit var validateIdCardPresenter: PostpaidValidateIdCardV2Presenter

    /**
     * Picks the branch for step 4 in onStepSelected: true after showErrorWithPayload, false after
     * showErrorWithRetry.
     */
    private var scanImei: Boolean = false

    lateinit var deleteBitmapPresenter: DeleteBitmapPresenter

    lateinit var postpaidIdCardFormPresenterPresenter: PostpaidIdCardPresenter

    /**
     * Set only by the two error callbacks; reaching step 4 in onStepSelected before either has run
     * throws.
     */
    private lateinit var postpaidValidate: PostpaidValidateIdCardV2Request

    /**
     * Card data stored together with postpaidValidate by the error callbacks; may stay null.
     */
    private var collection: IdCardInformationCollection? = null

    override fun getScreenName(): String =
            "Postpaid: Smart Card"

    lateinit var mixpanelTrackerPresenter: MixpanelPostpaidPresenter

    /**
     * The three validation callbacks track their "Input ID no" event through this presenter.
     */
    lateinit var mixpanelPostpaidPresenter: MixpanelPostpaidPresenter

    /**
     * hideProgress runs before the field is overwritten, because dismissLoading can only reach the
     * dialog currently held in the field.
     */
    override fun showProgress(progressMessageRes: Int) {
        hideProgress()
        dialog = ErrorDialog(context).apply {
            setMessageRes(progressMessageRes)
            show()
        }
    }

    /**
     * A null read is ignored. The card data and request are posted to the view model before
     * validation starts, so the result callbacks and the later popup handler can read them back.
     * The request carries the card's ID number, empty when the card has none, and the config's
     * device, contract and at-home switches as the ID-card forms send them.
     */
    override fun onCardRead(collection: IdCardInformationCollection) {
        collection?.let { info ->
            val request = PostpaidValidateIdCardV2Request(
                subscriberNumber = "",
                idCardNumber = info.idNumber ?: "",
                birthDate = info.birthDate,
                expireDate = info.endDate,
                idDocType = ConstantCodes.FIRST_CODE,
                withDevice = postpaidConfig.withDevice,
                withContract = postpaidConfig.withContract,
                withDtacAtHome = postpaidConfig.withDtacAtHome
            )
            viewModel.postIdCardData(info)
            viewModel.postValidateIdCardRequest(request)
            validateIdCardPresenter.validateIdCard(
                idCardNumber = request.idCardNumber,
                idDocType = request.idDocType,
                contractId = postpaidConfig.withDevice,
                ownerFlag = postpaidConfig.withContract,
                isSimReg = postpaidConfig.withDtacAtHome,
                dataOfBirth = info.birthDate,
                expireDate = info.endDate,
                idCardInformationCollection = info
            )
        }
    }

    /**
     * Closes the loading dialog before showing the generic error message.
     */
    override fun showError() {
        dismissLoading()
        DialogUtils.showMessage(context, getString(R.string.error_message))
    }

    /**
     * The dialog's close action finishes the host activity and ends the registration flow;
     * activity!! throws if the fragment is detached.
     */
    override fun showErrorDialog(errorMessage: String, errorCode: String) {
        ErrorDialog(context) { activity!!.finish() }
            .apply {
                setupViews()
                setMessage(errorMessage)
                setErrorCode(errorCode)
            }
            .show()
    }

    /**
     * Differs from showErrorWithPayload only in setting scanImei to false, so a later step 4 goes
     * to the consent form instead of the IMEI scan.
     */
    override fun showErrorWithRetry(
        errorMessage: String,
        errorCode: String,
        postpaidValidate: PostpaidValidateIdCardV2Request,
        collection: IdCardInformationCollection?
    ) {
        scanImei = false
        this.postpaidValidate = postpaidValidate
        this.collection = collection
        showConsentDialog()
    }

    override fun showErrorWithPayload(
        errorMessage: String,
        errorCode: String,
        postpaidValidate: PostpaidValidateIdCardV2Request,
        collection: IdCardInformationCollection?
    ) {
        scanImei = true
        this.postpaidValidate = postpaidValidate
        this.collection = collection
        showConsentDialog()
    }

    /**
     * Injection must come before the attachView calls, since each presenter is a lateinit field
     * filled by inject.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(activity, PostpaidFragmentComponent::class.java)
            .inject(this)
        cardReaderPresenter.attachView(this)
        validateIdCardPresenter.attachView(this)
        mixpanelTrackerPresenter.attachView(this)
        deleteBitmapPresenter.attachView(this)
        postpaidIdCardFormPresenterPresenter.attachView(this)
    }

    override fun showWarning(warningMessageRes: Int) {
        tvWarningHelper.setText(warningMessageRes)
    }

    /**
     * Only id 2, the campaign dialog, is handled. The call returns quietly unless onCardRead has
     * already posted both the request and the card data. The page from the stored verify response
     * picks the next screen. With no matching page the warning is compared as a string, so a null
     * warning becomes "null", matches neither code, and nothing happens.
     */
    override fun onDialogConfirmed(dialogId: Int, data: Void?) {
        if (dialogId == 2) {
            val request = viewModel.validateRequest.value ?: return
            val info = viewModel.idCardInfo.value ?: return
            when (viewModel.verifyResponse.value?.page) {
                "consentBlacklist" -> submitIdCardForm(request, info)
                "scanIMEI" -> openScanImei(request, info)
                "takeIdCardPhoto" -> openTakePhoto(request, info)
                // No known page: fall back to the warning code
                else -> when (viewModel.warning.value.toString()) {
                    "10055635" -> submitIdCardForm(request, info)
                    "10055631" -> openScanImei(request, info)
                }
            }
        }
    }

    /**
     * 123 is the request code used by openCamera. The verify result opens only on RESULT_OK and
     * only when a request has been posted to the view model.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            viewModel.validateRequest.value?.let { openVerifyResult(it) }
        }
    }

    /**
     * Runs from onCreateView, so each new view starts without images captured under the config's
     * image names.
     */
    fun deleteCapturedImages() {
        deleteBitmapPresenter.deleteBitmaps(postpaidConfig.imageNames)
    }

    /**
     * The verify response is posted first so that onDialogConfirmed can read its page once the
     * campaign dialog is confirmed. Otherwise the customer camera opens directly with the same
     * request and card data.
     */
    override fun showTakeIdCardPhoto(
        verifyResponse: PostpaidValidateIdCardV2Response,
        postpaidValidate: PostpaidValidateIdCardV2Request,
        collection: IdCardInformationCollection?
    ) {
        viewModel.postVerifyResponse(verifyResponse)
        mixpanelPostpaidPresenter.trackEvent("Input ID no", PostpaidMixpanelData())
        if (postpaidConfig.campaign.isEnabled)
            showConfirmDialog(2)
        else
            openCustomerCamera(postpaidValidate, collection)
    }

    /**
     * Replaces this screen with the IMEI scan fragment, passing the config, request, card data and
     * card-reader analytics data.
     */
    fun openScanImei(
        postpaidValidate: PostpaidValidateIdCardV2Request,
        collection: IdCardInformationCollection?
    ) {
        val fragment = ScanImeiFragment.newInstanceWithValidateV2(
            postpaidConfig,
            postpaidValidate,
            collection,
            createMixpanelData(),
            true
        )
        registrationActivity?.replaceFragmentWithTag(fragment, null)
    }

    /**
     * The PDF bytes from a passed validation go straight to openPdfResult.
     */
    override fun showValidatedIdCard(
        postpaidValidate: PostpaidValidateIdCardV2Request,
        collection: IdCardInformationCollection?,
        base64PdfBytes: ByteArray
    ) {
        openPdfResult(postpaidValidate, collection, base64PdfBytes)
    }

    /**
     * Sends the request and card data to the ID-card form presenter's consent check; its outcome
     * comes back through that presenter's view callbacks.
     */
    fun submitIdCardForm(
        postpaidValidate: PostpaidValidateIdCardV2Request,
        collection: IdCardInformationCollection?
    ) {
        postpaidIdCardFormPresenterPresenter.checkConsent(postpaidValidate, collection)
    }

    /**
     * Same pattern as showTakeIdCardPhoto, ending in the IMEI scan when no campaign is enabled.
     */
    override fun showScanImeiScreen(
        verifyResponse: PostpaidValidateIdCardV2Response,
        postpaidValidate: PostpaidValidateIdCardV2Request,
        collection: IdCardInformationCollection?
    ) {
        viewModel.postVerifyResponse(verifyResponse)
        mixpanelPostpaidPresenter.trackEvent("Input ID no", PostpaidMixpanelData())
        if (postpaidConfig.campaign.isEnabled)
            showConfirmDialog(2)
        else
            openScanImei(postpaidValidate, collection)
    }

    /**
     * Same pattern, ending in the consent form check when no campaign is enabled.
     */
    override fun showConsentBlacklist(
        verifyResponse: PostpaidValidateIdCardV2Response,
        postpaidValidate: PostpaidValidateIdCardV2Request,
        collection: IdCardInformationCollection?
    ) {
        viewModel.postVerifyResponse(verifyResponse)
        mixpanelPostpaidPresenter.trackEvent("Input ID no", PostpaidMixpanelData())
        if (postpaidConfig.campaign.isEnabled)
            showConfirmDialog(2)
        else
            submitIdCardForm(postpaidValidate, collection)
    }

    /**
     * The reader is started at once, but readCard is posted to run 500 ms later through
     * readHandler so onPause can still cancel it.
     */
    override fun onResume() {
        super.onResume()
        cardReaderPresenter.startReader()
        readHandler.postDelayed({ cardReaderPresenter.readCard() }, 500)
    }

    /**
     * Opens the SIM scan fragment with no value in its fourth argument and the card data after the
     * analytics data.
     */
    fun openTakePhoto(
        postpaidValidate: PostpaidValidateIdCardV2Request,
        collection: IdCardInformationCollection?
    ) {
        registrationActivity?.replaceFragmentWithTag(
            PostpaidScanSimFragment.newInstance(
                postpaidConfig,
                postpaidValidate,
                createMixpanelData(),
                null,
                collection
            ),
            null
        )
    }

    /**
     * Card data and page come from the view model. A missing response or page turns into the text
     * "null" through the template, and warning!! throws if no warning was posted.
     */
    fun openVerifyResult(postpaidValidate: PostpaidValidateIdCardV2Request) {
        val collection = viewModel.idCardInfo.value
        val page = "${viewModel.verifyResponse.value?.page}"
        val fragment = PostpaidResultFragment.newInstance(
            postpaidConfig,
            postpaidValidate,
            createMixpanelData(),
            null,
            collection,
            true,
            page,
            viewModel.warning.value!!
        )
        registrationActivity?.replaceFragmentWithTag(fragment, null)
    }

    /**
     * first() throws when the config lists no image names; result code 123 is handled in
     * onActivityResult.
     */
    fun openCamera() {
        val imageName = postpaidConfig.imageNames.first()
        val intent = Intent(context, CameraActivity::class.java).apply {
            putExtra("EXTRA_IMAGE_NAME", imageName)
        }
        startActivityForResult(intent, 123)
    }

    /**
     * Pending reads are removed before the reader stops, so a queued readCard cannot run against a
     * stopped reader.
     */
    override fun onPause() {
        super.onPause()
        readHandler.removeCallbacksAndMessages(null)
        cardReaderPresenter.stopReader()
    }

    /**
     * Step 2 opens the camera. Step 4 checks four cases in order, for example with scanImei true
     * and no campaign it opens the IMEI scan, and with scanImei false and a campaign it shows the
     * campaign dialog.
     */
    override fun onStepSelected(stepId: Int) {
        when (stepId) {
            2 -> openCamera()
            4 -> when {
                scanImei && postpaidConfig.campaign.isEnabled -> showConfirmDialog(2)
                scanImei -> openScanImei(postpaidValidate, collection)
                postpaidConfig.campaign.isEnabled -> showConfirmDialog(2)
                else -> submitIdCardForm(postpaidValidate, collection)
            }
        }
    }

    /**
     * The PDF bytes are kept on the activity, which outlives this fragment once the consent
     * fragment replaces it.
     */
    fun openPdfResult(
        postpaidValidate: PostpaidValidateIdCardV2Request,
        collection: IdCardInformationCollection?,
        base64PdfBytes: ByteArray
    ) {
        registrationActivity?.signatureData = base64PdfBytes
        val fragment = PostpaidConsentFragment.newInstance(
            postpaidConfig,
            postpaidValidate,
            collection,
            true
        )
        registrationActivity?.replaceFragmentWithTag(fragment, null)
    }

    /**
     * The request code becomes the target request code, and onDialogConfirmed handles 2. When
     * fragmentManager is null the whole function returns without showing anything.
     */
    fun showConfirmDialog(requestCode: Int) {
        CustomDialogBoxConfirm.Builder()
            .setLayoutRes(R.layout.widget_confirm_dialog)
            .setTitle(R.string.new_flow_campaign_popup_title)
            .setPositiveButton(R.string.new_flow_campaign_popup_ok)
            .setNegativeButton(R.string.new_flow_campaign_popup_cancel)
            .setCancelable(false)
            .build()
            .also { dialog ->
                dialog.setTargetFragment(this, requestCode)
            }
            .show(this.fragmentManager ?: return, null)
    }

    /**
     * Uses request code 4 and the default dialog strings. Like showConfirmDialog, it shows nothing
     * when the fragment manager is null.
     */
    fun showConsentDialog() {
        CustomDialogBoxConfirm.Builder()
            .setLayoutRes(R.layout.widget_consent_dialog)
            .setTitle(R.string.new_flow_consent_popup_title)
            .setMessage(R.string.new_flow_consent_popup_content)
            .setPositiveButton(R.string.new_flow_consent_popup_accept)
            .setNegativeButton(R.string.new_flow_consent_popup_cancel)
            .setStrings(DialogStrings.defaults())
            .setCancelable(false)
            .build()
            .also { dialog ->
                dialog.setTargetFragment(
                    this,
                    4
                )
            }
            .show(fragmentManager ?: return, null)
    }

    /**
     * activity!! throws if no activity is attached; the view model must exist before onResume
     * starts card reading.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_postpaid_smart_card, container, false)
        ButterKnife.bind(this, view)
        deleteCapturedImages()
        viewModel = ViewModelProviders.of(activity!!)
            .get(PostpaidSmartCardViewModel::class.java)
        return view
    }

    /**
     * The field is not cleared, so a later call dismisses the same dialog again.
     */
    override fun dismissLoading() {
        dialog?.dismiss()
    }

    /**
     * Only the validation and bitmap presenters are disposed here, before the superclass call.
     */
    override fun onDestroy() {
        validateIdCardPresenter.dispose()
        deleteBitmapPresenter.dispose()
        super.onDestroy()
    }

    fun openCustomerCamera(
        postpaidValidate: PostpaidValidateIdCardV2Request,
        collection: IdCardInformationCollection?
    ) {
        val fragment = PostpaidCustomerCameraFragment.newInstance(
            postpaidConfig,
            postpaidValidate,
            collection,
            createMixpanelData()
        )
        registrationActivity?.replaceFragmentWithTag(fragment, null)
    }

    /**
     * Every screen opened from here gets analytics data tagged with the card reader capture type.
     */
    fun createMixpanelData() = PostpaidMixpanelData(idCaptureType = "Card Reader")

    /**
     * Either button replaces this screen with the form fragment as a new entry, built from the
     * same config.
     */
    @OnClick(R.id.btnSwitchSmartCard1, R.id.btnSwitchSmartCard2)
    fun onClickSwitchToSmartCard() {
        registrationActivity?.replaceFragmentAsNew(
            PostpaidFormFragment.create(postpaidConfig)
        )
    }

    companion object {
        /**
         * Stores the config under the key that postpaidConfig reads; a fragment built any other
         * way fails on its first config access.
         */
        fun newInstance(postpaidConfig: PostpaidConfigResponse): PostpaidSmartCardFragment {
            val arguments = Bundle()
            arguments.putParcelable("EXTRA_POSTPAID_CONFIG", postpaidConfig)
            val fragment = PostpaidSmartCardFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
