/*
 * Runs the smart-card step of a postpaid registration screen. It starts the card reader on resume
 * and stops it on pause. A read card becomes a saved face image plus an ID-card verification
 * request. It also reacts to LiveData from the host activity's registration view model, where
 * SUCCESS results open dialogs or swap fragments through the host activity. Confirm dialogs target
 * this fragment with request codes 43 (device check result) and 2 (reread prompt), and onConfirm
 * and onCancel branch on these codes. Confirming code 2 launches CameraActivity with code 123, and
 * an OK result from it opens an image preview.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.smart_card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.zxy.tiny.Tiny

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceResponse
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.consent_x_sim.MrtrPostpaidConsentXSimFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.face_recognition.MrtrPostpaidFaceRecognitionFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan.MrtrPostpaidScanSimFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.smart_card.PostpaidSmartCardViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.BaseFragment
import unnamed.CardReaderPresenter
import unnamed.DatabaseFiles
import unnamed.DialogStrings
import unnamed.DialogUtils
import unnamed.ErrorDialog2
import unnamed.FaceRecognitionFragment
import unnamed.IdCardCameraFragment
import unnamed.Injector
import unnamed.MixpanelPostpaidPresenter
import unnamed.MrtrPostpaidRegistrationView
import unnamed.MrtrPostpaidSignatureFragment
import unnamed.PreviewImageFragment
import unnamed.ReaderState
import unnamed.SaveBitmapPresenter
import unnamed.makeGone
import unnamed.makeVisible

/**
 * Implements the callback interfaces of its injected presenters and of CustomDialogBoxConfirm, so
 * presenters and dialogs report back into this fragment once onAttach has attached it.
 */
class MrtrPostpaidSmartCardFragment : BaseFragment(),
    View.OnClickListener,
    CardReaderPresenter.CardReaderView,
    MixpanelPostpaidPresenter.MixpanelView,
    CustomDialogBoxConfirm.ConfirmListener<Void?>,
    DeleteBitmapPresenter.DeleteBitmapView,
    SaveBitmapPresenter.SaveListener {
    // The loading overlay of BaseFragment, which SaveBitmapPresenter's listener also declares.
    override fun showLoading() = super<BaseFragment>.showLoading()

    override fun hideLoading() = super<BaseFragment>.hideLoading()

    fun onTrackingComplete() {}
    fun showErrorMessage(message: String) {}

    /** The card's face photo is only kept on the device; nothing follows its save. */
    override fun onBitmapSaved() {}
    override fun getScreenName(): String = ""

    /**
     * Used only by file name: "compare.jpg" decides between plain replace and back-stack
     * navigation and whether the camera button shows, and "signature.jpg" is removed after
     * signature results.
     */
    @Inject
    lateinit var fileUtil: DatabaseFiles

    @Inject
    lateinit var cardReaderPresenter: CardReaderPresenter

    @Inject
    lateinit var mixpanelTrackerPresenter: MixpanelPostpaidPresenter

    @Inject
    lateinit var deleteBitmapPresenter: DeleteBitmapPresenter

    @Inject
    lateinit var mixpanelTrackerPresenterAlt: MixpanelPostpaidPresenter

    @Inject
    lateinit var saveBitmapPresenter: SaveBitmapPresenter

    /**
     * Assigned in setupViews, so showWarning must not run before onViewCreated has completed.
     */
    lateinit var tvWarningHelper: TextView
    /**
     * Activity-scoped, so other fragments of the same activity get the same instance; left
     * unassigned if activity is null when initViewModel runs.
     */
    lateinit var postpaidSmartCardViewModel: PostpaidSmartCardViewModel

    /**
     * Holds only the most recent error dialog; showErrorDialog replaces the reference each time,
     * and dismissLoadingDialog closes whichever one it points to.
     */
    var loadingDialog: ErrorDialog2? = null

    /**
     * Casts the host without a check, so any access while detached or hosted by another activity
     * throws; every view-model access below goes through here.
     */
    val registrationActivity: MrtrPostpaidRegistrationActivity
        get() = activity as MrtrPostpaidRegistrationActivity

    val registrationViewModel: MrtrPostpaidRegistrationViewModel
        get() = registrationActivity.viewModel

    /**
     * Observers are bound to viewLifecycleOwner, so they stop receiving updates once the
     * fragment's view is destroyed.
     */
    override fun onStart() {
        super.onStart()

        with(registrationViewModel) {
            // EventObserver hands each navigation event over once; the card input is reset before
            // every navigation, so the reader is back in FIRST_CODE and readable on return.
            getNavigationEvent()
                .observe(
                    viewLifecycleOwner,
                    EventObserver { navEvent: FragmentNavEvent ->

                        resetCardInput()

                        // The face-recognition screen replaces this one without a back-stack
                        // entry; every other target is pushed with the event's tag so back returns
                        // here.
                        if (navEvent.clazz == MrtrPostpaidFaceRecognitionFragment::class.java) {

                            registrationActivity.replaceFragment(
                                navEvent.createFragment()
                            )

                        } else {

                            registrationActivity.replaceFragmentWithBackStack(
                                navEvent.createFragment(),
                                navEvent.tag
                            )
                        }
                    }
                )

            getCheckDeviceResult()
                .observe(
                    viewLifecycleOwner
                ) { resource ->
                    handleCheckResponse(resource)
                }

            getSignatureCheckResult()
                .observe(
                    viewLifecycleOwner
                ) {

                    handleSignatureCheck(it)

                }

            getSignatureResult()
                .observe(
                    viewLifecycleOwner
                ) {

                    handleSignatureResult(it)

                }

            getCameraResult()
                .observe(
                    viewLifecycleOwner
                ) { resource ->

                    handleCameraResult(resource)

                }

            getStatus()
                .observe(
                    viewLifecycleOwner
                ) { status ->
                    handleStatusResource(status)
                }

        }
    }

    /**
     * getContentIfNotHandled yields content only on first delivery, so a re-emitted result after
     * rotation does not navigate twice.
     */
    private fun handleSignatureCheck(
        resource: Resource<*>?
    ) {

        resource?.let {

            it.getContentIfNotHandled()?.takeIf { resource ->
                resource.status == StatusResource.SUCCESS
            }?.let {

                // Clears a leftover signature image before the signature screen opens, so it
                // starts without the previous file.
                if (fileUtil.hasFile("signature.jpg")) {

                    fileUtil.deleteFile("signature.jpg")

                }

                navigateToCompare()

            }
        }
    }

    private fun handleStatusResource(
        status: StatusResource?
    ) {

        handleStatus(status)
    }

    /**
     * On a successful signature result the file is deleted without an existence check, then the
     * flow moves on to consent.
     */
    private fun handleSignatureResult(
        resource: Resource<*>?
    ) {

        resource?.let {

            it.getContentIfNotHandled()?.takeIf { response ->
                response.status == StatusResource.SUCCESS
            }?.let {

                fileUtil.deleteFile("signature.jpg")

                navigateToConsent()
            }
        }
    }

    /**
     * Both branches open the signature screen; if compare.jpg exists it replaces this one,
     * otherwise it is pushed so back returns to the card step.
     */
    fun navigateToCompare() {

        if (
            fileUtil.hasFile(
                "compare.jpg"
            )
        ) {

            registrationActivity.replaceFragment(

                MrtrPostpaidSignatureFragment
                    .newInstance()

            )

        } else {

            registrationActivity.replaceFragmentWithBackStack(

                MrtrPostpaidSignatureFragment
                    .newInstance(),

                null

            )
        }
    }

    fun navigateToConsent() {

        registrationActivity.replaceFragmentWithBackStack(

            MrtrPostpaidConsentXSimFragment
                .newInstance(),

            null
        )
    }

    /**
     * A successful camera result always leads to the reread prompt, whose answer comes back to
     * onConfirm or onCancel with code 2.
     */
    private fun handleCameraResult(resource: Resource<*>?) {
        resource?.let {
            it.getContentIfNotHandled()?.takeIf { response -> response.status == StatusResource.SUCCESS }?.let {
                showConfirmDialog(2)
            }
        }
    }

    private fun handleCheckResponse(resource: Resource<*>?) {
        resource?.let {
            it.getContentIfNotHandled()?.takeIf { response -> response.status == StatusResource.SUCCESS }?.let { response ->
                val header = (response.data as Check1IDXDeviceResponse?)?.title ?: ""
                val body = response.data?.message ?: ""
                showCheckResultDialog(header, body)
            }
        }
    }

    /**
     * Shows a non-cancelable dialog, so the user must press a button. The buttons route to
     * onConfirm or onCancel with code 43.
     */
    fun showCheckResultDialog(header: String, body: String) {

        CustomDialogBoxConfirm
            .CustomDialogBoxConfirmBuilder()
            .setHeaderLayout(R.layout.header_custom_dialog_box_confirm_red)
            .setTitleText(header)
            .setMessageText(body)
            .setNeutralButton(R.string.common_close)
            .setPositiveButton(R.string.common_confirm)
            .setNegativeButton(R.string.common_cancel)
            .setStrings(DialogStrings.getDefault())
            .setDetail(
                registrationViewModel.getDialogDetail()
            )
            .setCancelable(false)
            .build()
            .apply {
                // Code 43 is the key onConfirm uses to pick the device-check branch.
                setTargetFragment(
                    this@MrtrPostpaidSmartCardFragment,
                    43
                )
            }
            .show(
                fragmentManager ?: return,
                null
            )
    }

    /**
     * Stored bitmaps from the image list are deleted before the views are set up, so each visit
     * starts without earlier images; failures arrive in onDeleteError.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registrationViewModel.getImageList()?.let {
            deleteBitmapPresenter.deleteBitmaps(it)
        }

        initViewModel()
        setupViews()
    }

    fun setupViews() {
        tvWarningHelper = requireView().findViewById<DtacFontTextView>(R.id.tvWarning)

        // The camera button is hidden only when a compare image exists and the fragment was
        // created with a non-empty reread tag; newInstance() leaves the tag empty, so the button
        // shows.
        if (fileUtil.hasFile("compare.jpg") && !getRereadFlag().isNullOrEmpty()) {

            requireView().findViewById<FrameLayout>(R.id.btnOpenCamera)
                .makeGone()

        } else {

            requireView().findViewById<FrameLayout>(R.id.btnOpenCamera)
                .makeVisible()

        }

        // The listener is set even when the button is gone; it just cannot be clicked then.
        requireView().findViewById<FrameLayout>(R.id.btnOpenCamera)
            .setOnClickListener(this)

        requireView().findViewById<DtacFontButton>(R.id.btn_manual)
            .setOnClickListener(this)
    }

    /**
     * Both buttons open the ID-card camera screen as a replacement with no back-stack entry.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnOpenCamera, R.id.btn_manual -> {

                registrationActivity.replaceFragment(
                    IdCardCameraFragment.newInstance()
                )

            }
        }
    }

    /**
     * Injection must come before attachView, because the presenters are lateinit fields filled by
     * showSmartCardFragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        Injector.getComponent(
            activity,
            MrtrPostpaidRegistrationView::class.java
        ).showSmartCardFragment(this)

        cardReaderPresenter.attachView(this)
        mixpanelTrackerPresenter.attachView(this)
        deleteBitmapPresenter.attachView(this)
        saveBitmapPresenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(
            R.layout.fragment_mrtr_smart_card,
            container,
            false
        )
    }

    override fun onConfirm(requestCode: Int) {

        when (requestCode) {

            // Result dialog of the device check
            43 -> {

                // The checks run in priority order. A required cancel wins first. Read and check
                // both enabled comes next, then face recognition. Only if none applies is the
                // reread prompt shown.
                if (registrationViewModel.isCancelRequired()) {

                    registrationViewModel.cancelRegistration()

                } else if (
                    isCardReadEnabled() &&
                    isCardCheckEnabled()
                ) {

                    registrationViewModel.confirmCheck()

                } else if (
                    registrationViewModel.isFaceRecognitionEnabled()
                ) {

                    // Same condition as the camera button: compare.jpg present and a non-empty
                    // reread tag. getRereadFlag also rewrites the tag from the arguments before it
                    // is tested.
                    if (
                        fileUtil.hasFile("compare.jpg") &&
                        !getRereadFlag().isNullOrEmpty()
                    ) {

                        navigateToFaceRecognition()

                    } else {

                        navigateToCardStep()
                    }

                    // Clears the view model's tag after the face path is chosen; the next
                    // getRereadFlag call rewrites it from this fragment's arguments.
                    registrationViewModel.setRereadTag("")

                } else {

                    showConfirmDialog(
                        2
                    )
                }

            }

            // Reread confirmation: take a new photo with the camera
            2 -> {

                registrationViewModel.setReaderState(

                    ReaderState.FIRST_CODE

                )

                // Takes the last image name for the camera to write to. A null image list gives a
                // null extra, but an empty name list would make last() throw.
                val imageName = registrationViewModel.getImageList()?.let {
                    registrationActivity.getImageNames(it)
                }?.last()

                // Code 123 is matched in onActivityResult, where RESULT_OK moves on to the
                // preview.
                startActivityForResult(

                    Intent(
                        context,
                        CameraActivity::class.java
                    ).apply {

                        putExtra(
                            "EXTRA_IMAGE_NAME",
                            imageName
                        )
                    },

                    123

                )

            }
        }
    }

    /**
     * Every cancel resets the card input; only the reread prompt (code 2) branches further, and
     * cancelling the device-check dialog (43) just resets.
     */
    override fun onCancel(
        requestCode: Int,
        data: Void?
    ) {

        resetCardInput()

        when (requestCode) {

            2 -> {

                if (
                    registrationViewModel.isCancelRequired()
                ) {

                    registrationViewModel.cancelRegistration()

                } else {

                    // Declining the reread prompt, when no cancel is required, sends the user to
                    // SIM scanning with a back-stack entry.
                    navigateToScanSim()

                }
            }
        }
    }

    fun navigateToScanSim() {

        registrationActivity.replaceFragmentWithBackStack(

            MrtrPostpaidScanSimFragment
                .newInstance(),

            null
        )
    }

    /**
     * The face photo is handed to Tiny for compression with a callback, and verification is
     * requested right after; this method does not wait for face.jpg to be saved.
     */
    override fun onCardRead(
        cardInformation: IdCardInformationCollection
    ) {

        registrationViewModel.setReaderState(ReaderState.FIRST_CODE)

        cardInformation?.let {

            loadCardPhoto(it)

            registrationViewModel.idCardInformation = it

            registrationViewModel.verifyIdCard(

                it,

                it.idCard,

                "01",

                true
            )
        }
    }

    /**
     * Tiny turns the card's photo into a compressed bitmap and reports the outcome to
     * onFaceBitmapLoaded.
     */
    fun loadCardPhoto(
        cardInformation: IdCardInformationCollection
    ) {

        Tiny.getInstance()
            .source(cardInformation.photo)
            .asBitmap()
            .compress(this::onFaceBitmapLoaded)
    }

    override fun showWarning(messageId: Int) {
        tvWarningHelper.setText(messageId)
    }

    /**
     * Any loading indicator is dismissed first so it does not stay over the new error dialog.
     */
    override fun showErrorDialog(messageId: Int) {
        dismissLoading()

        loadingDialog =
            ErrorDialog2(
                context
            )

        loadingDialog?.setMessageRes(messageId)

        loadingDialog?.show()
    }

    /**
     * startReader here pairs with stopReader in onPause; a readCard call is then posted to the
     * current thread's Handler.
     */
    override fun onResume() {
        super.onResume()

        // Paired with stopReader() in onPause.
        cardReaderPresenter.startReader()

        Handler().postAtTime({
            restartCardReader()
        }, 500)
    }

    override fun onPause() {
        super.onPause()

        cardReaderPresenter.stopReader()
    }

    /**
     * Disposes the delete presenter before the base teardown.
     */
    override fun onDestroy() {

        deleteBitmapPresenter.dispose()

        super.onDestroy()
    }

    private fun onFaceBitmapLoaded(
        success: Boolean,
        bitmap: Bitmap?,
        error: Throwable?
    ) {

        // Failed or empty compressions are dropped silently; the error is not shown.
        if (!success || bitmap == null) return

        // A successful save ends in onBitmapSaved.
        saveBitmapPresenter.saveBitmap(

            BitmapCollection(
                "face.jpg",
                bitmap
            )
        )
    }

    fun isCardReadEnabled() =
        registrationViewModel.isCardReadEnabled()

    fun isCardCheckEnabled() =
        registrationViewModel.isCardCheckEnabled()

    private fun restartCardReader() {
        cardReaderPresenter.readCard()
    }

    fun navigateToFaceRecognition() {

        registrationActivity.replaceFragment(
            MrtrPostpaidFaceRecognitionFragment.newInstance()
        )
    }

    /**
     * Opens FaceRecognitionFragment with a back-stack entry, unlike navigateToFaceRecognition,
     * which replaces without one.
     */
    fun navigateToCardStep() {

        registrationActivity.replaceFragmentWithBackStack(
            FaceRecognitionFragment.newInstance(),
            null
        )
    }

    /**
     * Called before every navigation event and every dialog cancel, so the next card read starts
     * from FIRST_CODE with reading allowed.
     */
    fun resetCardInput() {
        registrationViewModel.setReaderState(ReaderState.FIRST_CODE)
        registrationViewModel.setCardReadable(true)
    }

    fun initViewModel() {

        activity?.let {

            postpaidSmartCardViewModel =
                ViewModelProviders.of(it)
                    .get(
                        PostpaidSmartCardViewModel::class.java
                    )
        }
    }

    /**
     * Only LOADING and DISMISS act; SUCCESS, other states and null are ignored here.
     */
    fun handleStatus(resource: StatusResource?) {
        when (resource) {
            StatusResource.LOADING -> showLoading()
            StatusResource.DISMISS -> hideLoading()
            else -> {}
        }
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * The message is always the reread warning; request code 2 is passed at every call site in
     * this class. No fragment manager means the dialog is never shown.
     */
    fun showConfirmDialog(requestCode: Int) {

        CustomDialogBoxConfirm
            .CustomDialogBoxConfirmBuilder()
            .setHeaderLayout(R.layout.header_custom_dialog_box_confirm)
            .setMessageRes(R.string.warning_reread_smart_card)
            .setPositiveButton(R.string.common_yes)
            .setNegativeButton(R.string.common_no)
            .setCancelable(false)
            .build()
            .apply {
                setTargetFragment(
                    this@MrtrPostpaidSmartCardFragment,
                    requestCode
                )
            }
            .show(
                fragmentManager ?: return,
                null
            )
    }

    /**
     * Closes any open error dialog before showing a generic alert about the failed bitmap
     * deletion.
     */
    override fun onDeleteError() {
        dismissLoadingDialog()
        DialogUtils.showMessage(context, getString(R.string.error_alert_title))
    }

    /**
     * Has a side effect: each call copies the argument into the view model first. For example,
     * newInstanceWithTag("x") yields "x", and newInstance() has null arguments, so "" is stored
     * and returned.
     */
    fun getRereadFlag(): String? {

        registrationViewModel.setRereadTag(
            arguments?.getString(
                "EXTRA_FACE_RECOGN_REREAD_SMART_CARD"
            ).orEmpty()
        )

        return registrationViewModel.getRereadTag()
    }

    /**
     * Only code 123 with RESULT_OK acts; cancelled camera results and other codes fall through
     * with no effect.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {

        when {

            123 == requestCode
                    && resultCode == Activity.RESULT_OK -> {

                registrationViewModel.setReaderState(
                    ReaderState.FIRST_CODE
                )

                // The preview gets this class's simple name as its argument and is pushed so back
                // returns here.
                registrationActivity.replaceFragmentWithBackStack(

                    PreviewImageFragment.newInstance(

                        "MrtrPostpaidSmartCardFragment"
                    ),

                    null
                )
            }
        }
    }

    /**
     * newInstance() leaves the reread tag empty; newInstanceWithTag stores it under the key
     * getRereadFlag reads.
     */
    companion object {

        fun newInstance() =
            MrtrPostpaidSmartCardFragment()

        fun newInstanceWithTag(
            tag: String
        ) = MrtrPostpaidSmartCardFragment().apply {

            arguments = Bundle().apply {

                putString(

                    "EXTRA_FACE_RECOGN_REREAD_SMART_CARD",

                    tag
                )
            }
        }
    }
}
