/*
 * Reads a national ID card through a smart card reader during the change-SIM flow and stores the
 * result in the view model of the hosting MrtrChangeSimActivity. onAttach binds the injected
 * presenters. onViewCreated reads the owner flag, binds an activity-scoped validation view model,
 * deletes earlier optional images, sets the reader's image name and starts reading. Each read goes
 * to onCardRead, which checks the card, stores it as owner, attorney or customer data, saves the
 * face photo and either validates the number remotely or proceeds. Success then flows through
 * proceedNext, which in the attorney flow first asks for the attorney's card and otherwise calls
 * navigateNext to leave the screen.
 */
package unnamed

import android.annotation.SuppressLint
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
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.zxy.tiny.Tiny
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.di.DependencyInjector
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import unnamed.SaveBitmapPresenter
import unnamed.CardReaderPresenter
import th.co.fensalia.android.dtacone.view.activity.PureCameraActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity
import unnamed.MrtrChangeSimView
import th.co.fensalia.android.dtacone.view.fragment.BaseFragment
import unnamed.DeviceSaleDialogFragment
import unnamed.ChangeSimPromptFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.MrtrChangeSimPreviewOptionalImageFragment
import unnamed.CustomerCameraFragment2
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.camera.MrtrChangeSimIdFormFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.qrCode.ESimChangeSIMInProgressFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim.MrtrChangeSimValidateViewModel
import unnamed.MrtrChangeSimValidateViewModelFactory
import unnamed.ConfirmDialog
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import unnamed.DialogUtils
import unnamed.ErrorDialog
import unnamed.ErrorDialog2
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.IdCardValidator

/**
 * Acts as the view for the card reader, save-bitmap and delete-bitmap presenters, and as listener
 * for both error dialog types and the confirm box.
 */
class MrtrChangeSimSmartCardFragment : BaseFragment(),
    CardReaderPresenter.CardReaderView, DeleteBitmapPresenter.DeleteBitmapView,
    SaveBitmapPresenter.SaveListener, ErrorDialog.ErrorDialogListener, ErrorDialog2.Listener,
    CustomDialogBoxConfirm.ConfirmListener<Void> {
    // The loading overlay of BaseFragment, which SaveBitmapPresenter's listener also declares.
    override fun showLoading() = super<BaseFragment>.showLoading()

    /**
     * handleStatus calls this and showLoading to mirror the validation view model's loading
     * status.
     */
    override fun hideLoading() = super<BaseFragment>.hideLoading()

    /**
     * These are lateinit and are used on the lines right after the component call in onAttach, so
     * they must be set by then.
     */
    @Inject
    lateinit var cardReaderPresenter: CardReaderPresenter
    @Inject
    lateinit var saveBitmapPresenter: SaveBitmapPresenter

    @Inject
    lateinit var deleteBitmapPresenter: DeleteBitmapPresenter
    @Inject
    lateinit var mrtrChangeSimValidateViewModelFactory: MrtrChangeSimValidateViewModelFactory
    /**
     * Obtained from the activity's provider, so it outlives this fragment's view, while its
     * observers are tied to viewLifecycleOwner.
     */
    private lateinit var mrtrChangeSimValidateViewModel: MrtrChangeSimValidateViewModel
    /**
     * Only the dialog created in showErrorDialog is kept here, and stop() dismisses only that one.
     */
    private var alertDialog: ErrorDialog2? = null
    private val changeSimActivity: MrtrChangeSimActivity
        get() = activity as MrtrChangeSimActivity
    /**
     * Set from arguments by readOwnerArgument. proceedNext clears it once the owner's card passes
     * in the attorney flow, so the next read is handled as the attorney's.
     */
    private var isOwner: Boolean = false
    /**
     * Updated by loadFaceImage to the last name it saved under; it starts as the ID card file
     * name.
     */
    private var imageName = "idcard.jpg"

    /**
     * Order matters: isOwner must be read before setupViews picks the image name, and the view
     * model must exist before a card read can call validateIdCard.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readOwnerArgument()
        setupViewModel()
        deleteOptionalImages()
        setupViews()
        startCardReader()
        changeSimActivity.mrtrChangeSimViewModel.setSmartCardReading(true)
    }

    /**
     * Handles only CAMERA_ID. It is also called directly when the user declines more photos, and
     * the next screen depends on whether the activity's view model reports a discount.
     */
    override fun onConfirm(id: Int, Data: Void?) {
        when (id) {
            CAMERA_ID -> {
                if (changeSimActivity.mrtrChangeSimViewModel.isHasDiscount()) {
                    changeSimActivity.replaceFragmentWithBackStack(ESimChangeSIMInProgressFragment.newInstance())
                } else {
                    changeSimActivity.replaceFragmentWithBackStack(ChangeSimPromptFragment.newInstance())
                }
            }
        }
    }

    /**
     * Compresses the card photo with Tiny and, from the compress callback, saves the bitmap under
     * the given name, for example FACE_FILE for the owner or customer and FACE_ATTORNEY_FILE for
     * the attorney.
     */
    private fun loadFaceImage(cardInformation: IdCardInformationCollection, imageName: String) {
        Tiny.getInstance().source(cardInformation.photo).asBitmap()
            .compress { isSuccess: Boolean, bitmap: Bitmap?, throwable: Throwable? ->
                val bitmapCollection = BitmapCollection(imageName, bitmap)
                this.imageName = imageName
                saveBitmapPresenter.saveBitmap(bitmapCollection)
            }

    }

    /**
     * Shown after the owner's card passes in the attorney flow. OK switches the reader's image
     * name to the attorney card file and restarts reading. Because proceedNext has already cleared
     * isOwner, the next onCardRead takes the attorney branch.
     */
    private fun showCardRequirements() {

        val dp = DeviceSaleDialogFragment.newInstance()
        dp.setOnOkListener(object : DeviceSaleDialogFragment.OnOkListener {
            override fun onOkClick() {
                this@MrtrChangeSimSmartCardFragment.hideKeyboard()
                cardReaderPresenter.setImageName("attorney_id_card.jpg")
                startCardReader()
            }
        })
        // Null when the fragment is no longer attached, and then the dialog is not shown.
        val fragmentManager = fragmentManager

        if (fragmentManager != null) {
            dp.show(fragmentManager, null)
        }

    }

    @SuppressLint("RestrictedApi")
    private fun setupViewModel() {
        // Keyed to the activity, so other fragments of the same activity get the same view model
        // instance.
        val viewModelProvider = ViewModelProviders.of(changeSimActivity, mrtrChangeSimValidateViewModelFactory)
        mrtrChangeSimValidateViewModel =
            viewModelProvider.get(MrtrChangeSimValidateViewModel::class.java)
        mrtrChangeSimValidateViewModel.validateSuccess.observe(viewLifecycleOwner, Observer { event ->
            event?.let {
                event.getContentIfNotHandled()?.let {
                    // On success in face-recognition mode, the customer card stored in the
                    // activity's view model is saved again as IDCARD_FILE before proceedNext runs.
                    // Outside that mode the flow goes straight to proceedNext.
                    if (it.status == StatusResource.SUCCESS) {
                        it.data?.let {
                            if (isFromFaceRecog()) {
                                changeSimActivity.mrtrChangeSimViewModel.idCardInformation?.let { information ->
                                    saveBitmapPresenter.saveIdCardImage(
                                        information,
                                        IDCARD_FILE
                                    )
                                }

                            }

                            proceedNext()
                        }
                    }
                }
            }
        })
        mrtrChangeSimValidateViewModel.validateError.observe(viewLifecycleOwner, Observer { event ->
            event?.let {
                event.getContentIfNotHandled()?.let {
                    if (it.status == StatusResource.ERROR) {
                        it.data?.let {
                            // Copies the error fields into an ErrorDialog with this fragment as
                            // listener. Optional fields are set only when present, and the dialog
                            // is shown even when setting a field throws.
                            val errorDialog = ErrorDialog(activity, this)
                            try {
                                errorDialog.setDescription(it.desc)
                                errorDialog.setCode(it.code)
                                if (it.responseDateTime != null) {
                                    errorDialog.setResponseDateTime(it.responseDateTime)
                                }
                                if (it.additionalInfo != null) {
                                    errorDialog.setAdditionalInfo(it.additionalInfo)
                                }
                                if (it.systemMessage != null) {
                                    errorDialog.setSystemMessage(it.systemMessage)
                                }
                            }catch (e : Exception){
                                val message = "ServerErrorException class cast error : " + e.message
                            }
                            errorDialog.show()

                        }
                    }
                }
            }
        })

        // Feeds the validation view model's loading status into handleStatus.
        mrtrChangeSimValidateViewModel.loadingStatus.observe(viewLifecycleOwner, Observer {
            handleStatus(it)
        })

    }

    // asks whether to take more photos before continuing
    private fun showTakePhotoDialog(id: Int) {

        // Positive opens the camera for an optional image. Negative continues through
        // onConfirm(CAMERA_ID), which is the same step the camera path skips to.
        val title = getString(R.string.prepaid_take_more_photo)
        val passportDialog = ConfirmDialog.newInstance(
            null, title,
            null, getString(R.string.log_in_camera), getString(R.string.camera_negative_btn), true
        )
        passportDialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onPositiveClick() {
                openCamera(CAMERA_ID)
            }

            override fun onNegativeClick() {
                onConfirm(CAMERA_ID, null)
            }
        })

        // Pending transactions are executed first so the dialog is added after any queued fragment
        // changes. Without a fragment manager nothing is shown.
        fragmentManager?.apply {
            executePendingTransactions()
            passportDialog.show(this, null)
        }
    }

    /**
     * Passes the first name from the activity's image list as the card type. With an empty or
     * absent list, cardName is null. onActivityResult reads the same extra key back from the
     * result intent.
     */
    fun openCamera(camera: Int) {
        if (camera == CAMERA_ID) {
            val cardName = changeSimActivity.getImageNames(changeSimActivity.mrtrChangeSimViewModel.updatePrepaidImage?.imageNames
                ?: listOf()).firstOrNull()
            val intent = Intent(requireContext(), PureCameraActivity::class.java)
            intent.putExtra(
                EXTRA_CARD_TYPE, cardName
            )
            startActivityForResult(intent, REQUEST_CAMERA)
        }
    }

    /**
     * startReader runs immediately and readCard is queued on a Handler bound to the calling
     * thread's looper.
     */
    private fun startCardReader() {
        cardReaderPresenter.startReader()
        Handler().postAtTime({
            cardReaderPresenter.readCard()
        }, 500)
    }

    /**
     * Only the attorney flow reading the owner passes isOwner to the form. Every other case uses
     * the plain create(). The form replaces this screen without a back stack entry.
     */
    private fun openIdFormFragment() {
        val mrtrChangeSimIdFormFragment = when {
            changeSimActivity.mrtrChangeSimViewModel.isAttorneyFlow() && isOwner -> {
                MrtrChangeSimIdFormFragment.create(
                    isOwner
                )
            }

            changeSimActivity.mrtrChangeSimViewModel.isAttorneyFlow() -> {
                MrtrChangeSimIdFormFragment.create()
            }

            else -> {

                MrtrChangeSimIdFormFragment.create()
            }
        }

        changeSimActivity.replaceFragmentNoBackStack(mrtrChangeSimIdFormFragment)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        // Only an OK result for REQUEST_CAMERA with a non-null intent is handled. The returned
        // card type is stored before the preview fragment is added.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK)
            intent?.also {
                val cardType = intent.getStringExtra(EXTRA_CARD_TYPE)
                changeSimActivity.mrtrChangeSimViewModel.setOptionalImageType(cardType)
                changeSimActivity.addFragment(
                    MrtrChangeSimPreviewOptionalImageFragment.newInstance()
                )
            }
    }

    /**
     * Reader callback. It closes the tracked error dialog and shows the reader-unavailable
     * message, or an empty string if the fragment is detached.
     */
    override fun stop() {
        dismissDialog()
        DialogUtils.showMessage(
            context, (activity?.getString(R.string.mrtr_change_sim_card_reader_unavailable))
                ?: ""
        )
    }

    /**
     * Presenters are bound here, before onViewCreated deletes images and starts the reader.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyInjector.getComponent(activity, MrtrChangeSimView::class.java).showSmartCard(this)
        cardReaderPresenter.attachView(this)
        saveBitmapPresenter.attachView(this)
        deleteBitmapPresenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mrtr_change_sim_smart_card, container, false)
    }

    /**
     * Always passes true. Results come back through validateSuccess, validateError and
     * loadingStatus.
     */
    private fun validateIdCard(idNumber: String) {
        mrtrChangeSimValidateViewModel.validate(idNumber, true)
    }

    override fun onDestroy() {
        deleteBitmapPresenter.dispose()
        super.onDestroy()
    }

    fun onCardReaderFinished() {
        startCardReader()
    }

    /**
     * Reading stops first so no further card arrives while this one is handled. A
     * ValidatedRuleException from IdCardValidator ends handling with an ErrorDialog2 that has this
     * fragment as listener.
     */
    override fun onCardRead(cardInformation: IdCardInformationCollection) {
        cardReaderPresenter.stopReader()
        try {
            IdCardValidator().validate(cardInformation, true, false, false)
            // Three cases: attorney flow reading the owner, attorney flow reading the attorney,
            // and the normal customer flow.
            if (changeSimActivity.mrtrChangeSimViewModel.isAttorneyFlow()) {
                if (isOwner) {
                    // owner
                    changeSimActivity.mrtrChangeSimViewModel.setCustomerIdNumber(cardInformation.idCard.trim())
                    changeSimActivity.mrtrChangeSimViewModel.setCustomerCardInformation(cardInformation)

                    if (isFromFaceRecog()) {
                        saveBitmapPresenter.saveIdCardImage(cardInformation, IDCARD_FILE)
                    }
                    // The owner's number is validated after the face photo save is issued. The
                    // success observer then calls proceedNext, which asks for the attorney's card.
                    loadFaceImage(cardInformation, FACE_FILE)
                    validateIdCard(cardInformation.idCard.trim())
                } else {
                    // attorney
                    changeSimActivity.mrtrChangeSimViewModel.setAttorneyIdNumber(cardInformation.idCard)
                    changeSimActivity.mrtrChangeSimViewModel.setAttorneyCardInformation(cardInformation)
                    // When ownerName equals customerIdNumber, the card is rejected with the
                    // attorney-is-owner message. The dialog gets a callback that calls
                    // startCardReader again, and return skips the image saves and proceedNext.
                    if (changeSimActivity.mrtrChangeSimViewModel.ownerName ==
                        changeSimActivity.mrtrChangeSimViewModel.customerIdNumber
                    ) {
                        val errorDialog = ErrorDialog2(context) { startCardReader() }
                        errorDialog.setSingleButton()
                        errorDialog.setMessageRes(R.string.mrtr_attorney_is_owner)
                        errorDialog.show()
                        return
                    }

                    if (isFromFaceRecog()) {
                        saveBitmapPresenter.saveIdCardImage(
                            cardInformation,
                            ATTORNEY_FILE
                        )
                    }
                    loadFaceImage(cardInformation, FACE_ATTORNEY_FILE)
                    // This branch calls no remote validation. It proceeds only when attorneyIdCard
                    // is set in the activity's view model.
                    if (changeSimActivity.mrtrChangeSimViewModel.attorneyIdCard != null) {
                        proceedNext()
                    }
                }
            } else {
                // The normal flow stores the customer card, saves the face photo and validates the
                // trimmed number, like the owner branch but without the face-recognition ID image
                // save.
                changeSimActivity.mrtrChangeSimViewModel.setCustomerIdNumber(cardInformation.idCard)
                changeSimActivity.mrtrChangeSimViewModel.setCustomerCardInformation(cardInformation)


                loadFaceImage(cardInformation, FACE_FILE)
                validateIdCard(cardInformation.idCard.trim())
            }
        } catch (ex: ValidatedRuleException) {
            dismissLoading()
            val errorDialog = ErrorDialog2(context, this)
            errorDialog.setMessageRes(ex.resId)
            errorDialog.show()
        }
    }

    /**
     * Example for the attorney flow: owner card read → validation succeeds → isOwner becomes false
     * → dialog → OK → second read takes the attorney branch → proceedNext → navigateNext.
     */
    private fun proceedNext() {
        if (changeSimActivity.mrtrChangeSimViewModel.isAttorneyFlow() && isOwner) {

            isOwner = false
            showCardRequirements()
        } else {
            navigateNext()
        }
    }

    /**
     * Writes the warning into the title view, and does nothing once the view is gone.
     */
    override fun showWarning(resId: Int) {
        view?.findViewById<DtacFontTextView>(R.id.tv_title)?.setText(resId)
    }

    /**
     * In face-recognition mode the target fragment receives RESULT_OK with no data, and this
     * screen is popped. Otherwise, if the customer camera is not required the user is asked about
     * extra photos, and if it is required the customer camera screen opens.
     */
    private fun navigateNext() {
        if (isFromFaceRecog()) {
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
            activity?.supportFragmentManager?.popBackStack()
        } else {
            if (!changeSimActivity.mrtrChangeSimViewModel.isCustomerCameraRequired()) {
                showTakePhotoDialog(CAMERA_ID)
            } else {
                changeSimActivity.replaceFragmentWithBackStack(CustomerCameraFragment2.newInstance())
            }
        }
    }

    override fun onBitmapSaved() {

    }

    /**
     * Only LOADING and DISMISS change the overlay. Every other status and null are ignored.
     */
    private fun handleStatus(resource: StatusResource?) {
        when (resource) {
            StatusResource.LOADING -> showLoading()
            StatusResource.DISMISS -> hideLoading()
            else -> {}
        }
    }

    fun onMessage(message: String) {

    }

    override fun onPause() {
        cardReaderPresenter.stopReader()
        super.onPause()
    }

    /**
     * Each call overrides the previous one: first the ID card name, then the attorney card name
     * when the attorney flow reads the attorney, then the temporary name in face-recognition mode,
     * which also hides manual input. For example, face recognition with isOwner false in the
     * attorney flow ends with idcardtemp.jpg.
     */
    private fun setupViews() {

        requireView().findViewById<DtacFontButton>(R.id.btn_manual_input).setOnClickListener { openIdFormFragment() }

        cardReaderPresenter.setImageName("idcard.jpg")
        if (changeSimActivity.mrtrChangeSimViewModel.isAttorneyFlow() && !isOwner) {
            cardReaderPresenter.setImageName("attorney_id_card.jpg")
        }
        if (isFromFaceRecog()) {
            requireView().findViewById<FrameLayout>(R.id.layout_manual_input).visibility = View.GONE
            cardReaderPresenter.setImageName("idcardtemp.jpg")
        }

    }

    /**
     * Passes the optional image names from the activity's view model, or an empty list when there
     * are none.
     */
    private fun deleteOptionalImages() {
        deleteBitmapPresenter.deleteBitmaps(changeSimActivity.mrtrChangeSimViewModel.updatePrepaidImage?.imageNames
            ?: listOf())
    }

    /**
     * With no arguments (newInstance) or a missing key, the result is false.
     */
    private fun readOwnerArgument() {
        isOwner = arguments?.getBoolean(
            EXTRA_IS_OWNER, false
        ) ?: false
    }

    /**
     * Read from arguments on every call. Only newFaceRecogInstance can set this flag.
     */
    private fun isFromFaceRecog(): Boolean =
        arguments?.getBoolean(EXTRA_IS_FROM_FACE_RECOG, false) ?: false


    private fun dismissDialog() {
        alertDialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The dialog is stored in alertDialog so a later stop() can dismiss it.
     */
    override fun showErrorDialog(resId: Int) {
        dismissLoading()
        alertDialog = ErrorDialog2(context)
        alertDialog?.setMessageRes(resId)
        alertDialog?.show()
    }

    override fun getScreenName(): String? {
        return SCREEN_NAME
    }

    companion object {
        private const val SCREEN_NAME = "Mrtr Change Sim : Smart card"
        /**
         * CAMERA_ID selects the confirm and camera path, while REQUEST_CAMERA tags the camera
         * activity result.
         */
        private const val CAMERA_ID = 55
        private const val REQUEST_CAMERA = 10

        private const val EXTRA_CARD_TYPE = "EXTRA_CARD_TYPE"
        private const val EXTRA_IS_OWNER = "EXTRA_IS_OWNER"
        private const val EXTRA_IS_FROM_FACE_RECOG = "EXTRA_IS_FROM_FACE_RECOG"

        /**
         * IDCARD_FILE and ATTORNEY_FILE equal the literal names that setupViews and
         * showCardRequirements give the reader.
         */
        private const val IDCARD_FILE = "idcard.jpg"
        private const val FACE_FILE = "face.jpg"
        private const val ATTORNEY_FILE = "attorney_id_card.jpg"
        private const val FACE_ATTORNEY_FILE = "attorney_face.jpg"

        fun newInstance() = MrtrChangeSimSmartCardFragment()

        /**
         * The factories differ only in arguments. newInstance sets none, so both flags read false.
         */
        fun newOwnerInstance(isOwner: Boolean): MrtrChangeSimSmartCardFragment {
            return MrtrChangeSimSmartCardFragment().apply {
                arguments = bundleOf(
                    EXTRA_IS_OWNER to isOwner
                )
            }
        }

        fun newFaceRecogInstance(isOwner: Boolean, isFromFaceRecog: Boolean) = MrtrChangeSimSmartCardFragment().apply {
            arguments = bundleOf(
                EXTRA_IS_OWNER to isOwner,
                EXTRA_IS_FROM_FACE_RECOG to isFromFaceRecog
            )

        }
    }

}
