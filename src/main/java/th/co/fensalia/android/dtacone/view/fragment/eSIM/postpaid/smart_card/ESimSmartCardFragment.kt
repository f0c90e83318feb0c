/*
 * Drives the postpaid eSIM smart-card step: it reads an ID card through CardReaderPresenter, saves
 * the card photo, and hands the card data to the activity-scoped ESimPostpaidViewModel for
 * validation. It then moves to the next screen in response to LiveData events from that ViewModel
 * and from ESimPostpaidPackagesViewModel. Confirm dialogs report back through request codes: 2 for
 * the take-more-photos prompt, 43 for the validation result dialog and 123 for the camera
 * activity. onCreate must build both ViewModels before onViewCreated and onStart read them, and
 * onResume/onPause start and stop the reader around a delayed read.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.smart_card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.zxy.tiny.Tiny

import javax.inject.Inject

import kotlinx.android.synthetic.main.esim_postpaid_smart_card.*

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.consentXSim.ESimPostpaidConsentXSimFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.facerecog.ESimFaceRecognitionFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.imei.ESimPostpaidScanIMEIFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.multiple_photo.ESimOptionalImageFragment
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidPackagesViewModel
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm

import unnamed.BaseFragment
import unnamed.CardReaderPresenter
import unnamed.DialogStrings
import unnamed.DependencyInjector
import unnamed.ESimCustomerCameraFragment
import unnamed.ESimNavigator
import unnamed.ESimPostpaidPackagesViewModelFactory
import unnamed.ESimPostpaidViewModelFactory
import unnamed.ErrorDialog
import unnamed.ErrorDialog2
import unnamed.FileUtil
import unnamed.PdfSignatureFragment
import unnamed.PostpaidRegisterFormFragment
import unnamed.SaveBitmapPresenter
import unnamed.DialogUtils
import unnamed.gone
import unnamed.visible

/**
 * Hosts the card reader, bitmap save/delete and confirm-dialog callbacks in one screen, so
 * presenters and dialogs all call back into this fragment rather than into separate listeners.
 */
class ESimSmartCardFragment : BaseFragment(), View.OnClickListener, CardReaderPresenter.CardReaderView,
    CustomDialogBoxConfirm.ConfirmListener<Void>, DeleteBitmapPresenter.DeleteBitmapView,
    SaveBitmapPresenter.SaveListener {

    @Inject
    lateinit var fileUtil: FileUtil

    @Inject
    lateinit var cardReaderPresenter: CardReaderPresenter

    @Inject
    lateinit var deleteBitmapPresenter: DeleteBitmapPresenter

    @Inject
    lateinit var saveBitmapPresenter: SaveBitmapPresenter

    @Inject
    lateinit var eSimViewModelFactory: ESimPostpaidViewModelFactory
    /**
     * Obtained in onCreate from the activity, so the same instance is shared with the other eSIM
     * fragments of that activity; it stays uninitialized if the activity is null at that point.
     */
    private lateinit var eSimPostpaidViewModel: ESimPostpaidViewModel

    @Inject
    lateinit var eSimPostpaidPackagesViewModelFactory: ESimPostpaidPackagesViewModelFactory
    private lateinit var eSimPostpaidPackagesViewModel: ESimPostpaidPackagesViewModel

    /**
     * Assigned in setupViews; showWarning throws if a presenter calls it before the view has been
     * created.
     */
    lateinit var tvWarningHelper: TextView

    companion object {
        fun newInstance(): ESimSmartCardFragment = ESimSmartCardFragment()

        /**
         * The tag is stored under the same key that resolveFaceImageName reads, so a screen
         * reopened this way carries a face image name into the ViewModel.
         */
        fun newInstance(tag: String): ESimSmartCardFragment {
            return ESimSmartCardFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_FACE_RECOGN_REREAD_SMART_CARD", tag)
                }
            }
        }
    }

    private var loadingDialog: ErrorDialog2? = null

    /**
     * Remembers which view lifecycle already has observers attached, so a second onStart on the
     * same view does not register every observer again.
     */
    private var observedOwner: LifecycleOwner? = null

    /**
     * Kept so onPause can cancel a card read still pending from onResume.
     */
    private var readHandler: Handler? = null

    /**
     * Uses the fully qualified class name as the screen name.
     */
    override fun getScreenName(): String = ESimSmartCardFragment::class.java.name

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This call must come first because the lateinit presenters used on the next lines throw
        // if they have not been filled in yet.
        DependencyInjector.component(activity, ESimNavigator::class.java).showSmartCard(this)
        cardReaderPresenter.attachView(this)
        deleteBitmapPresenter.attachView(this)
        saveBitmapPresenter.attachView(this)
    }

    override fun onStart() {
        super.onStart()
        // A recreated view has a new viewLifecycleOwner, so observers are attached once per view;
        // LiveData removes them itself when that view is destroyed.
        if (observedOwner === viewLifecycleOwner) return
        observedOwner = viewLifecycleOwner
        with(eSimPostpaidViewModel) {
            // Every navigation event first marks the flow as coming from the smart card; face
            // recognition replaces this screen without a back-stack entry, while any other target
            // is pushed with its tag.
            navigateNextData.observe(viewLifecycleOwner, EventObserver {
                setFromSmartCardFlag()
                if (it.clazz == ESimFaceRecognitionFragment::class.java) {
                    eSimActivity.replaceFragment(it.createFragment())
                } else {
                    eSimActivity.replaceFragmentWithBackStack(it.createFragment(), it.tag)
                }
            })
            signatureResultLiveData.observe(viewLifecycleOwner) {
                val nested = it?.nested
                if (nested != null && nested.status == StatusResource.SUCCESS) {
                    // The signature file is removed only when it exists, then the flow moves on to
                    // the signature PDF screen.
                    if (fileUtil.hasFile("signature.jpg")) {
                        fileUtil.deleteFile("signature.jpg")
                    }
                    navigateToCompare()
                }
            }
            cutSimStockLiveData.observe(viewLifecycleOwner) {
                val nested = it?.nested
                if (nested != null && nested.status == StatusResource.SUCCESS) {
                    // Unlike the signature branch, this deletes the file without checking first.
                    fileUtil.deleteFile("signature.jpg")
                    showConsentXSim()
                }
            }
            check1IDXDeviceLiveData.observe(viewLifecycleOwner) {
                val nested = it?.nested
                if (nested != null && nested.status == StatusResource.SUCCESS) {
                    val data = nested.data
                    // Missing response data falls back to an empty title and message, so the
                    // dialog still appears; its answer returns with request code 43.
                    showResultDialog(
                        title = data?.title ?: "",
                        message = data?.message ?: ""
                    )
                }
            }
            showTakeMorePhotoLiveData.observe(viewLifecycleOwner) {
                val nested = it?.nested
                if (nested != null && nested.status == StatusResource.SUCCESS) {
                    showConfirmDialog(2)
                }
            }
            // Both ViewModels feed their status into handleStatus, so a non-loading status from
            // one hides the progress shown for the other.
            statusLiveData.observe(viewLifecycleOwner) { status ->
                handleStatus(status)
            }
        }

        with(eSimPostpaidPackagesViewModel) {
            packageLiveData.observe(viewLifecycleOwner, EventObserver {
                eSimActivity.replaceFragmentWithBackStack(it.createFragment(), it.tag)
            })
            errorLiveData.observe(viewLifecycleOwner) {
                val nested = it?.nested
                if (nested != null && nested.status == StatusResource.SUCCESS) {
                    // Only a successful wrapper carrying a non-null error opens the error dialog.
                    nested.data?.let { error ->
                        showError(error)
                    }
                }
            }
            statusLiveData.observe(viewLifecycleOwner) {
                handleStatus(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any images already uploaded in this flow are deleted each time the view is created;
        // nothing is deleted when the ViewModel returns null.
        eSimPostpaidViewModel.getUploadedImageNames()?.let { deleteBitmapPresenter.deleteBitmaps(it) }
        setupViews()
    }

    private fun setupViews() {
        tvWarningHelper = tvWarning

        // resolveFaceImageName also writes the bundle value into the ViewModel; the camera button
        // is hidden only when compare.jpg exists and a face image name is set, for example after a
        // reread started by face recognition.
        if (fileUtil.hasFile("compare.jpg")) {
            if (!resolveFaceImageName().isNullOrEmpty()) {
                btnOpenCamera.gone()
            } else {
                btnOpenCamera.visible()
            }
        } else {
            btnOpenCamera.visible()
        }

        // Both buttons share one click handler, which opens the same register form.
        btnOpenCamera.setOnClickListener(this)
        BtnContinue.setOnClickListener(this)
    }

    private fun setFromSmartCardFlag() {
        eSimPostpaidViewModel.setFromSmartCard(true)
    }

    private fun isSharingConsentRequired(): Boolean {
        return eSimPostpaidViewModel.isSharingConsentRequired()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Replaces this screen without a back-stack entry, so going back does not return to
            // the reader.
            R.id.btnOpenCamera, R.id.BtnContinue -> {
                eSimActivity.replaceFragment(PostpaidRegisterFormFragment.newInstance())
            }
        }
    }

    private fun isMultipleSimFlow() : Boolean {
        return eSimPostpaidViewModel.isMultipleSimFlow()
    }

    /**
     * The multiple-SIM flow goes to IMEI scanning; otherwise the barcode response, when present,
     * is handed to the packages ViewModel, and this method does not navigate by itself.
     */
    private fun navigateNext() {
        if (eSimPostpaidViewModel.isMultipleSimFlow()) {
            eSimActivity.replaceFragmentWithBackStack(ESimPostpaidScanIMEIFragment.newInstance(), null)
        } else {
            eSimPostpaidViewModel.getSimBarcodeResponse()?.let {
                eSimPostpaidPackagesViewModel.setSimBarcodeResponse(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The reader is started before the read is posted, and the read waits 500 ms; a new
        // Handler on the main thread replaces the previous reference each resume.
        cardReaderPresenter.startReader()
        val handler = Handler().also { readHandler = it }
        handler.postDelayed({ cardReaderPresenter.readCard() }, 500)
    }

    override fun onPause() {
        super.onPause()
        // Pending reads are cancelled before the reader is stopped, so a delayed readCard cannot
        // run after stopReader.
        readHandler?.removeCallbacksAndMessages(null)
        cardReaderPresenter.stopReader()
    }

    override fun onCardRead(cardInformation: IdCardInformationCollection) {
        if (cardInformation != null) {
            // Photo compression is started before the card data is stored and validated; the ID
            // number is then validated with the fixed arguments shown.
            onPhotoRead(cardInformation)
            eSimPostpaidViewModel.setIdCardInformation(cardInformation)
            val idCardNumber = cardInformation.idCard
            eSimPostpaidViewModel.validateIdCardNumber(idCardNumber, "01", true)
        }
    }

    private fun onPhotoRead(cardInformation: IdCardInformationCollection) {
        // Compression runs asynchronously. The result is saved as face.jpg when the callback
        // reports success with a bitmap.
        Tiny.getInstance().source(cardInformation.photo).asBitmap().compress { isSuccess: Boolean, bitmap: Bitmap?, t: Throwable? ->
            if (isSuccess && bitmap != null) {
                // When compression fails or yields no bitmap, nothing is saved and the throwable
                // is not reported.
                with(BitmapCollection("face.jpg", bitmap)) {
                    saveBitmapPresenter.saveBitmap(this)
                }
            }
        }
    }

    /**
     * Request code 2 comes from the take-more-photos prompt and 43 from the validation result
     * dialog; any other code is ignored.
     */
    override fun onCancel(requestCode: Int) {
        when(requestCode) {
            2 -> {
                // imageName is null when the ViewModel has no uploaded names or the activity maps
                // them to an empty list, and the extra is then put as null; the camera result
                // returns with code 123.
                val imageName = eSimPostpaidViewModel.getUploadedImageNames()?.let {
                    eSimActivity.getImageNames(it).firstOrNull()
                }

                startActivityForResult(
                    Intent(context, CameraActivity::class.java).apply {
                        putExtra("EXTRA_IMAGE_NAME", imageName)
                    },
                    123
                )
            }
            43 -> {
                // Checked in order: the true-ID consent template, then the blacklist check when
                // consent sharing and multiple SIMs both apply, then the ID-card face scan, and
                // finally the take-more-photos prompt.
                if (eSimPostpaidViewModel.isTrueIdRequired()) {
                    eSimPostpaidViewModel.callGetConsentXSimTemplateApi()
                } else if (isSharingConsentRequired() && isMultipleSimFlow()) {
                    eSimPostpaidViewModel.callCheckExternalBlacklistFlagApi()
                } else if (eSimPostpaidViewModel.hasIdCardFaceScan()) {
                    // Face recognition runs only when a compare image exists and a face image name
                    // resolves; otherwise the customer is sent to retake the photo. Either way the
                    // stored name is cleared afterward.
                    if (fileUtil.hasFile("compare.jpg") && !resolveFaceImageName().isNullOrEmpty()) {
                        navigateToFaceRecognition()
                    } else {
                        navigateToRetake()
                    }

                    eSimPostpaidViewModel.setFaceImageName("")
                } else {
                    showConfirmDialog(2)
                }
            }
        }
    }

    /**
     * Writes the bundle value into the ViewModel, using an empty string when the argument is
     * missing, and returns the ViewModel's value after that write, so every call overwrites
     * whatever name was stored before.
     */
    private fun resolveFaceImageName() : String? {
        val faceImageNameFromBundle = arguments?.getString("EXTRA_FACE_RECOGN_REREAD_SMART_CARD") ?: ""
        eSimPostpaidViewModel.setFaceImageName(faceImageNameFromBundle)
        return eSimPostpaidViewModel.getFaceImageName()
    }

    override fun onCardReaderError() {
        // Closes any loading dialog before showing the generic failure message.
        dismissLoading()
        DialogUtils.showMessage(context, getString(R.string.failed))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Both ViewModels are scoped to the host activity, so state such as uploaded image
            // names and the face image name is kept across screens.
            eSimPostpaidViewModel = ViewModelProviders.of(it, eSimViewModelFactory).get(ESimPostpaidViewModel::class.java)
            eSimPostpaidPackagesViewModel = ViewModelProvider(it, eSimPostpaidPackagesViewModelFactory).get(ESimPostpaidPackagesViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.esim_postpaid_smart_card, container, false)
    }

    override fun onDestroy() {
        // The delete presenter is disposed before super.onDestroy.
        deleteBitmapPresenter.dispose()
        super.onDestroy()
    }

    /**
     * Only LOADING shows progress; DISMISS, any other status and null all hide it.
     */
    fun handleStatus(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> showProgress()
            StatusResource.DISMISS -> hideProgress()
            else -> hideProgress()
        }
    }

    override fun dismissLoading() {
        // Closes the dialog but keeps the reference, so calling it again simply dismisses the same
        // dialog again.
        loadingDialog?.dismiss()
    }

    private fun showError(error: ErrorCollection) {
        ErrorDialog(activity, null).apply {
            try {
                setDesc(error.desc)
                setCode(error.code)

                // Optional fields are set only when present, and any exception thrown by the
                // setters is caught so the dialog is still shown.
                if(error.responseDateTime != null) {
                    setResponseDateTime(error.responseDateTime)
                }

                if(error.additionalInfo != null) {
                    setAdditionalInfo(error.additionalInfo)
                }

                if(error.systemMessage != null) {
                    setSystemMessage(error.systemMessage)
                }
            } catch (ex: Exception) {
                val errorMessage = "ServerErrorException class cast error : ${ex.message}"
            }
        }.show()
    }

    override fun showLoading(textRes: Int) {
        // Hides the base loading view and any previous dialog first, so only one loading indicator
        // is visible at a time.
        hideLoading()
        dismissLoading()
        loadingDialog = ErrorDialog2(context).apply {
            setMessage(getString(textRes))
            show()
        }
    }

    override fun showMessage(message: String) {
    }

    override fun onBitmapDeleted() {
    }

    override fun showWarning(textRes: Int) {
        tvWarningHelper.setText(textRes)
    }

    /**
     * Only request code 2 leads anywhere: the consent template API when true ID is required,
     * otherwise navigateNext; code 43 does nothing here beyond setting the smart-card flag.
     */
    override fun onDialogResult(requestCode: Int, data: Void?) {
        setFromSmartCardFlag()
        if (requestCode == 2) {
            if (eSimPostpaidViewModel.isTrueIdRequired()) {
                eSimPostpaidViewModel.callGetConsentXSimTemplateApi()
            } else {
                navigateNext()
            }
        }
    }

    private fun showConfirmDialog(requestCode: Int) {
        val confirmDialog = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setIcon(2131558523)
            .setImage(R.string.n_more_photos)
            .setPositiveText(R.string.take_more_photo)
            .setNegativeText(R.string.nocancel)
            .setCancelable(false)
            .build()

        // The target fragment and request code route the dialog's answer back to onDialogResult or
        // onCancel with that code.
        confirmDialog.setTargetFragment(this, requestCode)
        fragmentManager?.let { confirmDialog.show(it, null) }
    }

    private fun showResultDialog(title: String, message: String) {
        val confirmDialog = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setIcon(2131558560)
            .setTitle(title)
            .setMessage(message)
            .setButtonText(R.string.ok)
            .setPositiveText(2131886326)
            .setNegativeText(R.string.cancel)
            .setClose(DialogStrings.closeValue())
            .setReference(eSimPostpaidViewModel.getCustomerRefNumber())
            .setCancelable(false)
            .build()

        // Fixed code 43 makes onCancel run the consent, blacklist or face-scan branch.
        confirmDialog.setTargetFragment(this, 43)
        fragmentManager?.let { confirmDialog.show(it, null) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful camera return opens the optional-image screen; a cancelled camera
        // leaves the user on this screen.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            eSimActivity.replaceFragmentWithBackStack(ESimOptionalImageFragment.newInstance(""), null)
        }
    }

    fun navigateToCompare() {
        // Both branches open the signature PDF screen; when a compare image exists this screen is
        // replaced without a back-stack entry, otherwise it is kept on the back stack.
        if (fileUtil.hasFile("compare.jpg")) {
            eSimActivity.replaceFragment(PdfSignatureFragment.newInstance())
        } else {
            eSimActivity.replaceFragmentWithBackStack(PdfSignatureFragment.newInstance(), null)
        }
    }

    fun showConsentXSim() {
        eSimActivity.replaceFragmentWithBackStack(ESimPostpaidConsentXSimFragment.getInstance(), null)
    }
    fun navigateToFaceRecognition() {
        eSimActivity.replaceFragment(ESimFaceRecognitionFragment.newInstance())
    }
    fun navigateToRetake() {
        eSimActivity.replaceFragmentWithBackStack(ESimCustomerCameraFragment.newInstance(), null)
    }
    /**
     * Cast on every access, so it throws when the fragment is detached or hosted by a different
     * activity.
     */
    private val eSimActivity: ESimActivity
        get() = activity as ESimActivity

    // BaseFragment's loading view and SaveBitmapPresenter.SaveListener both bring showLoading and
    // hideLoading; the screen uses BaseFragment's.
    override fun showLoading() = super<BaseFragment>.showLoading()

    override fun hideLoading() = super<BaseFragment>.hideLoading()
}
