/*
 * Runs the confirmation step of a with-device sale: it shows the customer and payment details
 * passed in through its arguments, collects a signature in a bottom sheet and sends the confirm
 * request. onAttach attaches both presenters before onViewCreated fills the screen in initView.
 * The signature path runs from the pad listener (the signed flag) to saveSignature, then
 * onBitmapSaved (the signatureSaved flag), then submit. Submit either sends the request at once
 * with an empty image or asks the presenter for "signature.jpg". showImage then builds the
 * request, and showConfirmSuccess moves on to the next fragment.
 */
package th.co.fensalia.android.dtacone.view.fragment.withDevice

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.withDevice.CheckInputUssd.response.CheckInputUssdResponse
import th.co.fensalia.android.dtacone.model.withDevice.comfirm.WithDeviceConfirmRequest
import th.co.fensalia.android.dtacone.model.withDevice.validateImei.response.GetCampaignResponse
import th.co.fensalia.android.dtacone.presenter.withDevice.WithDeviceConfirmPresenter
import th.co.fensalia.android.dtacone.view.activity.withDevice.WithDeviceActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacSignaturePad

import unnamed.BaseFragment
import unnamed.WithDeviceSuccessFragment as DeviceSaleCampaignFragment
import unnamed.Injector
import unnamed.SaveBitmapPresenter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.github.gcacace.signaturepad.views.SignaturePad
import unnamed.ViewIds
import unnamed.WithDeviceNavigator
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.setOnClickAction

/**
 * Implements both presenter callback interfaces, so the presenters report results by calling
 * methods on this fragment.
 */
class WithDeviceConfirmFragment : BaseFragment(), WithDeviceConfirmPresenter.View, SaveBitmapPresenter.SaveListener {

    /**
     * Set true by the pad's onSigned and false by onClear or when a new sheet opens; saveSignature
     * refuses to save while it is false.
     */
    private var signed: Boolean = false
    /**
     * Set only in onBitmapSaved and never reset here, so once a signature is saved it stays saved
     * for this fragment instance; submit checks it when a signature is required.
     */
    private var signatureSaved: Boolean = false
    /**
     * Both presenters are lateinit and are read in onAttach right after the injector call, so they
     * must be set by then or access throws.
     */
    @Inject
    lateinit var withDeviceConfirmPresenter: WithDeviceConfirmPresenter

    @Inject
    lateinit var saveBitmapPresenter: SaveBitmapPresenter

    companion object {
        /**
         * The two keys must match the ones read by the campaign and checkInputUssd getters; a
         * fragment not built here has no arguments, and those getters then throw.
         */
        fun newInstance(campaignByImieResponse: GetCampaignResponse, checkInputUssdResponse: CheckInputUssdResponse): WithDeviceConfirmFragment {
            val bundle = Bundle()
            val fragment = WithDeviceConfirmFragment()
            bundle.putParcelable("EXTRA_CAMPAIGN", campaignByImieResponse)
            bundle.putParcelable("EXTRA_CHECK_INPUT_USSD", checkInputUssdResponse)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Reads the arguments again on every access; requireArguments throws when there are none, and
     * the !! throws when the key is missing.
     */
    private val campaign: GetCampaignResponse
        get(){
            return requireArguments().getParcelable("EXTRA_CAMPAIGN")!!
        }

    private val checkInputUssd: CheckInputUssdResponse
        get() {
            return requireArguments().getParcelable("EXTRA_CHECK_INPUT_USSD")!!
        }

    /**
     * The cast throws ClassCastException if the fragment is hosted by any other activity.
     */
    private val withDeviceActivity: WithDeviceActivity
        get() = activity as WithDeviceActivity

    override fun getScreenName(): String {
        return "With Device : Confirm campaign"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * The injector call comes first because attachView on the next lines needs the lateinit
     * presenters.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(activity, WithDeviceNavigator::class.java).showWithDeviceConfirm(this)
        withDeviceConfirmPresenter.attachView(this)
        saveBitmapPresenter.attachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.with_device_confirm_fragment, container, false)
    }

    override fun showLoadError() {
    }

    override fun showLoading() = super<BaseFragment>.showLoading()

    override fun hideLoading() = super<BaseFragment>.hideLoading()

    /**
     * Force-unwraps customerInfo and discount, so a response without them throws while the screen
     * is being built.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {

        requireView().findViewById<FrameLayout>(ViewIds.frame_sign)
                .setOnClickListener {
                    showSignatureDialog()
                }

        requireView().findViewById<DtacFontButton>(ViewIds.btn_confirm_with_device).setOnClickAction { submit() }
        requireView().findViewById<TextView>(ViewIds.tvFullName).text =checkInputUssd.customerInfo!!.fullName
        requireView().findViewById<TextView>(ViewIds.tvIdCardNumber).text = checkInputUssd.customerInfo!!.idCardNumber
        requireView().findViewById<TextView>(ViewIds.tvZipCode).text = checkInputUssd.customerInfo!!.zipCode

        requireView().findViewById<TextView>(ViewIds.tvDiscount).text = checkInputUssd.discount!!.description
        requireView().findViewById<TextView>(ViewIds.tvMobileNumber).text = checkInputUssd.customerInfo!!.mobileNumber
        requireView().findViewById<TextView>(ViewIds.tvAddress).text = checkInputUssd.customerInfo!!.address
        requireView().findViewById<TextView>(ViewIds.tvExtraAdvancePayment).text = checkInputUssd.extraAdvancePayment
        requireView().findViewById<TextView>(ViewIds.tvTotalPayment).text = checkInputUssd.totalPayment
        // The literal "-" means no extra advance payment: for "-", both the row and the divider
        // above the total are hidden, while a value such as "500" shows both.
        if (checkInputUssd.extraAdvancePayment == "-") {
            requireView().findViewById<FrameLayout>(ViewIds.vwExtraAdvancePayment).makeGone()
            requireView().findViewById<View>(ViewIds.vwDividerTotalPayment).makeGone()
        }else{
            requireView().findViewById<FrameLayout>(ViewIds.vwExtraAdvancePayment).makeVisible()
            requireView().findViewById<View>(ViewIds.vwDividerTotalPayment).makeVisible()
        }
        // An empty total hides its row; any other text, even a blank-looking one, keeps it shown.
        if (checkInputUssd.totalPayment == "") {
            requireView().findViewById<FrameLayout>(ViewIds.vwTotalPayment).makeGone()
        }else{
            requireView().findViewById<FrameLayout>(ViewIds.vwTotalPayment).makeVisible()
        }
        requireView().findViewById<TextView>(ViewIds.tvTotalPayment).text = checkInputUssd.totalPayment
        requireView().findViewById<TextView>(ViewIds.tvRemark).text =  checkInputUssd.customerInfo!!.remark
        // The amount is formatted into the condition text, and the span colours txt1.length
        // characters from offset 101, so an amount "1,000" colours offsets 101 to 105.
        val txt1 = checkInputUssd.amount
        val str1 = getString(2131887683, txt1)
        val ssb = SpannableStringBuilder(str1)
        val foregroundSpan = ForegroundColorSpan(Color.parseColor("#00ace8"))
        // Highlights the amount, which starts at a fixed offset in the condition text
        ssb.setSpan(foregroundSpan, 101, txt1!!.length + 101, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(ViewIds.tvConditionDetail).text = ssb

        // Only these two flows change the signature block; in any other flow it keeps its layout
        // visibility. For example, "postpaid-with-device" with isWithContract false hides the
        // condition box, both sign labels and the signing frame.
        val flow = withDeviceActivity.flow
        if (flow == "postpaid-blacklist" || flow == "postpaid-with-device") {
            if (!isSignatureRequired()) {
                requireView().findViewById<LinearLayout>(ViewIds.vgConditionBox).makeGone()
                requireView().findViewById<DtacFontTextView>(ViewIds.signTitle).makeGone()
                requireView().findViewById<DtacFontTextView>(ViewIds.signDesc).makeGone()
                requireView().findViewById<FrameLayout>(ViewIds.frame_sign).makeGone()
            } else {
                requireView().findViewById<LinearLayout>(ViewIds.vgConditionBox).makeVisible()
                requireView().findViewById<DtacFontTextView>(ViewIds.signTitle).makeVisible()
                requireView().findViewById<DtacFontTextView>(ViewIds.signDesc).makeVisible()
                requireView().findViewById<FrameLayout>(ViewIds.frame_sign).makeVisible()
            }
        }



    }

    /**
     * Whether a signature is required follows the activity's isWithContract, read fresh on every
     * call.
     */
    private fun isSignatureRequired(): Boolean {
        return (this.withDeviceActivity).isWithContract
    }

    /**
     * Decodes the whole byte array into a bitmap for the signature preview.
     */
    override fun showPreviewBytes(byteArray: ByteArray) {
        requireView().findViewById<ImageView>(ViewIds.ivSignature).setImageBitmap(BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size))
    }

    override fun showConfirmSuccess() {
        navigateNext()
    }

    override fun showError(message: String) {
    }

    /**
     * When no signature is required, the image is replaced by an empty string. Otherwise it is
     * passed through as given, null included, and sent with the activity's legal address,
     * transaction id and the campaign's saleOrderTranId.
     */
    override fun showImage(image: String?) {

        val imageAlter = if (!isSignatureRequired()) {
            ""
        } else {
            image
        }
        val confirmRequest = WithDeviceConfirmRequest(withDeviceActivity.legalAddress, withDeviceActivity.successTransactionId, campaign.saleOrderTranId , imageAlter)
        withDeviceConfirmPresenter.confirmDevice(withDeviceActivity.flow, confirmRequest)

    }

    /**
     * The next fragment is added through the activity; this is reached only from
     * showConfirmSuccess.
     */
    private fun navigateNext() {
        withDeviceActivity.addFragment(DeviceSaleCampaignFragment.newInstance(), null)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showSignatureDialog() {


        // A fresh sheet layout is inflated on every tap, so each sheet gets its own pad and
        // listeners.
        val view = layoutInflater.inflate(R.layout.fragment_dialog_signature, null)

        // With no context, nothing is shown and the tap does nothing.
        context?.let {
            val bottomSheetDialog = BottomSheetDialog(it)
            bottomSheetDialog.setContentView(view)
            // Clears the sheet container's background so the layout's own background is what
            // shows; the !! throws if the dialog has no window.
            bottomSheetDialog.window!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet).setBackgroundResource(
                    android.R.color.transparent)
            bottomSheetDialog.let {
                val ivClose = view.findViewById<ImageView>(R.id.ivIconSignBack)
                val signaturePad = view.findViewById<DtacSignaturePad>(R.id.signature_pad)
                val tvClear = view.findViewById<TextView>(R.id.tvSignClean)
                val btnConfirm = view.findViewById<Button>(R.id.btnSignConfirm)
                // A new sheet starts with an empty pad.
                this@WithDeviceConfirmFragment.signed = false

                signaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener{
                    override fun onStartSigning() {
                    }

                    override fun onSigned() {
                        this@WithDeviceConfirmFragment.signed = true
                    }

                    override fun onClear() {
                        this@WithDeviceConfirmFragment.signed = false
                    }
                })

                // The inflated view's parent exists only after setContentView above, so this
                // lookup must come after it.
                val behavior = BottomSheetBehavior.from(view.parent as View)
                behavior.addBottomSheetCallback(BottomSheetStateCallback(behavior))
                // Confirm goes through saveSignature, which checks the signed flag before saving
                // anything.
                btnConfirm.setOnClickListener {

                    saveSignature(signaturePad, bottomSheetDialog)
                }
                tvClear.setOnClickListener {
                    signaturePad.clear()
                }
                ivClose.setOnClickListener {
                    bottomSheetDialog.dismiss()
                }

                bottomSheetDialog.show()
            }
        }
    }

    /**
     * Called by the save presenter; setting the flag before requesting the preview lets submit
     * accept the signature from then on.
     */
    override fun onBitmapSaved() {

        signatureSaved = true
        withDeviceConfirmPresenter.previewImage("signature.jpg")
    }

    // Keeps the signature sheet expanded instead of letting it be dragged away
    class BottomSheetStateCallback(private val behavior: BottomSheetBehavior<View>) : BottomSheetBehavior.BottomSheetCallback() {
        /**
         * Any drag snaps the sheet back to expanded, so it cannot be pulled down to close it.
         */
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * Saves two images: the pad's signatureBitmap as a JPEG name and its pureSignatureBitmap as a
     * PNG name. It then hides the helper text, closes the sheet and moves focus to the confirm
     * button.
     */
    private fun saveSignature(signaturePad: DtacSignaturePad, bottomSheetDialog: BottomSheetDialog) {
        // The flag is set by the pad's listener and cleared when a new sheet opens, so saving is
        // refused until something is drawn on that sheet and after a clear.
        if(!this.signed){
            showMessageText(resources.getString(R.string.app_sign_required))
            return
        }
        // Only "signature.jpg" is read back here, by onBitmapSaved and submit, so the name must
        // match in all three places.
        val bitmapSignature = BitmapCollection("signature.jpg", signaturePad.signatureBitmap)
        val bitmapSignaturePng = BitmapCollection("signature_pure.png", signaturePad.pureSignatureBitmap)

        // The saves are requested before the sheet is dismissed, while the pad still holds the
        // drawing.
        saveBitmapPresenter.saveBitmap(bitmapSignature)
        saveBitmapPresenter.savePureBitmap(bitmapSignaturePng)

        val withdeviceTextView = requireView().findViewById<DtacFontTextView>(ViewIds.tvSignatureTextHelper)
        withdeviceTextView.makeGone()

        bottomSheetDialog.dismiss()
        requireView().findViewById<DtacFontButton>(ViewIds.btn_confirm_with_device).requestFocus()

    }

    /**
     * Picks one of three paths. In the two postpaid flows with no contract, the request goes out
     * at once with an empty image. With a contract, an unsaved signature shows a message and
     * stops. Every other flow asks for "signature.jpg" without checking signatureSaved.
     */
    private fun submit(){
        val flow = withDeviceActivity.flow
        if (flow == "postpaid-blacklist" || flow == "postpaid-with-device"){
            if (!isSignatureRequired()) {

                val confirmRequest = WithDeviceConfirmRequest(withDeviceActivity.legalAddress, withDeviceActivity.successTransactionId, campaign.saleOrderTranId, "")
                withDeviceConfirmPresenter.confirmDevice(withDeviceActivity.flow, confirmRequest)
            } else {
                if (!signatureSaved) {
                    showMessageText(resources.getString(R.string.app_sign_required))
                    return
                }
                // The request is not sent from here; it is built in showImage once the presenter
                // hands the image back.
                withDeviceConfirmPresenter.displayImage("signature.jpg")
            }
        } else {
            withDeviceConfirmPresenter.displayImage("signature.jpg")

        }
    }

}
