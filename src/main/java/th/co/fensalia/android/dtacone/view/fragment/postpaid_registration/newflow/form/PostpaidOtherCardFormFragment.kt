/*
 * Runs the manual other-card step of postpaid registration: Next checks text from a plain field
 * with OtherCardValidator plus a checkbox, then asks the validate presenter to check it with
 * SECOND_CODE and the launch config's flags. Results come back through the overridden View
 * callbacks, which log an "Input ID no" event and swap this screen in the host activity for a
 * camera, result or consent screen, or show an error. Two error callbacks store the request and
 * set expired before opening a confirm dialog; its positive button, onDialogAction, uses that
 * state to choose between the result screen and a consent check. Presenters are injected and
 * attached in onAttach.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.form

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mixpanel.postpaid.PostpaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Request
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Response
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.camera.PostpaidIdCardCameraFragment
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import unnamed.BaseFragment
import unnamed.ConstantCodes
import unnamed.DependencyInjector
import unnamed.DialogStrings
import unnamed.ErrorDialog
import unnamed.MixpanelPostpaidPresenter
import unnamed.CheckBoxValidator as OtherCardCheckBoxValidator
import unnamed.OtherCardValidator
import unnamed.PostpaidFragmentComponent
import unnamed.PostpaidIdCardFormPresenter as PostpaidIdCardPresenter
import unnamed.PostpaidResultFragment
import unnamed.PostpaidConsentFragment
import unnamed.PostpaidValidateIdCardV2Presenter
import unnamed.getTrimmedText

class PostpaidOtherCardFormFragment: BaseFragment(), PostpaidValidateIdCardV2Presenter.View,
        MixpanelPostpaidPresenter.MixpanelPostpaidView,
        PostpaidIdCardPresenter.View, CustomDialogBoxConfirm.ConfirmListener<Void> {

    /**
     * The presenters are lateinit and never assigned in this class, so they depend on the inject
     * call in onAttach having run.
     */
    lateinit var presenter: PostpaidValidateIdCardV2Presenter
    lateinit var mixpanelPostpaidPresenter: MixpanelPostpaidPresenter
    lateinit var postpaidIdCardFormPresenterPresenter: PostpaidIdCardPresenter

    @BindView(R.id.checkBoxNotifyExpiredOtherCard)
    lateinit var checkBoxNotifyExpired: CheckBox

    @BindView(R.id.edtOtherCard)
    lateinit var edtOtherCard: EditText

    /**
     * Set only by showErrorWithRetry and showErrorWithPayload just before the confirm dialog
     * opens; onDialogAction reads it, and reading it before either has run throws.
     */
    lateinit var postpaidValidate:PostpaidValidateIdCardV2Request

    /**
     * Stays null unless showErrorWithRetry stores a collection; showErrorWithPayload does not
     * touch it.
     */
    var idCardCollection: IdCardInformationCollection? = null

    /**
     * True after showErrorWithPayload, which sends the confirm action to the result screen; false
     * after showErrorWithRetry, which sends it to the consent check.
     */
    var expired: Boolean = false

    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Null when detached or hosted by a different activity; navigation calls then do nothing.
     */
    private val registrationActivity: PostpaidRegistrationActivity?
        get() {
            val hostActivity = activity
            return if (hostActivity is PostpaidRegistrationActivity) {
                hostActivity
            } else {
                null
            }
        }

    /**
     * Re-read from arguments each time; throws if the bundle from newInstance is missing.
     */
    private val postpaidConfig: PostpaidConfigResponse
        get() = arguments!!.getParcelable<PostpaidConfigResponse>("EXTRA_POSTPAID_CONFIG")!!

    companion object Factory {
        fun newInstance(postpaidConfig: PostpaidConfigResponse): PostpaidOtherCardFormFragment {
            val fragment = PostpaidOtherCardFormFragment()
            val bundle = Bundle()
            bundle.putParcelable("EXTRA_POSTPAID_CONFIG", postpaidConfig)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun showErrorDialog(message: String, errorCode: String) {
        // Dismissing this error closes the whole host activity, unlike the ID-card form, which
        // keeps the user on the form.
        val dialog = ErrorDialog(context) {
            finishActivity()
        }
        dialog.setErrorStyle()
        dialog.setMessage(message)
        dialog.setErrorCode(errorCode)
        dialog.show()
    }

    /**
     * Finishes the host activity.
     */
    private fun finishActivity() {
        activity!!.finish()
    }

    override fun showScanImeiScreen(
            verifyResponse: PostpaidValidateIdCardV2Response,
            postpaidValidate: PostpaidValidateIdCardV2Request,
            collection: IdCardInformationCollection?
    ) {
        mixpanelPostpaidPresenter.trackEvent("Input ID no", PostpaidMixpanelData())
        // Skips the consent check and opens the result screen directly.
        navigateToResult(postpaidValidate)
    }

    override fun showConsentBlacklist(
            verifyResponse: PostpaidValidateIdCardV2Response,
            postpaidValidate: PostpaidValidateIdCardV2Request,
            collection: IdCardInformationCollection?
    ) {
        mixpanelPostpaidPresenter.trackEvent("Input ID no", PostpaidMixpanelData())
        // Same path as a confirmed retry dialog: the form presenter's consent check.
        submitPostpaidValidate(postpaidValidate, collection)
    }

    /**
     * requestCode is not used; expired alone decides, and since nothing changes it between the
     * checks exactly one branch runs.
     */
    override fun onDialogAction(requestCode: Int) {
        if(expired){
            navigateToResult(postpaidValidate)
        }

        if(!expired){
            submitPostpaidValidate(postpaidValidate, idCardCollection)
        }
    }

    override fun onDialogDismissed(requestCode: Int, value: Void?) {

    }


    override fun showTakeIdCardPhoto(
            verifyResponse: PostpaidValidateIdCardV2Response,
            postpaidValidate: PostpaidValidateIdCardV2Request,
            collection: IdCardInformationCollection?
    ) {
        mixpanelPostpaidPresenter.trackEvent("Input ID no", PostpaidMixpanelData())

        // The collection is not forwarded to the camera screen.
        val fragment = PostpaidIdCardCameraFragment.newInstance(postpaidConfig, postpaidValidate)
        registrationActivity?.replaceFragmentWithTag(fragment, null)
    }

    override fun showErrorWithRetry(
            message: String,
            errorCode: String,
            postpaidValidate: PostpaidValidateIdCardV2Request,
            collection: IdCardInformationCollection?
    ) {
        // Stored for onDialogAction, which gets only a request code when the user confirms.
        this.postpaidValidate = postpaidValidate
        this.idCardCollection = collection

        expired = false
        showConfirmDialog()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must run before attachView, since the lateinit presenters are not set anywhere else in
        // this class.
        DependencyInjector.getComponent(activity, PostpaidFragmentComponent::class.java).inject(this)

        presenter.attachView(this)
        mixpanelPostpaidPresenter.attachView(this)
        postpaidIdCardFormPresenterPresenter.attachView(this)
    }

    fun submitPostpaidValidate(postpaidValidate: PostpaidValidateIdCardV2Request,
                               collection: IdCardInformationCollection?) {


        // The only work here is the form presenter's consent check; the next screen follows from
        // that presenter's calls back into this View.
        postpaidIdCardFormPresenterPresenter.checkConsent(postpaidValidate, collection)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.postpaid_othercard_form_fragment, container, false)
        // Binding fills checkBoxNotifyExpired and edtOtherCard, which onClickNext reads.
        ButterKnife.bind(this, rootView)
        presenter.attachView(this)

        return rootView
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    @OnClick(R.id.btnNext)
    fun onClickNext() {
        // A ValidatedRuleException from either validator stops the flow before the presenter call
        // and shows its resId. The text is checked before the checkbox, so a bad number is
        // reported first.
        try {

            var text : String = edtOtherCard.getTrimmedText()
            OtherCardValidator().validate(text)


            OtherCardCheckBoxValidator().validate(checkBoxNotifyExpired)
            // SECOND_CODE here is what separates this request from the ID-card form's FIRST_CODE
            // call; the three flags come from the launch config.
            presenter.validateIdCard(text, ConstantCodes.SECOND_CODE, postpaidConfig.withDevice,
                    postpaidConfig.withContract, postpaidConfig.withDtacAtHome)


        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    fun navigateToResult(postpaidValidate: PostpaidValidateIdCardV2Request){
        val fragment = PostpaidResultFragment.newInstance(postpaidConfig, postpaidValidate)
        registrationActivity?.replaceFragmentWithTag(fragment, null)
    }

    fun showConfirmDialog(){
            // Built non-cancelable so only a button closes it. It targets this fragment with
            // request code 0 and is not shown when fragmentManager is null.
            val builder = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
                    .setIconLayout(R.layout.dialog_icon_error)
                    .setTitle(R.string.mnp_confirm_number_pls_confirm)
                    .setMessage(R.string.mnp_confirm_dialog_body)
                    .setPositiveButtonText(R.string.use_this_number)
                    .setNegativeButtonText(R.string.btn_cancel)
                    .setStrings(DialogStrings.getStrings())
                    .setCancelable(false)
            val confirmDialog = builder.build()
            confirmDialog.setTargetFragment(this, 0)
            fragmentManager?.let { confirmDialog.show(it, null) }
    }

    override fun showValidatedIdCard(
        postpaidValidate: PostpaidValidateIdCardV2Request,
        collection: IdCardInformationCollection?, base64PdfBytes: ByteArray
    ) {
        // goto signature screen

        this.showPdfAndNavigate(postpaidValidate, collection, base64PdfBytes)
    }

    fun showPdfAndNavigate(postpaidValidate: PostpaidValidateIdCardV2Request,
                           collection: IdCardInformationCollection?, byteArray: ByteArray) {

        // The bytes are placed on the host activity before the consent screen replaces this one;
        // both steps are skipped without a PostpaidRegistrationActivity host.
        registrationActivity?.signatureData = byteArray

        val fragment = PostpaidConsentFragment.newInstance(postpaidConfig, postpaidValidate, collection, false)
        registrationActivity?.replaceFragmentWithTag(fragment, null)
    }

    override fun showErrorWithPayload(
            message: String,
            errorCode: String,
            postpaidValidate: PostpaidValidateIdCardV2Request,
            collection: IdCardInformationCollection?
    ) {

        // Sets expired and leaves idCardCollection as it was, so confirming opens the result
        // screen instead of rerunning the consent check.
        this.postpaidValidate = postpaidValidate
        this.expired = true

        showConfirmDialog()
    }

    override fun getScreenName(): String {
        return "Postpaid: Manual Other Card"
    }


    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearViewCache()
    }
}
