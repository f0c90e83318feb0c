/*
 * Reads an ID smart card while the screen is resumed, checks the data, saves the card photo as
 * "face.jpg" and asks the activity-scoped view model to verify the ID number. Results come back
 * through view-model LiveData observed in onStart. A successful check leads on to face recognition
 * or to the customer camera screen, and a warning result opens a confirm dialog. Injection and
 * presenter attachment in onAttach must come before onCreate, which needs the injected factory to
 * fetch the view model. The reread tag from the arguments, together with an existing
 * "compare.jpg", decides whether the camera step is skipped.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.StringRes

import com.zxy.tiny.Tiny

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.EventObserver
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceResponse
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.scan.MrtrPostpaidScanSimFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.camera.MrtrPre2PostCameraCustomerFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.camera.MrtrPre2PostTakeReferenceDocFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post.MrtrPre2PostViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.BaseFragment
import unnamed.CardReaderPresenter
import unnamed.ConfirmDialog
import unnamed.DatabaseFiles
import unnamed.DialogStrings
import unnamed.DialogUtils
import unnamed.ErrorDialog2
import unnamed.IdCardValidator
import unnamed.Injector
import unnamed.MixpanelPostpaidPresenter
import unnamed.MrtrPre2PostComponent
import unnamed.MrtrPre2PostFormFragment
import unnamed.PrePostViewModelFactory
import unnamed.SaveBitmapPresenter
import androidx.lifecycle.ViewModelProviders
import unnamed.makeGone
import unnamed.makeVisible

class MrtrPre2PostSmartCardFragment : BaseFragment(), View.OnClickListener, CardReaderPresenter.CardReaderView,
    DeleteBitmapPresenter.DeleteBitmapView, SaveBitmapPresenter.SaveListener, CustomDialogBoxConfirm.ConfirmListener<Void> {

    /**
     * Casts on every access, so it throws if the fragment is detached or hosted by another
     * activity.
     */
    private val pre2PostActivity: MrtrPre2PostActivity
        get() = activity as MrtrPre2PostActivity

    @Inject
    lateinit var fileUtil: DatabaseFiles
    @Inject
    lateinit var cardReaderPresenter: CardReaderPresenter
    @Inject
    lateinit var mixpanelPostpaidPresenter: MixpanelPostpaidPresenter

    /**
     * Assigned in setupViews, so showWarning before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvWarningHelper: TextView

    @Inject lateinit var deleteBitmapPresenter: DeleteBitmapPresenter
    @Inject lateinit var saveBitmapPresenter: SaveBitmapPresenter
    @Inject
    lateinit var viewModelFactory: PrePostViewModelFactory
    private lateinit var viewModel: MrtrPre2PostViewModel

    /**
     * Holds the last dialog made by showErrorDialog. Each call replaces the reference, so
     * dismissLoadingDialog closes only the latest one.
     */
    private var loadingDialog: ErrorDialog2? = null

    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * builds the fragment. It only carries the delayed readCard call, which onPause clears.
     */
    private val readHandler = Handler()

    companion object Factory {
        fun newInstance(): MrtrPre2PostSmartCardFragment = MrtrPre2PostSmartCardFragment()
        // A non-empty tag marks a reread. getRereadTag returns it, and the no-argument factory
        // leaves it empty.
        fun newInstance(tag: String): MrtrPre2PostSmartCardFragment {
            val fragment = MrtrPre2PostSmartCardFragment()
            val bundle = Bundle()
            bundle.putString("EXTRA_FACE_RECOGN_REREAD_SMART_CARD", tag)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getScreenName() = ""

    override fun onStart() {
        super.onStart()
        viewModel.verifyIDNumberLiveData.observe(viewLifecycleOwner) { responseResource ->
            responseResource?.getContentIfNotHandled()?.let {
                when (it.status) {
                    StatusResource.SUCCESS -> {
                        dismissLoading()
                        // Does not navigate directly. The view model's decision arrives later
                        // through navigateFaceRecognition.
                        viewModel.navigateFaceRecognitionOrReferenceDoc()
                    }
                    StatusResource.LOADING -> showLoading()
                    StatusResource.ERROR -> dismissLoading()
                    else -> {
                    }
                }
            }
        }
        viewModel.navigateFaceRecognition.observe(viewLifecycleOwner, EventObserver { res ->
            if (res.status == StatusResource.SUCCESS && res.data == true) {
                // With "compare.jpg" present and tag "reread", face recognition opens. If the file
                // is missing or the tag is "", the customer camera screen replaces this one.
                val m = fileUtil.hasFile("compare.jpg")
                if (m && getRereadTag().isNotEmpty()) {
                    openFaceRecognition()
                } else {
                    (requireActivity() as MrtrPre2PostActivity).replaceFragment(
                        MrtrPre2PostCameraCustomerFragment.newInstance(),
                        MrtrPre2PostCameraCustomerFragment::class.simpleName
                    )
                }
            }
        })
        viewModel.showWarningDialog.observe(viewLifecycleOwner) { res ->
            res?.getContentIfNotHandled()?.let {
                // LOADING and ERROR are ignored here. Only a SUCCESS result carries the title and
                // message, and a null value becomes an empty string.
                if (it.status == StatusResource.SUCCESS) {
                    dismissLoading()
                    val response = it.data
                    showConfirmDialog(
                        response?.title ?: "",
                        response?.message ?: ""
                    )
                }
            }
        }
    }

    fun showTakeMorePhotoDialog() {
        // Clears the scanned IMEI before offering the choice, so both branches start without a
        // previous scan.
        viewModel.clearScanIMEI()

        val message = getString(R.string.prepaid_take_more_photo)
        val confirmDialog = ConfirmDialog.newInstance(
            message = message,
            positiveText = getString(R.string.mrtr_re2post_dialog_take_more_photo_take_more),
            negativeText = getString(R.string.mrtr_re2post_dialog_take_more_photo_scan_imei),
            cancelable = true
        )

        confirmDialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onPositiveClick() {
                openTakeReferenceDoc()
                confirmDialog.dialog?.dismiss()
            }
            override fun onNegativeClick() {
                openScanImei()
                confirmDialog.dialog?.dismiss()
            }
        })

        val manager = fragmentManager
        if (manager != null) {
            // Flushes queued fragment transactions so the dialog is shown over the screen that
            // results from them. When the fragment has no manager, no dialog appears.
            manager.executePendingTransactions()
            confirmDialog.show(manager, null)
        }
    }

    fun openTakeReferenceDoc() {
        (requireActivity() as MrtrPre2PostActivity).replaceFragment(
            MrtrPre2PostTakeReferenceDocFragment.newInstance(),
            MrtrPre2PostTakeReferenceDocFragment::class.simpleName
        )
    }

    fun openScanImei() {
        (requireActivity() as MrtrPre2PostActivity).replaceFragment(
            MrtrPre2PostScanIMEIFragment.newInstance(),
            MrtrPre2PostScanIMEIFragment::class.simpleName
        )
    }

    /**
     * Calls BaseFragment's implementation explicitly to satisfy the showLoading that this class
     * inherits from its supertypes.
     */
    override fun showLoading() = super<BaseFragment>.showLoading()

    override fun hideLoading() = super<BaseFragment>.hideLoading()

    private fun openFaceRecognition() {
        (requireActivity() as MrtrPre2PostActivity).replaceFragment(MrtrPre2PostFaceRecognitionFragment.create(), null)
    }

    /**
     * Any cancel, whatever its request code, continues the same navigation that a successful
     * verification starts.
     */
    override fun onDialogCancelled(requestCode: Int) {
        viewModel.navigateFaceRecognitionOrReferenceDoc()
    }

    override fun onConfirm(requestCode: Int, confirmData: Void?) {
        doNothing()
        // Only request code 2 opens SIM scanning. Any other code leaves the screen as it is.
        if (requestCode == 2) {
            openScanSim()
        }
    }

    private fun doNothing() {

    }

    private fun getRereadTag(): String {
        // Falls back to "" when there are no arguments or the key is absent.
        return if (null != arguments) arguments!!.getString("EXTRA_FACE_RECOGN_REREAD_SMART_CARD")
            ?: ""
        else ""
    }

    fun onCardReadError() {
        dismissLoadingDialog()
        DialogUtils.showMessage(requireContext(), getString(R.string.please_try_again))
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    override fun showErrorDialog(@StringRes messageRes: Int) {
        // Progress is hidden before the new dialog is made, so the two are not on screen together.
        hideProgress()
        loadingDialog = ErrorDialog2(requireContext())

        loadingDialog!!.setMessageRes(messageRes)
        loadingDialog!!.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreate, because viewModelFactory is used there. The presenters are
        // then attached so their callbacks reach this fragment.
        Injector.getComponent(activity, MrtrPre2PostComponent::class.java)
            .inject(this)
        cardReaderPresenter.attachView(this)
        deleteBitmapPresenter.attachView(this)
        saveBitmapPresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the activity, so sibling fragments share its LiveData and
        // state.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
            .get(MrtrPre2PostViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.mrtr_pre2post_fragment_smartcard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Reads the value directly rather than through getContentIfNotHandled, and it opens the
        // dialog only for SUCCESS with data true.
        viewModel.showTakeReferenceDocDialog.observe(viewLifecycleOwner) { res ->
            if (res.status == StatusResource.SUCCESS && res.data == true) {
                showTakeMorePhotoDialog()
            }
        }
    }

    private fun setupViews() {
        tvWarningHelper = requireView().findViewById<DtacFontTextView>(R.id.tvWarning)

        // The camera button is hidden when a face photo exists and the card is being re-read
        if (fileUtil.hasFile("compare.jpg") &&
            getRereadTag().isNotEmpty()) {
            makeGone(requireView().findViewById<FrameLayout>(R.id.btnOpenCamera))
        } else {
            makeVisible(requireView().findViewById<FrameLayout>(R.id.btnOpenCamera))
        }

        requireView().findViewById<FrameLayout>(R.id.btnOpenCamera).setOnClickListener(this)

        // onClick routes this button to the form fragment.
        requireView().findViewById<DtacFontButton>(R.id.btn_scan_sim).setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onResume() {
        super.onResume()
        // The reader starts at once. A read is then posted to the main looper to run after 500 ms.
        cardReaderPresenter.startReader()
        // A read still waiting in the queue is removed in onPause, so a quick pause does not call
        // readCard after stopReader.
        readHandler.postDelayed({
            cardReaderPresenter.readCard()
        }, 500)
    }

    override fun onCardRead(cardCollection: IdCardInformationCollection) {
        if (null != cardCollection) {
            try {
                // The card must pass validation before its photo is saved or verification starts.
                // A ValidatedRuleException skips both steps and shows the rule's message resource.
                IdCardValidator().validate(cardCollection, true, true, true)
                loadCardPhoto(cardCollection)
                val idCardNumber = cardCollection.idNumber
                viewModel.verifyIDNumber(
                    idNumber = idCardNumber,
                    idCardType = "01",
                    isSmartCard = true,
                    smartCardData = cardCollection
                )
            } catch (e : ValidatedRuleException) {
                showMessageRes(e.resId)
            }
        }
    }

    private fun loadCardPhoto(cardInformation: IdCardInformationCollection) {
        // Compression runs asynchronously through the Tiny library. When it fails or yields no
        // bitmap, no "face.jpg" is written, and onBitmapSaved does nothing either way.
        Tiny.getInstance().source(cardInformation.photo).asBitmap()
            .compress { isSuccess, bitmap, t ->
                if (isSuccess && bitmap != null) {
                    val bitmapCollection = BitmapCollection("face.jpg", bitmap)
                    saveBitmapPresenter.saveBitmap(bitmapCollection)
                }
            }
    }

    override fun showWarning(@StringRes messageRes: Int) {
        tvWarningHelper.setText(messageRes)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both ids replace this screen with a new form fragment without passing any card data.
            R.id.btn_skip, R.id.btn_scan_sim -> pre2PostActivity.replaceFragment(
                MrtrPre2PostFormFragment.newInstance(), null)

        }
    }


    override fun showError(message: String) {
    }

    override fun onBitmapSaved() {
    }

    private fun openScanSim() {
        // Reached only from onConfirm with request code 2.
        pre2PostActivity.replaceFragment(MrtrPostpaidScanSimFragment.newInstance(), null)
    }

    override fun onPause() {
        super.onPause()
        // Pending reads are dropped before the reader stops, so no queued read runs against a
        // stopped reader.
        readHandler.removeCallbacksAndMessages(null)
        cardReaderPresenter.stopReader()
    }

    override fun onDestroy() {
        // Only the delete presenter is disposed, and it is disposed before the superclass
        // teardown.
        deleteBitmapPresenter.dispose()
        super.onDestroy()
    }

    private fun showConfirmDialog(title: String, message: String) {
        // The dialog cannot be cancelled by touching outside it, so the user must press agree or
        // cancel.
        val dialog = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setLayoutRes(R.layout.confirm_dialog_layout)
            .setTitle(title)
            .setMessage(message)
            .setPositiveText(R.string.agree)
            .setNegativeText(R.string.cancel)
            .setDescription(R.string.root_reminder)
            .setStrings(DialogStrings.defaultStrings())
            .setCancelable(false).build()
        // Registers this fragment as the target with request code 43, so that code comes with the
        // dialog's result.
        dialog.setTargetFragment(this, 43)
        val manager = fragmentManager
        if (manager != null) {
            dialog.show(manager, null)
        }
    }
}
