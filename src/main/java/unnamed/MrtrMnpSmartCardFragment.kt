/*
 * Drives the smart-card step. onAttach injects and attaches the presenters, then onViewCreated
 * wires the view-model observers, starts the card reader and schedules a read. A valid card is
 * stored in the shared MrtrMnpViewModel, its photo saved as face.jpg, and getPostCodeInfo
 * requested. A successful blackListResultLiveData result opens a confirm dialog (request 2), which
 * launches CameraActivity (request 123), and RESULT_OK from it moves on to
 * MrtrMnpOptionalImageFragment. Rule failures offer a retry, while server errors show an
 * ErrorDialog with the returned details.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zxy.tiny.Tiny
import androidx.lifecycle.ViewModelProviders

import kotlinx.android.synthetic.main.fragment_mnp_smart_card.*

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_mnp.MrtrMnpActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.form.MrtrMnpIdFormFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_mnp.MrtrMnpValidateViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_mnp.MrtrMnpViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm

class MrtrMnpSmartCardFragment : BaseFragment(), CardReaderPresenter.CardReaderView, DeleteBitmapPresenter.DeleteBitmapView,
    SaveBitmapPresenter.SaveListener,
    ErrorDialog.ErrorDialogListener,
    ErrorDialog2.Listener, CustomDialogBoxConfirm.ConfirmListener<Void> {


    /**
     * All three presenters are filled in by the injector in onAttach, so touching them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var cardReaderPresenter: CardReaderPresenter
    lateinit var saveBitmapPresenter: SaveBitmapPresenter
    lateinit var deleteBitmapPresenter: DeleteBitmapPresenter

    /**
     * Also injected in onAttach. setupViewModel uses it to obtain a validate view model scoped to
     * the host activity, not to this fragment.
     */
    lateinit var mrtrMnpValidateViewModelFactory: MrtrMnpValidateViewModelFactory

    var messageDialog: ErrorDialog2? = null
    lateinit var mrtrMnpValidateViewModel: MrtrMnpValidateViewModel

    /**
     * The cast throws when the fragment is detached or hosted by a different activity.
     */
    val mnpActivity : MrtrMnpActivity
        get() = activity as MrtrMnpActivity

    val mrtrMnpViewModel : MrtrMnpViewModel
        get() = mnpActivity.mrtrMnpViewModel

    companion object {
        fun newInstance(): MrtrMnpSmartCardFragment {
            val bundle = Bundle()
            val fragment = MrtrMnpSmartCardFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Wraps the compressor's bitmap, which may be null, with imageName and passes it to
     * saveBitmapPresenter.
     */
    private fun onFaceImageLoaded(
        imageName: String,
        result: Boolean,
        bitmap: Bitmap?,
        exception: Throwable?
    ) {
        val collection = BitmapCollection(imageName, bitmap)
        saveBitmapPresenter.saveBitmap(collection)
    }

    /**
     * Tiny decodes and compresses the card photo, and its callback forwards the outcome to
     * onFaceImageLoaded with imageName.
     */
    fun loadFaceImage(cardInformation: IdCardInformationCollection, imageName: String) {
        Tiny.getInstance()
            .source(cardInformation.photo)
            .asBitmap()
            .compress { isSuccess, bitmap, t ->
                onFaceImageLoaded(imageName, isSuccess, bitmap, t)
            }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they go away with the view and are added
     * afresh on the next onViewCreated without duplicates. Because the view model outlives the
     * view, new observers get any value it already holds.
     */
    fun setupViewModel() {
        val viewModelFactory = ViewModelProviders.of(mnpActivity, mrtrMnpValidateViewModelFactory)
        mrtrMnpValidateViewModel =
            viewModelFactory.get(MrtrMnpValidateViewModel::class.java).also {
                it.blackListResultLiveData.observe(this.viewLifecycleOwner) { resource ->
                    onValidationSuccess(resource)
                }
                it.errorCollectionResultLiveData.observe(this.viewLifecycleOwner) {
                    showServerErrorDialog(it)
                }
                it.statusLiveData.observe(this.viewLifecycleOwner) {
                    handleStatus(it)
                }
            }
    }

    /**
     * setupViewModel runs before prepareScan so the observers exist before a read can trigger
     * validation, and setupButtons needs the view inflated by onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        setupButtons()
        prepareScan()
        mnpActivity.mrtrMnpViewModel.setNewCustomerFlag(true)
    }

    fun showConfirmDialog() {
        CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setLayout(R.layout.dialog_confirm_retry)
            .setTitle(R.string.title_smart_card_menu)
            .setPositiveButton(R.string.button_comfirm)
            .setNegativeButton(R.string.button_cancel)
            .setCancelable(false)
            .build()
            .apply {
                // Request code 2 is the value onConfirm checks before opening the camera. With no
                // fragmentManager, the dialog is built but never shown.
                this.setTargetFragment(this@MrtrMnpSmartCardFragment, 2)
                this@MrtrMnpSmartCardFragment.fragmentManager?.let {
                    showDialog(it, null)
                }
            }
    }

    /**
     * The reader is started first, and readCard is posted to a Handler on the current thread's
     * looper, so the read runs from the message queue rather than inline.
     */
    fun prepareScan() {
        cardReaderPresenter.startReader()
        val fragment = this
        Handler().postAtTime({ fragment.cardReaderPresenter.readCard() }, 500)
    }

    fun openIdForm() {
        mnpActivity.replaceFragmentWithBackStack(MrtrMnpIdFormFragment.newInstance(), null)
    }

    /**
     * Only request 2 is handled. The image name is the first entry of getImageNames for
     * uploadFiles, so a null uploadFiles or an empty list sends a null extra. Request 123 routes
     * the result to onActivityResult.
     */
    override fun onConfirm(requestCode: Int) {
        when(requestCode) {
            2 -> {
                val cropRectText = mrtrMnpViewModel.uploadFiles?.let(
                    mnpActivity::getImageNames
                )?.firstOrNull()
                val intent = Intent(requireContext(), CameraActivity::class.java)
                intent.putExtra("EXTRA_IMAGE_NAME", cropRectText)
                startActivityForResult(intent, 123)
            }
        }
    }

    /**
     * This is the retry callback of the validation error dialog: it restarts the reader and
     * schedules another read.
     */
    fun onRetry() {
        prepareScan()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful camera result for request 123 moves on to the photo's review (as the
        // card camera's does), which leads to the package sets. Cancelling stays here.
        if (123 == requestCode && resultCode == Activity.RESULT_OK )  {
            mnpActivity.replaceFragmentWithBackStack(MrtrMnpOptionalImageFragment.newInstance(), null)
        }
    }

    /**
     * Closes any ErrorDialog2 kept in messageDialog, then shows the smart-card failure toast.
     */
    override fun stop() {
        dismissProgressDialog()
        ToastHelper.show(requireContext(), getString(R.string.text_smart_card_failure))
    }

    /**
     * Injection must precede attachView because the presenters are lateinit and first assigned by
     * the injector, which needs the activity that super.onAttach provides.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyInjector.getComponent(activity, MrtrMnpActivityInjector::class.java).injectMnpAccountHandler(this)
        cardReaderPresenter.attachView(this)
        saveBitmapPresenter.attachView(this)
        deleteBitmapPresenter.attachView(this)
    }

    fun dismissProgressDialog() {
        messageDialog?.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mnp_smart_card, container, false)
    }

    /**
     * Only the delete presenter is detached here; the reader and save presenters stay attached
     * across a pause.
     */
    override fun onPause() {
        deleteBitmapPresenter.detachView()
        super.onPause()
    }

    /**
     * Nothing is returned here; the outcome comes back through the LiveData observers registered
     * in setupViewModel.
     */
    fun startValidation() {
        mrtrMnpValidateViewModel.getPostCodeInfo()
    }

    /**
     * The reader is stopped before validation. validate throws ValidatedRuleException on a failed
     * rule, which skips every store below, the photo save and the validation request.
     */
    override fun onCardRead(cardInformation: IdCardInformationCollection) {
        cardReaderPresenter.stopReader()
        try {
            IdCardValidator().validate(cardInformation, true, true, !mrtrMnpViewModel.isPrepaid)
            mrtrMnpViewModel.idCardInfo = cardInformation
            mrtrMnpViewModel.setIdNumber(cardInformation.idNumber)
            mrtrMnpViewModel.setIdTypeCode("01")
            mrtrMnpViewModel.setIdCardType("THAI_ID_CARD")

            //load face image to local
            loadFaceImage(cardInformation, "face.jpg")

            startValidation()
        } catch (e: ValidatedRuleException) {
            // The dialog's callback calls onRetry, which restarts the reader for a fresh read.
            hideProgress()
            val dialog = ErrorDialog2(requireContext()) { onRetry() }
            dialog.setMessageRes(e.resId)
            dialog.show()
        }
    }

    fun navigateToResult() {
        mnpActivity.addFragmentWithBackStack(MrtrMnpResultFragment(), null)
    }

    /**
     * Only LOADING and DISMISS change the loading indicator; null and every other status are
     * ignored.
     */
    fun handleStatus(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> showLoading()
            StatusResource.DISMISS -> hideLoading()
            else -> {}
        }
    }

    /**
     * btnScan opens the manual ID form rather than triggering a read; reads are started by
     * prepareScan.
     */
    fun setupButtons() {
        btnScan.setOnClickListener {
            openIdForm()
        }

        cardReaderPresenter.setImageName("idcard.jpg")

    }

    override fun showWarning(resId: Int) {
        tvToolbarTitle?.setText(resId)
    }

    override fun onStop() {
        // This pairs with startReader in prepareScan, so the reader is stopped each time the
        // fragment stops.
        cardReaderPresenter.stopReader()
        super.onStop()
    }

    override fun showErrorDialog(resId: Int) {
        hideProgress()

        // Reuses the messageDialog field, so dismissProgressDialog also closes this error dialog.
        messageDialog = ErrorDialog2(requireContext())
        messageDialog?.setMessageRes(resId)
        messageDialog?.show()
    }

    override fun getScreenName(): String {
        return "Mrtr Mnp : Smart card"
    }

    /** The card's face photo is on disk as face.jpg; validation already runs from onCardRead. */
    override fun onBitmapSaved() {
    }

    override fun showLoading() = super<BaseFragment>.showLoading()

    override fun hideLoading() = super<BaseFragment>.hideLoading()

    fun onDialogDismissed() {
    }

    fun onMessage(message: String) {
    }

    private fun onValidationSuccess(resource: Resource<String>?) {
        // A null resource, or null content from getContentIfNotHandled, ends here, as do a
        // non-SUCCESS status and null data. Only a successful result with data opens the confirm
        // dialog.
        val status = resource?.getContentIfNotHandled() ?: return
        if (status.status != StatusResource.SUCCESS)  return
        status.data ?: return
        showConfirmDialog()
    }

    /**
     * Handles only ERROR resources that carry data. Optional fields are set only when present, and
     * an exception while filling is caught, so the dialog still shows whatever was set before it.
     */
    private fun showServerErrorDialog(resource: Resource<ErrorCollection>?) {
        val status = resource?.getContentIfNotHandled() ?: return
        if (status.status == StatusResource.ERROR){
            val errorData = status.data ?: return
            val errDialog = ErrorDialog(activity, this)
            try {
                errDialog.setDesc(errorData.desc)
                errDialog.setCode(errorData.code)

                errorData.responseDateTime?.let {
                    errDialog.setResponseDateTime(it)
                }
                errorData.additionalInfo?.let {
                    errDialog.setAdditionalInfo(it)
                }
                errorData.systemMessage?.let {
                    errDialog.setSystemMessage(it)
                }

            } catch (ex: Exception) {
                val message = "ServerErrorException class cast error : ${ex.message}"
            }
            errDialog.show()
        }
    }
}
