/*
 * Screen that scans a SIM card barcode and sends the decoded text to the verify-SIM presenter. It
 * implements the view callbacks showPackageSelection, showPackageDetails, showError and
 * dismissLoading. Both success callbacks upload the scan images through the host registration
 * activity and swap in a package fragment carrying the same arguments. All inputs arrive as
 * parcelables in the bundle written by newInstance and are read again on every property access. A
 * separate LifecycleRegistry is moved to RESUMED in onResume and back to STARTED in onStop, and
 * the camera-permission observer registered in onViewCreated sees those states.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.permission.CameraPermissionObserver
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mixpanel.postpaid.PostpaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidComposeScanSimPackageData
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Request
import th.co.fensalia.android.dtacone.presenter.postpaid_registration.PostpaidVerifySimPresenter
import th.co.fensalia.android.dtacone.presenter.runtime_permission.CameraPermissionPresenter
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.packages.PostpaidDefaultPackageFragment
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import com.google.zxing.Result
import androidx.lifecycle.LifecycleRegistry

class PostpaidScanSimFragment : BaseFragment(), ScannerView.ResultHandler, SimActivationScanView,
    PostpaidVerifySimPresenter.PostpaidVerifySimView, MixpanelPostpaidPresenter.View {
    override fun getScreenName(): String =
            "Postpaid: Scan SIM"

    /**
     * Builds the upload list in order: idcard.jpg always, compare.jpg unless face comparison is
     * disabled, then the optional files. For example, with face comparison disabled and optional
     * files a and b where only b exists, it sends [idcard.jpg, b] with the SIM's subscriber and
     * SIM card numbers.
     */
    fun uploadScanFiles(data: PostpaidComposeScanSimPackageData) {
        val simCard = data.simCardResponse
        val files = arrayListOf("idcard.jpg")
        if(!postpaidConfig.faceCompare.isDisabled) {
            files.add("compare.jpg")
        }

        // only the configured images that exist on disk are uploaded
        val optionalImages = postpaidConfig.optionalImageFiles.filter {
            fileUtil.hasFile(it)
        }
        files.addAll(optionalImages)
        registrationActivity.uploadOptionalImages(files, simCard.subscriberNumber, simCard.simCardNumber)
    }

    override fun showPackageSelection(simCardResponseAndPackageData: PostpaidComposeScanSimPackageData) {
        uploadScanFiles(simCardResponseAndPackageData)

        val packageSelectionFragment = PostpaidDefaultPackageFragment.newInstance(postpaidConfig, idNumber, mixpanelData, faceAuthResponse, idCardInformationCollection, simCardResponseAndPackageData)
        registrationActivity.replaceFragmentWithTag(packageSelectionFragment as Fragment, null)

        // The number type depends on whether the SIM response carries a nice number, and is then
        // tracked with the Scan SIM event.
        mixpanelData.numberType =
            if (simCardResponseAndPackageData.simCardResponse.niceNumber == null) "Regular number" else "Nice number"
        mixPanelPresenter.trackEvent("Scan SIM", mixpanelData)
    }

    override fun showError(message: String) {
        ToastFactory().makeToast(registrationActivity, message).show()
    }

    override fun handleResult(result: Result?, rawBytes: ByteArray?) {
        // A null IMEI in the config is sent as an empty string; the contract and home flags pass
        // through from the config unchanged.
        presenter.verifySim(result?.text.toString(), postpaidConfig.imei.orEmpty(), postpaidConfig.withContract, postpaidConfig.withDtacAtHome)
    }

    override fun showPackageDetails(simCardResponseAndPackageData: PostpaidComposeScanSimPackageData) {
        uploadScanFiles(simCardResponseAndPackageData)

        // Takes the same arguments as the package selection path, but this path records no
        // tracking event.
        val packageFragment = PostpaidPackageSetFragment.newInstance(postpaidConfig, idNumber, mixpanelData, faceAuthResponse, idCardInformationCollection, simCardResponseAndPackageData)
        registrationActivity.replaceFragmentWithTag(packageFragment as Fragment, null)
    }

    override fun dismissLoading() {
        // resume scanning after a short pause
        Handler().postDelayed({ scannerView.resumeCameraPreview(this) }, 800)
    }

    override fun stopCamera() {
        scannerView.stopCamera()
    }

    override fun startCamera() {
        // Registers this fragment as the result handler before the camera starts.
        scannerView.setResultHandler(this)
        scannerView.startCamera()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must finish before attachView, since both presenters are lateinit fields that
        // inject fills.
        Injector
            .getComponent(activity, PostpaidFragmentComponent::class.java)
            .inject(this)

        presenter.attachView(this)
        mixPanelPresenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // scannerView is lateinit, so startCamera, stopCamera and dismissLoading would throw if
        // they were called before this creates it.
        initScannerView()
        observer = CameraPermissionObserver(cameraPermissionPresenter, this, registrationActivity)
        lifecycleRegistry.addObserver(observer)

        requireView().findViewById<DtacFontTextView>(ViewIds.titleText).text = getString(R.string.postpaid_scan_sim_name)
    }

    /**
     * Face and ID-card data are nullable because newInstance defaults them to null; the three
     * getters below use !! and throw if their key is missing.
     */
    val faceAuthResponse: FaceCompareResponse?
        get() = arguments!!.getParcelable("EXTRA_FACE_RESPONSE")

    val idCardInformationCollection: IdCardInformationCollection?
        get() = arguments!!.getParcelable("EXTRA_ID_CARD_DATA")

    val idNumber: PostpaidValidateIdCardV2Request
        get() = arguments!!.getParcelable<PostpaidValidateIdCardV2Request>("EXTRA_ID_NUMBER_DATA")!!

    val mixpanelData: PostpaidMixpanelData
        get() = arguments!!.getParcelable<PostpaidMixpanelData>("EXTRA_MIXPANEL_DATA")!!

    val postpaidConfig: PostpaidConfigResponse
        get() = arguments!!.getParcelable<PostpaidConfigResponse>("EXTRA_POSTPAID_CONFIG")!!

    fun initScannerView() {
        // Creates a new ScannerView on each call and adds it to the scanner container, so it needs
        // the view from onCreateView to exist already.
        scannerView = ScannerView(context)

        val frameLayout = requireView().findViewById<FrameLayout>(ViewIds.scannerContainer)
        frameLayout.addView(scannerView)
    }

    override fun onStop() {
        // The state is lowered before super.onStop, so observers on this registry see STARTED as
        // the fragment stops.
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED)
    }

    override fun onDestroy() {
        // Disposes the presenter that was attached in onAttach before the fragment's own teardown
        // runs.
        presenter.dispose()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_collection_scan, container, false)
    }

    val registrationActivity: PostpaidRegistrationActivity
        get() = activity as PostpaidRegistrationActivity

    companion object {
        fun newInstance(
            postpaidConfig: PostpaidConfigResponse,
            postpaidIdNumber: PostpaidValidateIdCardV2Request,
            mixpanelData: PostpaidMixpanelData,
            response: FaceCompareResponse? = null,
            collection: IdCardInformationCollection? = null
        ): PostpaidScanSimFragment {
            // The keys written here must match the ones the argument getters read; the face
            // response and ID-card collection may be stored as null.
            val fragment = PostpaidScanSimFragment()
            val bundle = Bundle()
            bundle.putParcelable("EXTRA_POSTPAID_CONFIG", postpaidConfig)
            bundle.putParcelable("EXTRA_MIXPANEL_DATA", mixpanelData)
            bundle.putParcelable("EXTRA_ID_NUMBER_DATA", postpaidIdNumber)
            bundle.putParcelable("EXTRA_FACE_RESPONSE", response)
            bundle.putParcelable("EXTRA_ID_CARD_DATA", collection)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject lateinit var cameraPermissionPresenter: CameraPermissionPresenter
    @Inject lateinit var presenter: PostpaidVerifySimPresenter
    @Inject lateinit var mixPanelPresenter: MixpanelPostpaidPresenter
    @Inject lateinit var fileUtil: DatabaseFiles

    lateinit var observer: CameraPermissionObserver
    lateinit var scannerView: ScannerView
    /**
     * Kept apart from the fragment's own lifecycle; it changes state only in onResume and onStop.
     */
    val lifecycleRegistry = LifecycleRegistry(this)
}
