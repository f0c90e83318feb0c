/*
 * Reads the SIM card through SimCardReaderPresenter, verifies it with MnpSimCardVerifyPresenter,
 * then hands all the collected registration data to the next screen. onAttach attaches both
 * presenters, onStart starts the reader, and onStop shuts both down, so reading only runs while
 * the fragment is visible. The reader reports results through the View overrides:
 * onSimInformationRead starts a verification, and showSimCardResult stores the ADM data and asks
 * for ADM verification. onImsiReceived then opens the mailing screen for "POSTPAID" or the summary
 * screen otherwise. A camera button offers a barcode-scanning route instead of the card reader,
 * except for "INTERNAL" ports.
 */
package th.co.fensalia.android.dtacone.view.fragment.mnp.smart_card

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mnp.MailingAddressCollection
import th.co.fensalia.android.dtacone.model.mnp.MnpAllowCollection
import th.co.fensalia.android.dtacone.model.mnp.OtpMnpResponseCollection
import th.co.fensalia.android.dtacone.model.mnp.PackageSetCollection
import th.co.fensalia.android.dtacone.model.mnp.PostcodeDataCollection
import th.co.fensalia.android.dtacone.model.mnp.SimCardADMCollection
import th.co.fensalia.android.dtacone.model.mnp.SimCardInformationCollection
import th.co.fensalia.android.dtacone.model.mnp.SimCardVerifyCollection
import th.co.fensalia.android.dtacone.model.p2post.FormCollection
import th.co.fensalia.android.dtacone.presenter.mnp.MnpSimCardVerifyPresenter
import th.co.fensalia.android.dtacone.view.activity.mnp.MnpActivity
import th.co.fensalia.android.dtacone.view.fragment.mnp.MnpSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.mnp.camera.MnpScanBarcodeFragment
import th.co.fensalia.android.dtacone.view.fragment.mnp.mailing.MnpMailingFragment
import unnamed.MnpSubcomponent
import unnamed.BaseFragment
import unnamed.DialogUtils
import unnamed.ErrorDialog2
import unnamed.Injector
import unnamed.SimCardReaderPresenter

class MnpSimCardFragment : BaseFragment(),
        SimCardReaderPresenter.View,
        MnpSimCardVerifyPresenter.View2 {

    companion object {
        private const val EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER"
        private const val EXTRA_OTP_REQUEST = "EXTRA_OTP_REQUEST"
        private const val EXTRA_OTP = "EXTRA_OTP"
        private const val EXTRA_CARD_INFO = "EXTRA_CARD_INFO"
        private const val EXTRA_ALLOW_PACKAGE = "EXTRA_ALLOW_PACKAGE"
        private const val EXTRA_POSTCODE = "EXTRA_POSTCODE"
        private const val EXTRA_PACKAGE = "EXTRA_PACKAGE"
        private const val EXTRA_REGISTER_TYPE = "EXTRA_REGISTER_TYPE"
        private const val EXTRA_SMART_CARD_DATA = "EXTRA_SMART_CARD_DATA"
        private const val EXTRA_FORM = "EXTRA_FORM"
        private const val EXTRA_DOCUMENT_TYPE = "EXTRA_DOCUMENT_TYPE"

        /**
         * idCardInfo, formInfo, postcode and packages may be null and are read back through
         * nullable getters. allowPackage, phone number, OTP values, registerType, isSmartCard and
         * documentType are read with !!, so they must be present.
         */
        fun newInstance(phoneNumber: String,
                        otpMnp: OtpMnpResponseCollection,
                        otp: String,
                        idCardInfo: IdCardInformationCollection? = null,
                        formInfo: FormCollection? = null,
                        allowPackage: MnpAllowCollection,
                        postcode: PostcodeDataCollection? = null,
                        registerType: String,
                        packages: PackageSetCollection.Packages?,
                        isSmartCard: String,
                        documentType: String): MnpSimCardFragment {
            return MnpSimCardFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_PHONE_NUMBER, phoneNumber)
                    putParcelable(EXTRA_OTP_REQUEST, otpMnp)
                    putString(EXTRA_OTP, otp)
                    putParcelable(EXTRA_CARD_INFO, idCardInfo)
                    putParcelable(EXTRA_ALLOW_PACKAGE, allowPackage)
                    putParcelable(EXTRA_POSTCODE, postcode)
                    putString(EXTRA_REGISTER_TYPE, registerType)
                    putParcelable(EXTRA_PACKAGE, packages)
                    putString(EXTRA_SMART_CARD_DATA, isSmartCard)
                    putParcelable(EXTRA_FORM, formInfo)
                    putString(EXTRA_DOCUMENT_TYPE, documentType)
                }
            }
        }
    }

    @Inject
    lateinit var simReaderPresenter: SimCardReaderPresenter

    @Inject
    lateinit var verifyPresenter: MnpSimCardVerifyPresenter

    /**
     * Only assigned in onSimInformationRead; reading it before a SIM has been read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var simCardNumber: String

    /**
     * Holds the most recent dialog created by showErrorMessage, so that dismissDialog and
     * showErrorMessageResource can close it later.
     */
    private var loadingDialog: ErrorDialog2? = null

    /**
     * Stays null until showSimCardResult runs; it is forwarded to the mailing or summary screen
     * as-is, so those screens can receive null.
     */
    private var simCardAdm: SimCardADMCollection? = null

    private val mnpActivity
        get() = activity as MnpActivity

    @BindView(R.id.btnOpenCameraOrientation)
    lateinit var btnOpenCamera: FrameLayout

    @BindView(R.id.tvWarningHelper)
    lateinit var tvWarningHelper: TextView

    private val otpResponse
        get() = arguments!!.getParcelable<OtpMnpResponseCollection>(EXTRA_OTP_REQUEST)!!

    private val allowPackage
        get() = arguments!!.getParcelable<MnpAllowCollection>(EXTRA_ALLOW_PACKAGE)!!

    private val otp
        get() = arguments!!.getString(EXTRA_OTP)!!

    private val idCardInfo
        get() = arguments!!.getParcelable<IdCardInformationCollection>(EXTRA_CARD_INFO)

    private val form
        get() = arguments!!.getParcelable<FormCollection>(EXTRA_FORM)

    private val packages
        get() = arguments!!.getParcelable<PackageSetCollection.Packages>(EXTRA_PACKAGE)

    private val phoneNumber
        get() = arguments!!.getString(EXTRA_PHONE_NUMBER)!!

    private val postcode
        get() = arguments!!.getParcelable<PostcodeDataCollection>(EXTRA_POSTCODE)

    private val registerType
        get() = arguments!!.getString(EXTRA_REGISTER_TYPE)!!

    private val smartCardData
        get() = arguments!!.getString(EXTRA_SMART_CARD_DATA)!!

    private val documentType
        get() = arguments!!.getString(EXTRA_DOCUMENT_TYPE)!!

    /**
     * Both presenters are lateinit and injected here, so injection must come before either attach
     * call.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(activity, MnpSubcomponent::class.java).inject(this)
        verifyPresenter.attachView(this)
        simReaderPresenter.attach(this)
    }

    /**
     * Releases the verify presenter and stops the reader before super; onStart restarts the reader
     * if the fragment becomes visible again.
     */
    override fun onStop() {
        verifyPresenter.onDestroy()
        simReaderPresenter.stop()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        simReaderPresenter.start()
    }

    override fun getScreenName(): String {
        return "Portin : SIM Card Reader"
    }

    /**
     * Checks for USB OTG support every time the view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_mnp_sim_card, container, false)
        ButterKnife.bind(this, view)

        mnpActivity.checkUsbOtgSupport()

        // For "INTERNAL" ports the camera button is hidden, leaving the card reader as the only
        // route.
        if (otpResponse.portType == "INTERNAL"){
            btnOpenCamera.visibility = View.GONE
        }

        return view
    }

    override fun setWarningText(textId: Int) {
        tvWarningHelper.setText(textId)
    }

    /**
     * The next screen depends only on registerType: "POSTPAID" goes to mailing entry, and any
     * other value skips straight to the summary with an address built from the ID card.
     */
    override fun onImsiReceived(imsi: String) {
        if (registerType == "POSTPAID") {
            openMailingFragment()
        }
        else {
            openSummaryFragment()
        }
    }

    /**
     * Closes any earlier dialog first so that two dialogs do not stack.
     */
    override fun showReadError() {
        dismissDialog()
        DialogUtils.show(context, getString(R.string.dialog_error_read_error))
    }

    override fun showCardNotFound() {
        dismissDialog()
        DialogUtils.show(context, getString(R.string.dialog_error_sim_not_found))
    }

    /**
     * The ADM data is stored before verifyAdm is called, so it is already set when the follow-up
     * navigation forwards simCardAdm.
     */
    override fun showSimCardResult(cardADM: SimCardADMCollection) {
        simCardAdm = cardADM
        simReaderPresenter.verifyAdm(cardADM.admKey, cardADM.imsiNumber)
    }

    /**
     * This replacement adds no back stack entry, so pressing back from the scanner does not return
     * to this screen.
     */
    @OnClick(R.id.btnOpenCameraOrientation)
    fun onClickOpenCamera() {
        mnpActivity.replaceFragmentNoBackStack(MnpScanBarcodeFragment.newInstance(
                phoneNumber,
                otp,
                otpResponse,
                idCard = idCardInfo,
                allowPackage = allowPackage,
                postCodeData = postcode,
                registerType = registerType,
                isSmartCardData = smartCardData,
                form = form,
                documentType = documentType,
                packages = packages)
        )
    }

    /**
     * Closes any dialog still showing from before the fragment left the foreground.
     */
    override fun onResume() {
        dismissDialog()
        super.onResume()
    }

    /**
     * Verification sends the phone number, the SIM number just read and the port type together.
     */
    override fun onSimInformationRead(simInformation: SimCardInformationCollection) {
        simCardNumber = simInformation.simcardNumber
        verifyPresenter.verifySimCard(SimCardVerifyCollection(phoneNumber, simInformation.simcardNumber, otpResponse.portType))
    }

    private fun openMailingFragment() {
        mnpActivity.replaceFragment(MnpMailingFragment.newInstance(
                phoneNumber,
                otpResponse,
                otp,
                idCardInfo = idCardInfo,
                allowPackage = allowPackage,
                postCode = postcode,
                packages = packages,
                registerType = registerType,
                isSmartCardData = smartCardData,
                form = form,
                documentType = documentType,
                simCard = simCardAdm))
    }

    /**
     * Passes a generated mailing address, since this path skips the mailing screen, and null as
     * the last argument.
     */
    private fun openSummaryFragment() {
        mnpActivity.replaceFragment(MnpSummaryFragment.newInstance(
                phoneNumber,
                otpResponse,
                otp,
                idCardInfo,
                allowPackage,
                postcode,
                packages,
                registerType,
                buildMailingAddress(),
                smartCardData,
                form,
                documentType,
                simCardAdm,
                null))
    }

    private fun dismissDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * Each ID card field falls back to "" when idCardInfo or that field is null; for example, with
     * no card info at all, the title, village, tambon and postcode are all "". The type "OTHER",
     * the country "TH" and true are fixed values.
     */
    private fun buildMailingAddress(): MailingAddressCollection {
        return MailingAddressCollection(
                idCardInfo?.titleCode ?: "",
                idCardInfo?.village ?: "",
                idCardInfo?.tambon ?: "",
                idCardInfo?.postcode ?: "",
                "",
                otherType(),
                "",
                "",
                countryCode(),
                "",
                true)
    }

    private fun countryCode(): String {
        return "TH"
    }

    private fun otherType(): String {
        return "OTHER"
    }

    /**
     * The new dialog replaces the loadingDialog reference, so the next dismissDialog closes this
     * one.
     */
    override fun showErrorMessage(msg: String) {
        hideLoading()
        loadingDialog = ErrorDialog2(context).apply {
            setMessage(msg)
        }.also {
            it.show()
        }
    }

    /**
     * Closes any showing dialog before resolving the string resource and delegating to
     * showErrorMessage.
     */
    override fun showErrorMessageResource(resId: Int) {

        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }

        showErrorMessage(getString(resId))
    }
}
