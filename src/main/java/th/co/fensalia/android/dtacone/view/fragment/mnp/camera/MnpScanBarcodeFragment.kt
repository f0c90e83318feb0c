/*
 * Scans a SIM barcode with a camera view placed inside the layout's frame, then hands the decoded
 * text, the phone number and the port type to the presenter for verification. When the presenter
 * answers through showSimCardInfo, the fragment moves on to the mailing or the summary screen,
 * depending on the register type. All flow data travels in the arguments bundle: newInstance
 * writes it and the private getters read it back under the same keys. Injection in onAttach must
 * come before onCreateView, because setupCameraPermission reads the injected permissionPresenter.
 */
package th.co.fensalia.android.dtacone.view.fragment.mnp.camera

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mnp.MailingAddressCollection
import th.co.fensalia.android.dtacone.model.mnp.MnpAllowCollection
import th.co.fensalia.android.dtacone.model.mnp.OtpMnpResponseCollection
import th.co.fensalia.android.dtacone.model.mnp.PackageSetCollection
import th.co.fensalia.android.dtacone.model.mnp.PostcodeDataCollection
import th.co.fensalia.android.dtacone.model.mnp.SimCardADMCollection
import th.co.fensalia.android.dtacone.model.mnp.SimCardVerifyCollection
import th.co.fensalia.android.dtacone.model.p2post.FormCollection
import th.co.fensalia.android.dtacone.presenter.mnp.MnpScanBarcodePresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.mnp.MnpActivity
import th.co.fensalia.android.dtacone.view.fragment.mnp.MnpSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.mnp.mailing.MnpMailingFragment
import th.co.fensalia.android.dtacone.view.fragment.mnp.smart_card.MnpSimCardFragment

import unnamed.MnpSubcomponent
import unnamed.BaseFragment
import unnamed.Injector
import unnamed.PermissionUtils
import com.google.zxing.Result
import unnamed.ScannerView
import unnamed.SimActivationScanView

class MnpScanBarcodeFragment : BaseFragment(), ScannerView.ResultHandler, MnpScanBarcodePresenter.View, SimActivationScanView {


    @BindView(R.id.frame_camera)
    lateinit var frameCamera: FrameLayout

    @BindView(R.id.coordinator)
    lateinit var coordinator: CoordinatorLayout

    /**
     * Filled by Injector in onAttach; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissionPresenter: CameraPermissionPresenter

    lateinit var observer: CameraPermissionObserver

    lateinit var scanBarcodePresenter: MnpScanBarcodePresenter

    /**
     * Created in onCreateView, so any camera call before the view exists fails on this
     * uninitialized lateinit.
     */
    lateinit var scannerView: ScannerView

    companion object {

        /**
         * Each key written here must match the key its getter reads, including the doubled
         * "EXTRA_OTP_EXTRA_OTP_RESPONSE". idCard, postCodeData, packages and form may be null, and
         * their getters return nullable types. The other getters use !!, so a missing value throws
         * there rather than here.
         */
        fun newInstance(phoneNumber: String,
                        otp: String,
                        otpMnpResponse: OtpMnpResponseCollection,
                        idCard: IdCardInformationCollection?,
                        allowPackage: MnpAllowCollection,
                        postCodeData: PostcodeDataCollection?,
                        registerType: String,
                        packages: PackageSetCollection.Packages?,
                        isSmartCardData: String,
                        form: FormCollection?,
                        documentType: String
        ): MnpScanBarcodeFragment {
            val bundle = Bundle()
            val fragment = MnpScanBarcodeFragment()
            bundle.putString("EXTRA_PHONE_NUMBER", phoneNumber)
            bundle.putString("EXTRA_OTP", otp)
            bundle.putParcelable("EXTRA_OTP_EXTRA_OTP_RESPONSE", otpMnpResponse)
            bundle.putParcelable("EXTRA_CARD", idCard)
            bundle.putParcelable("EXTRA_MNP_ALLOW", allowPackage)
            bundle.putParcelable("EXTRA_POST_CODE", postCodeData)
            bundle.putString("EXTRA_REGISTER_TYPE", registerType)
            bundle.putParcelable("EXTRA_PACKAGES", packages)
            bundle.putString("EXTRA_SMART_CARD_DATA", isSmartCardData)
            bundle.putParcelable("EXTRA_FORM", form)
            bundle.putString("EXTRA_DOCUMENT_TYPE", documentType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getScreenName(): String {
        return "Mnp: Scan Barcode"
    }

    /**
     * ButterKnife.bind must run first, because setupScannerView adds the scanner to the bound
     * frameCamera.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_mnp_scan_barcode, container, false)
        ButterKnife.bind(this, view)
        setupCameraPermission()
        setupScannerView()

        return view
    }

    override fun onResume() {
        super.onResume()

        if (!PermissionUtils.hasCameraPermission()) {
            startCamera()
        }
    }


    private fun setupCameraPermission() {
        // The observer receives the injected permission presenter, this fragment and the host
        // activity. Adding it to the lifecycle lets it react to this fragment's lifecycle events.
        observer = CameraPermissionObserver(permissionPresenter, this, getMnpActivity())
        lifecycle.addObserver(observer)
    }


    override fun onPause() {
        super.onPause()

        if (!PermissionUtils.hasCameraPermission()) {
            stopCamera()
        }
    }

    override fun stopCamera() {
        scannerView.stopCamera()
    }

    private fun setupScannerView() {
        scannerView = ScannerView(context)
        frameCamera.addView(scannerView)
    }

    override fun startCamera() {
        // The result handler is registered only here, so decodes reach handleResult only after
        // startCamera has run.
        scannerView.startCamera()
        scannerView.setResultHandler(this)
    }

    /**
     * scanResult may be null, in which case a null text is passed into SimCardVerifyCollection.
     * The port type comes from the OTP response stored in the arguments.
     */
    override fun handleResult(scanResult: Result?, bytes: ByteArray?) {
        scanBarcodePresenter.verifyScanBarcode(SimCardVerifyCollection(getPhoneNumber(),
                scanResult?.text,
                getOtpMnpResponse().getPortType()))
    }

    override fun resetScan() {
        // Resume the camera preview after a short pause so the same code is not read again at once
        Handler().postDelayed({ scannerView.resumeCameraPreview(this) }, 1000)
    }

    /**
     * Unlike onPause, this stops the camera without any permission check.
     */
    override fun onStop() {
        scannerView.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        // Releases the presenter that onAttach attached, before the fragment itself is destroyed.
        scanBarcodePresenter.onDestroy()
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before attachView, because scanBarcodePresenter is a lateinit
        // field that inject fills.
        Injector.get(activity, MnpSubcomponent::class.java).inject(this)
        scanBarcodePresenter.attachView(this)
    }

    private fun getMnpActivity(): MnpActivity {
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // MnpActivity.
        return activity as MnpActivity
    }


    private fun getOtpMnpResponse(): OtpMnpResponseCollection {
        // Fails with a NullPointerException if the arguments bundle or this entry is absent.
        return arguments!!.getParcelable("EXTRA_OTP_EXTRA_OTP_RESPONSE")!!
    }

    private fun getIdCardInformation(): IdCardInformationCollection? {
        return arguments!!.getParcelable("EXTRA_CARD")
    }

    private fun getPostCodeData(): PostcodeDataCollection? {
        return arguments!!.getParcelable("EXTRA_POST_CODE")
    }

    private fun getRegisterType(): String {
        return arguments!!.getString("EXTRA_REGISTER_TYPE")!!
    }

    private fun getSmartCardData(): String {
        return arguments!!.getString("EXTRA_SMART_CARD_DATA")!!
    }
    private fun getForm(): FormCollection? {
        return arguments!!.getParcelable("EXTRA_FORM")
    }
    private fun getDocumentType(): String {
        return arguments!!.getString("EXTRA_DOCUMENT_TYPE")!!
    }
    private fun getAllowPackage(): MnpAllowCollection {
        return arguments!!.getParcelable("EXTRA_MNP_ALLOW")!!
    }

    private fun getPackages(): PackageSetCollection.Packages? {
        return arguments!!.getParcelable("EXTRA_PACKAGES")
    }

    private fun getOtp(): String {
        return arguments!!.getString("EXTRA_OTP")!!
    }

    private fun getPhoneNumber(): String {
        return arguments!!.getString("EXTRA_PHONE_NUMBER")!!
    }

    override fun showSimCardInfo(simCard: SimCardADMCollection) {
        // Exact, case-sensitive match. Only "POSTPAID" leads to the mailing screen; any other
        // value, such as "PREPAID" or "postpaid", goes to the summary.
        if (getRegisterType() == "POSTPAID") {
            navigateToMailing(simCard)
        } else {
            navigateToSummary(simCard)
        }
    }

    private fun navigateToMailing(simCard: SimCardADMCollection) {
        // Passes every argument this fragment received plus the verified simCard. Here the OTP
        // comes after the OTP response, which differs from the order in newInstance above.
        val fragment = MnpMailingFragment.newInstance(getPhoneNumber(),
                getOtpMnpResponse(),
                getOtp(),
                getIdCardInformation(),
                getAllowPackage(),
                getPostCodeData(),
                getPackages(),
                getRegisterType(),
                getSmartCardData(),
                getForm(),
                getDocumentType(),
                simCard)

        getMnpActivity().replaceFragment(fragment)
    }

    /**
     * Skips the mailing step, so a mailing address is built from the ID card data instead. The
     * last argument is passed as null.
     */
    private fun navigateToSummary(simCard: SimCardADMCollection) {
        getMnpActivity().apply {
            replaceFragment(MnpSummaryFragment.newInstance(getPhoneNumber(),
                    getOtpMnpResponse(),
                    getOtp(),
                    getIdCardInformation(),
                    getAllowPackage(),
                    getPostCodeData(),
                    getPackages(),
                    getRegisterType(),
                    buildMailingAddress(),
                    getSmartCardData(),
                    getForm(),
                    getDocumentType(),
                    simCard,
                    null))
        }
    }

    /**
     * Every getIdCardInformation call re-reads the bundle. With no ID card, the title code,
     * village, tambon and postcode all become empty strings through orEmpty. For example, an ID
     * card whose village is null yields "" in that position.
     */
    private fun buildMailingAddress(): MailingAddressCollection {
        return MailingAddressCollection(getIdCardInformation()?.getTitleCode().orEmpty(),
                getIdCardInformation()?.getVillage().orEmpty(),
                getIdCardInformation()?.getTambon().orEmpty(),
                getIdCardInformation()?.getPostcode().orEmpty(),
                "",
                getOtherType(),
                "",
                "",
                getCountryCode(),
                "",
                true)
    }

    /**
     * Fixed value placed in the sixth position of the address built above.
     */
    private fun getOtherType(): String {
        return "OTHER"
    }

    /**
     * Fixed value placed in the ninth position of the address built above.
     */
    private fun getCountryCode(): String {
        return "TH"
    }

    /**
     * Bound by ButterKnife to the mode switch view. It opens the smart SIM screen with the same
     * bundle data but no simCard, and here the form comes before the allowed package in the
     * argument order.
     */
    @OnClick(R.id.linear_tapToChangeMode)
    fun onSwitchModeToSmartSim() {
        getMnpActivity().replaceFragmentNoBackStack(MnpSimCardFragment.newInstance(
                getPhoneNumber(),
                getOtpMnpResponse(),
                getOtp(),
                getIdCardInformation(),
                getForm(),
                getAllowPackage(),
                getPostCodeData(),
                getRegisterType(),
                getPackages(),
                getSmartCardData(),
                getDocumentType()
        ))
    }
}
