/*
 * Takes an IMEI typed by the user, hands it to a scan presenter, and then moves the postpaid
 * registration flow to the next screen according to what the presenters report back. The
 * presenters are injected and attached in onAttach. The scan button validates the text and calls
 * scanImei. A successful scan stores the IMEI on the config and asks the extra-advance presenter
 * to load, which answers through showExtraAdvanceList or showNoExtraAdvance. All inputs are read
 * from the arguments Bundle on each access, and the EXTRA_IS_VALIDATE_CARD_V2 flag decides which
 * factory each transition uses.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_imei_input2.*
import th.co.fensalia.android.dtacone.model.blacklist.PackagePriceTierResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mixpanel.postpaid.PostpaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Request
import th.co.fensalia.android.dtacone.presenter.postpaid_registration.blacklist.ExtraAdvancePresenter
import th.co.fensalia.android.dtacone.presenter.postpaid_registration.blacklist.ScanImeiPresenter
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.camera.PostpaidCustomerCameraFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.camera.PostpaidIdCardCameraFragment
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm

/**
 * Implements both presenter View interfaces, so each presenter calls back into this fragment after
 * attachView.
 */
class ImeiInputFragment2 : BaseFragment(), ScanImeiPresenter.View,
        ExtraAdvancePresenter.View {

    /**
     * Both presenters are filled by inject in onAttach; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var scanImeiPresenter: ScanImeiPresenter
    @Inject
    lateinit var extraAdvancePresenter: ExtraAdvancePresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run before the two attachView calls, because those calls read the
        // lateinit fields set here.
        DependencyInjector.provideComponent(activity,
                PostpaidFragmentComponent::class.java).inject(this)
        scanImeiPresenter.attachView(this)
        extraAdvancePresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_imei_input2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews uses synthetic view properties, which resolve only once the view exists, so
        // it runs here and not in onCreateView.
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getScreenName(): String {
        return "With Device : Input IMEI"
    }

    override fun showScannedImei(imei: String) {
        // The IMEI is stored on the config before loading, so every later screen that receives
        // postpaidConfig carries it.
        postpaidConfig.imei = imei
        // The presenter reports back through showExtraAdvanceList or showNoExtraAdvance, and each
        // of those replaces this fragment.
        extraAdvancePresenter.loadExtraAdvance("500",postpaidConfig.isExtraAdvanceRequired)
    }


    override fun showScanError(error: ErrorCollection) {
        ErrorDialog(context).apply {
            setDesc(error.desc)
            setCode(error.code)
            show()
        }
    }

    override fun showError(message: String) {
        val confirmText = getString(R.string.confirm_text)
        val cancelText = getString(R.string.cancel_text)
        // Both buttons go to ConfirmDialogCallback, which only dismisses, so either choice leaves
        // the user on this screen.
        val dialogFragment = CustomDialogBoxConfirm.newInstance(
                4,
                message,
                confirmText,
                cancelText,
                true,"errorCode",
                ConfirmDialogCallback()
        )

        // activity!! throws if the fragment is no longer attached when the error arrives.
        dialogFragment.show((activity!!.supportFragmentManager), "confirm_dialog")
    }


    /**
     * In the V2 branch, id card data and a freshly built default analytics object are also
     * forwarded; the mixpanelData stored in the arguments is not used here.
     */
    override fun showExtraAdvanceList(extraAdvance: List<PackagePriceTierResponse.ExtraAdvance?>?) {

        if (isValidateCardV2) {
            val fragment = PostpaidExtraAdvanceFragment.newInstanceWithValidateV2(postpaidConfig,
                    validateCardRequest, extraAdvance, idCardInformation, createDefaultMixpanelData(),isValidateCardV2)
            registrationActivity.replaceFragmentWithTag(fragment, null)
        } else {
            val fragment = PostpaidExtraAdvanceFragment.newInstance(postpaidConfig,
                    validateCardRequest, extraAdvance)
            registrationActivity.replaceFragmentWithTag(fragment, null)
        }

    }

    /**
     * V2 with face compare enabled opens the SIM scan screen, V2 without it opens the customer
     * camera using the argument mixpanel data, and non-V2 opens the ID card camera.
     */
    override fun showNoExtraAdvance() {
        if (isValidateCardV2) {
            if (postpaidConfig.faceCompareConfig.isEnabled) {
                val fragment = PostpaidScanSimFragment.newInstance(postpaidConfig,
                        validateCardRequest, createDefaultMixpanelData(),
                        collection = idCardInformation)
                registrationActivity.replaceFragmentWithTag(fragment, null)
            } else {
                val fragment = PostpaidCustomerCameraFragment.Factory.newInstance(postpaidConfig,
                        validateCardRequest, idCardInformation, mixpanelData)
                registrationActivity.replaceFragmentWithTag(fragment, null)
            }

        } else {
            showIdCardCamera()
        }

    }

    /**
     * Builds a new object on each call with only idCaptureType set, so nothing is shared between
     * screens.
     */
    private fun createDefaultMixpanelData(): PostpaidMixpanelData {
        return PostpaidMixpanelData(
                idCaptureType = "Input Info id card")
    }

    private fun showIdCardCamera() {
        val fragment = PostpaidIdCardCameraFragment.Factory.newInstance(postpaidConfig,
                validateCardRequest)
        registrationActivity.replaceFragmentWithTag(fragment, null)
    }

    private fun setupViews() {
        registrationActivity.setToolbarTitle(R.string.new_sale_postpaid_title)
        tvTitleIdCard.text = getString(R.string.imei_title)
        buttonNextNewFlow.setOnClickListener(this::onNextButtonClick)
        buttonScanImei.setOnClickListener(this::onValidateImeiClick)

        // Raises the keyboard once the listeners are bound, so the IMEI field is ready for typing.
        showKeyboard()
    }

    /**
     * Goes to the confirm screen without scanning the typed IMEI, and uses replaceFragmentAsNew
     * where the other transitions use replaceFragmentWithTag.
     */
    private fun onNextButtonClick(view: View) {

        if (isValidateCardV2) {
            val fragment = PostpaidConfirmFragment.newInstanceWithValidateV2(postpaidConfig,
                    validateCardRequest,
                    idCardInformation,
                    createDefaultMixpanelData(),isValidateCardV2
            )
            registrationActivity.replaceFragmentAsNew(fragment)
        } else {
            val fragment = PostpaidConfirmFragment.newInstance(postpaidConfig, validateCardRequest)
            registrationActivity.replaceFragmentAsNew(fragment)
        }

    }

    private fun onValidateImeiClick(view: View) {
        try {
            val imei = editTextIMEINewFlow.text.toString()
            // If the validator throws ValidatedRuleException, the catch shows its resId message
            // and scanImei is never called.
            NonBlankStringValidator2().validate(imei)
            scanImeiPresenter.scanImei(imei, postpaidConfig.isImeiCheckRequired,
                    postpaidConfig.isExtraAdvanceRequired)
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    /**
     * arguments!! and the trailing !! throw if the key is absent; both factories always put this
     * key and the request key.
     */
    private val postpaidConfig: PostpaidConfigResponse
        get() = arguments!!.getParcelable<PostpaidConfigResponse>("EXTRA_POSTPAID_CONFIG")!!

    private val validateCardRequest: PostpaidValidateIdCardV2Request
        get() = arguments!!.getParcelable<PostpaidValidateIdCardV2Request>("EXTRA_VALIDATE_CARD_REQUEST")!!

    /**
     * Nullable because only newInstanceWithValidateV2 stores it, and it may store null.
     */
    private val idCardInformation: IdCardInformationCollection?
        get() = arguments!!.getParcelable<IdCardInformationCollection>("EXTRA_ID_CARD_DATA")

    /**
     * Falls back to a default object when the key is missing, which is always the case for
     * newInstance, or when the stored value is null.
     */
    private val mixpanelData: PostpaidMixpanelData
        get() = arguments!!.getParcelable<PostpaidMixpanelData>("EXTRA_MIXPANEL_DATA")
                ?: createDefaultMixpanelData()

    /**
     * Defaults to false, so fragments built with newInstance never take the V2 branches.
     */
    private val isValidateCardV2: Boolean
        get() = arguments!!.getBoolean("EXTRA_IS_VALIDATE_CARD_V2", false)


    /**
     * The cast throws ClassCastException if the fragment is hosted by any other activity.
     */
    private val registrationActivity: PostpaidRegistrationActivity
        get() = activity as PostpaidRegistrationActivity

    /**
     * A nested class, not inner, so the dialog callback holds no reference to the fragment.
     */
    class ConfirmDialogCallback : CustomDialogBoxConfirm.ConfirmListener<Any> {
        override fun onConfirm(dialog: DialogFragment) {
            dialog.dismiss()
        }

        override fun onCancel(dialog: DialogFragment) {
            dialog.dismiss()
        }
    }

    companion object {

        /**
         * Stores only the config and request, leaving id card data, analytics data and the V2 flag
         * absent.
         */
        fun newInstance(postpaidConfig: PostpaidConfigResponse,
                        postpaidValidate: PostpaidValidateIdCardV2Request): ImeiInputFragment2 {
            val fragment = ImeiInputFragment2()
            val bundle = Bundle()
            bundle.putParcelable("EXTRA_POSTPAID_CONFIG", postpaidConfig)
            bundle.putParcelable("EXTRA_VALIDATE_CARD_REQUEST", postpaidValidate)

            fragment.arguments = bundle
            return fragment
        }

        /**
         * The V2 flag is passed explicitly, so a caller can use this factory and still get the
         * non-V2 routing by passing false.
         */
        fun newInstanceWithValidateV2(postpaidConfig: PostpaidConfigResponse,
                                      postpaidValidate: PostpaidValidateIdCardV2Request,
                                      idCardInformation: IdCardInformationCollection?,
                                      mixpanelData: PostpaidMixpanelData?,
                                      isValidateCardV2: Boolean): ImeiInputFragment2 {
            val fragment = ImeiInputFragment2()
            val bundle = Bundle()
            bundle.putParcelable("EXTRA_POSTPAID_CONFIG", postpaidConfig)
            bundle.putParcelable("EXTRA_VALIDATE_CARD_REQUEST", postpaidValidate)
            bundle.putParcelable("EXTRA_ID_CARD_DATA", idCardInformation)
            bundle.putParcelable("EXTRA_MIXPANEL_DATA", mixpanelData)
            bundle.putBoolean("EXTRA_IS_VALIDATE_CARD_V2", isValidateCardV2)

            fragment.arguments = bundle
            return fragment
        }
    }
}
