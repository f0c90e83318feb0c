/*
 * Runs the ID-card reading step of prepaid re-registration. On resume it starts a card reader and
 * asks it to read half a second later. A successful read is stored in the shared registration view
 * model, turned into a CardCollection and a drawn card image, and passed to the watermark
 * presenter. A bitmap delivered to showBitmap, the watermark view callback, is compressed and sent
 * for validation. The validation view model then drives the screen: loading status toggles the
 * loader, an error result shows an expiry message, and events open the customer camera or a dialog
 * choosing between extra reference photos and submission.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.smartcard

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.zxy.tiny.Tiny

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.UpdateProfileFormCollection
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_reregist.MrtrPrepaidReRegistActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistFormMrtrFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistSubmitFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera.MrtrPrepaidReregistCameraCustomerFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera.MrtrPrepaidReregistTakeReferenceDocFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_reregist.MrtrPrepaidReregistValidateCardViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_reregist.MrtrPrepaidReregistViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.AddressFormat
import unnamed.BaseFragment
import unnamed.CardReaderPresenter
import unnamed.ConfirmDialog
import unnamed.DialogUtils
import unnamed.ErrorDialog2
import unnamed.IdCardWatermarker
import unnamed.Injector
import unnamed.MrtrPrepaidReregistComponent
import unnamed.MrtrPrepaidReregistValidateCardViewModelFactory
import unnamed.MrtrPrepaidReregistViewModelFactory
import unnamed.WatermarkPresenter
import androidx.lifecycle.ViewModelProviders

/**
 * Implements both presenter view interfaces so the injected presenters can call back into it. The
 * host must be MrtrPrepaidReRegistActivity, because every navigation path casts requireActivity()
 * to that type.
 */
class MrtrPrepaidReregistReadIdCardFragment : BaseFragment(),
    CardReaderPresenter.CardReaderView, WatermarkPresenter.WatermarkView {

    /**
     * The injected fields are filled in onAttach. They are lateinit, so reading any of them before
     * injection throws.
     */
    @Inject
    lateinit var saveBitmapWithWaterMarkPresenter: WatermarkPresenter

    @Inject
    lateinit var cardReaderPresenter: CardReaderPresenter

    @Inject
    lateinit var drawBitmap: IdCardWatermarker

    @Inject
    lateinit var mrtrPrepaidReregistValidateCardViewModelFactory: MrtrPrepaidReregistValidateCardViewModelFactory

    @Inject
    lateinit var mrtrPrepaidReregistViewModelFactory: MrtrPrepaidReregistViewModelFactory

    private lateinit var mrtrPrepaidReregistValidateCardViewModel: MrtrPrepaidReregistValidateCardViewModel

    private lateinit var mrtrPrepaidReregistViewModel: MrtrPrepaidReregistViewModel


    /**
     * Assigned only by the Int overload of showErrorDialog, which keeps a reference to the dialog
     * it last showed.
     */
    private lateinit var dialogBox: ErrorDialog2

    /**
     * Holds the most recent card read; each new read overwrites it.
     */
    private var cardInformation: IdCardInformationCollection? = null

    private var progressDialog4: ProgressDialog? = null

    private var watermarkBitmap: Bitmap? = null

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, and it
     * only carries the delayed readCard call.
     */
    private val readCardHandler = Handler()

    /**
     * Set only in onCardRead. showBitmap reads it, so a bitmap arriving before any card read would
     * throw an uninitialized-property error.
     */
    private lateinit var card: CardCollection

    /**
     * The cast runs on every access, so it reflects the current host activity and throws if the
     * fragment is detached or hosted elsewhere.
     */
    private val mrtrActivity: MrtrPrepaidReRegistActivity
        get() = (requireActivity() as MrtrPrepaidReRegistActivity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity()?.let {
            // Both view models are scoped to the activity, so other fragments that request them
            // with the same activity get the same instances and their state.
            mrtrPrepaidReregistValidateCardViewModel = ViewModelProviders.of(
                it,
                mrtrPrepaidReregistValidateCardViewModelFactory
            ).get(MrtrPrepaidReregistValidateCardViewModel::class.java)
            mrtrPrepaidReregistViewModel = ViewModelProviders.of(
                it,
                mrtrPrepaidReregistViewModelFactory
            ).get(MrtrPrepaidReregistViewModel::class.java)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection happens here because onAttach runs before onCreate, and onCreate needs the
        // injected factories.
        Injector.getComponent(requireActivity(), MrtrPrepaidReregistComponent::class.java)
            .inject(this)

        // Attaching here lets reader and watermark results reach this fragment through the view
        // interfaces it implements.
        cardReaderPresenter.attachView(this)
        saveBitmapWithWaterMarkPresenter.attachView(this)
    }

    override fun showSaveError(message: String) {
    }

    override fun showBitmap(bitmap: Bitmap) {
        // Falls back to the original bitmap when compression yields none
        Tiny.getInstance().source(bitmap).asBitmap().compress { _, compressedBitmap, _ ->
            mrtrPrepaidReregistValidateCardViewModel.validateCard(
                registrationCardCollection =  card,
                cardTypeCode =  cardTypeCode,
                bitmapCollection =  BitmapCollection(
                    name =  "idcard_with_watermark.jpg",
                    bitmap =  compressedBitmap ?: bitmap
                )
            )
        }
    }

    override fun getScreenName(): String =
            "Update Prepaid Mrtr : Update Prepaid Mrtr Read Id Card"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.mrtr_prepaid_reregist_fragment_read_id_card, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new loading dialog is built each time the view is created, with the full-screen
        // loading style.
        progressDialog4 = ProgressDialog(requireContext(), R.style.LoadingDialogFull)

        setupViews()


        // EventObserver is used for navigation and dialog events. Plain observers are used for
        // status and result, which are re-read whenever the view observes them again.
        mrtrPrepaidReregistValidateCardViewModel.navigateCameraCustomerEvent.observe(viewLifecycleOwner, EventObserver {
            mrtrActivity.replaceFragmentWithBackStack(
                MrtrPrepaidReregistCameraCustomerFragment.newInstance(),
                MrtrPrepaidReregistCameraCustomerFragment::class.simpleName
            )
        })


        mrtrPrepaidReregistValidateCardViewModel.takeMorePhotoEvent.observe(viewLifecycleOwner, EventObserver {
            showTakeMorePhotoDialog()
        })

        mrtrPrepaidReregistValidateCardViewModel.loadingStatus.observe(viewLifecycleOwner) {
            handleStatus(it)
        }

        // Only a result whose data status is ERROR shows a message. Success, loading or a null
        // result or data leave the screen unchanged.
        mrtrPrepaidReregistValidateCardViewModel.validateCardResult.observe(viewLifecycleOwner) {
            it?.data?.run {
                if (this.status == StatusResource.ERROR) {
                    showErrorDialog(getString(R.string.read_smartcard_expire))
                }
            }
        }
    }

    private fun setupViews() {
        requireView().findViewById<DtacFontTextView>(R.id.textMsg).setText(R.string.mrtr_prepaid_reregist_msg_read_id_card)
        requireView().findViewById<DtacFontButton>(R.id.bt_camera).setText(R.string.mrtr_prepaid_reregist_cancel_mrtr_capture_manual)
        // Tapping the camera frame or the manual capture button both leave card reading for the
        // manual form.
        requireView().findViewById<FrameLayout>(R.id.frameCamera).setOnClickListener { onClickSwitchToCamera() }
        requireView().findViewById<DtacFontButton>(R.id.btn_manual_capture).setOnClickListener { onClickSwitchToCamera() }
    }

    private fun showTakeMorePhotoDialog() {
        val message = getString(R.string.prepaid_take_more_photo)
        // Accepting goes to the reference document camera; cancelling goes straight to the submit
        // screen.
        val confirmDialog = ConfirmDialog.newInstance(null, message, null, getString(R.string.dialog_accept), getString(R.string.dialog_cancel), false)
        confirmDialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onPositiveClick() {
                navigateToReferenceDoc()
            }

            override fun onNegativeClick() {
                navigateToSubmit()
            }
        })
        // Pending transactions are flushed first so the dialog is not shown over a fragment change
        // still in the queue. If fragmentManager is null, no dialog appears.
        fragmentManager?.run {
            executePendingTransactions()
            confirmDialog.show(this, null)
        }
    }

    /**
     * Builds a fresh dialog for a text message. It does not hide loading, unlike the
     * presenter-facing overload.
     */
    private fun showErrorDialog(message: String) {
        val errorDialog = ErrorDialog2(requireContext())
        errorDialog.setMessage(message)
        errorDialog.show()
    }

    private fun navigateToSubmit() {
        (requireActivity() as MrtrPrepaidReRegistActivity).replaceFragmentWithBackStack(
            MrtrPrepaidReregistSubmitFragment.newInstance(),
            MrtrPrepaidReregistSubmitFragment::class.simpleName
        )
    }

    private fun navigateToReferenceDoc() {
        (requireActivity() as MrtrPrepaidReRegistActivity).replaceFragmentWithBackStack(
            MrtrPrepaidReregistTakeReferenceDocFragment.newInstance(),
            MrtrPrepaidReregistTakeReferenceDocFragment::class.simpleName
        )
    }

    /**
     * Hides loading before showing the error, so a failed read does not leave the loader over the
     * dialog.
     */
    override fun showErrorDialog(messageResId: Int) {
        hideLoading()
        dialogBox = ErrorDialog2(requireContext())
        dialogBox.setMessageRes(messageResId)
        dialogBox.show()
    }

    /**
     * Replaces the instruction text with the presenter's warning instead of opening a dialog.
     */
    override fun showWarning(messageResId: Int) {
        requireView().findViewById<DtacFontTextView>(R.id.textMsg).setText(messageResId)
    }

    /**
     * Hides loading and shows the msg_not_support_pinpad message when the presenter stops.
     */
    override fun stop() {
        hideLoading()
        DialogUtils.showMessage(requireContext(), getString(R.string.msg_not_support_pinpad))
    }

    override fun onResume() {
        super.onResume()
        cardReaderPresenter.startReader()
        // The read is posted 500 ms after startReader rather than called directly, giving the
        // reader that delay after starting.
        readCardHandler.postDelayed({ cardReaderPresenter.readCard() }, 500)
    }

    /**
     * The reader is stopped before `super.onPause()` runs.
     */
    override fun onPause() {
        // Passing null removes every pending callback, so a read queued within 500 ms of resume
        // cannot fire after the reader stops.
        readCardHandler.removeCallbacksAndMessages(null)
        cardReaderPresenter.stopReader()
        super.onPause()
    }

    override fun onCardRead(cardInformationRead: IdCardInformationCollection) {
        cardInformation = cardInformationRead
        // The shared registration view model receives the card before the CardCollection is built,
        // because that build reads its numberOrEmpty and typeOrEmpty values.
        mrtrPrepaidReregistViewModel.setCardInformation(cardInformationRead)
        mrtrPrepaidReregistViewModel.repository.setProfile(UpdateProfileFormCollection(cardTypeCode, cardInformationRead.idNumber, "", cardInformationRead.firstName, cardInformationRead.lastName, ""))

        val mobileNumberFormatted = PhoneNumberFormat.format(
            mrtrPrepaidReregistViewModel.typeOrEmpty,
            PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND
        )

        // District is formatted from the card's tambon field and province from its village field.
        val district = AddressFormat.formatDistrict(cardInformationRead.tambon)
        val province = AddressFormat.formatProvince(cardInformationRead.village)

        val cardCollection = createCardCollection(cardInformationRead, mobileNumberFormatted, district, province)
        card = cardCollection
        // The drawn card image is kept in watermarkBitmap. The text watermark is then requested
        // with a date string taken from a resource id.
        watermarkBitmap = drawBitmap.drawIdCard(cardInformationRead)
        val date = getString(2131887391)
        // The output name matches the BitmapCollection name that showBitmap sends for validation.
        saveBitmapWithWaterMarkPresenter.applyTextWatermark("idcard.jpg", "idcard_with_watermark.jpg", date)
    }

    private fun createCardCollection(cardInformationRead: IdCardInformationCollection, mobileNumberFormatted: String
        ,districtInput: String?,provinceInput:String?): CardCollection {
        // Arguments are positional, so their order must follow the CardCollection constructor. For
        // example, the formatted mobile number goes eighth and numberOrEmpty goes ninth.
        return CardCollection(cardInformationRead.idNumber,
            cardInformationRead.nameTitle,
            cardInformationRead.firstName,
            cardInformationRead.issueDate,
            districtInput,
            provinceInput,
            cardInformationRead.summaryWithPostcode,
            mobileNumberFormatted,
            mrtrPrepaidReregistViewModel.numberOrEmpty,
            cardInformationRead.birthDate,
            cardInformationRead.issuePlace)
    }

    /**
     * LOADING shows the loader and DISMISS hides it. Any other status, including null, is ignored.
     */
    private fun handleStatus(resource: StatusResource?) {
        when (resource) {
            StatusResource.LOADING -> showLoading()
            StatusResource.DISMISS -> hideLoading()
            else -> Unit
        }
    }

    private fun onClickSwitchToCamera() {
        // Uses replaceFragment, not the back-stack variant used by the other navigations.
        mrtrActivity.replaceFragment(MrtrPrepaidReregistFormMrtrFragment.newInstance())
    }

    companion object {
        /**
         * This card type code is sent both in the profile set on each read and in every
         * validateCard call.
         */
        private const val cardTypeCode = "01"

        fun newInstance(): MrtrPrepaidReregistReadIdCardFragment {
            // The arguments bundle is empty; the fragment takes its data from the shared view
            // models instead.
            val bundle = Bundle()
            val fragment = MrtrPrepaidReregistReadIdCardFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
