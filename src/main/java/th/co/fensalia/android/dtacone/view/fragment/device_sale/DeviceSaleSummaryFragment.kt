/*
 * Shows the summary step of a device sale: it fills subscriber and model fields from the
 * activity-scoped DeviceSaleViewModel, renders prices, advance payments and contract-discount
 * wording from a ProductPaymentSummary LiveData, and captures a customer signature in a bottom
 * sheet. The hasSignature flag ties these together: the pad's listener sets and clears it, the
 * price observer forces it true when no e-form applies, and saveSignature refuses to save while it
 * is false. Saved signatures go through SaveBitmapPresenter, whose onBitmapSaved callback asks
 * PreviewImagePresenter for the file, and showImages draws bytes with Glide. Injection in onAttach
 * comes first, then the view model in onCreate, view binding in onCreateView, and observers in
 * onViewCreated and onStart.
 */
package th.co.fensalia.android.dtacone.view.fragment.device_sale

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.EventObserver
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacSignaturePad

import unnamed.BaseFragment
import com.github.gcacace.signaturepad.views.SignaturePad
import unnamed.DependencyInjector
import unnamed.DeviceSaleComponent
import unnamed.DeviceSaleViewModelFactory
import unnamed.FileUtil
import unnamed.PreviewImagePresenter
import unnamed.ProductPaymentSummary
import unnamed.SaveBitmapPresenter
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.StringUtils
import unnamed.appendBaht
import unnamed.formatNumber
import unnamed.gone
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import unnamed.setOnClickAction as throttledOnClickListener
import com.bumptech.glide.Glide
import unnamed.visible

/**
 * Implements both presenter callbacks itself, so the presenters attached in onAttach report
 * straight back into this fragment's views.
 */
class DeviceSaleSummaryFragment : BaseFragment(), SaveBitmapPresenter.SaveListener,
    PreviewImagePresenter.PreviewCallback {

    @Inject
    lateinit var deviceSaleViewModelFactory: DeviceSaleViewModelFactory
    /**
     * Obtained in onCreate from the host activity's ViewModelProvider, so the instance is shared
     * with the activity and any other fragment using that activity as owner; every later lifecycle
     * method reads it.
     */
    private lateinit var deviceSaleViewModel: DeviceSaleViewModel

    @Inject
    lateinit var previewImagePresenter: PreviewImagePresenter

    @Inject
    lateinit var fileUtil: FileUtil

    @Inject
    lateinit var saveBitmapPresenter: SaveBitmapPresenter

    /**
     * Gates saveSignature: set true by the pad's onSigned, false by onClear and at each dialog
     * opening, and forced true when the summary has no e-form. It is separate from
     * hasSignatureFiles, which is what the submit button passes on.
     */
    private var hasSignature = false

    /**
     * These lateinit views are assigned only in bindViews; touching them before onCreateView has
     * run throws UninitializedPropertyAccessException.
     */
    private lateinit var tvSubrNumb: DtacFontTextView
    private lateinit var tvIMEI: DtacFontTextView
    private lateinit var tvModel: DtacFontTextView

    private lateinit var frameNormalPrice: LinearLayout
    private lateinit var framePriceAfterDiscount: LinearLayout
    private lateinit var tvNormalPrice: DtacFontTextView
    private lateinit var tvDiscount: DtacFontTextView
    private lateinit var tvPriceAfterDiscount: DtacFontTextView

    private lateinit var tvPackage: DtacFontTextView
    private lateinit var tvAdvancePayment: DtacFontTextView
    private lateinit var tvAdvancePaymentByCondition: DtacFontTextView
    private lateinit var tvTotalAdvancePayment: DtacFontTextView
    private lateinit var tvConditionPeriod: DtacFontTextView

    private lateinit var fAdvancePayment: LinearLayout
    private lateinit var fPeriod: LinearLayout

    private lateinit var tvDiscountContract: DtacFontTextView
    private lateinit var gConditionBox: LinearLayout

    private lateinit var frameAdvancePayment: LinearLayout
    private lateinit var frameTotalAdvancePayment: LinearLayout
    private lateinit var btnNext: DtacFontButton
    private lateinit var layoutTextSign: LinearLayout
    private lateinit var signatureBox: FrameLayout

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component fills the @Inject fields here, so the two attachView calls must follow it;
        // reversing the order would read uninitialized lateinit presenters.
        DependencyInjector.get(activity, DeviceSaleComponent::class.java).showSummary(this)
        saveBitmapPresenter.attachView(this)
        previewImagePresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activity is set once onAttach has run, so the view model is created against it before
        // onViewCreated needs it.
        activity?.let {
            deviceSaleViewModel =
                ViewModelProvider(it, deviceSaleViewModelFactory)[DeviceSaleViewModel::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_device_sale_summary, container, false)
        // Bound before returning so every lateinit view is ready when onViewCreated runs.
        bindViews(view)
        return view
    }

    /**
     * Fixed label handed to BaseFragment for this screen.
     */
    override fun getScreenName(): String = "Device Sale : Summary"

    // BaseFragment (a LoadingView) and SaveListener both declare these: the save shows the fragment's overlay.
    override fun showLoading() = super<BaseFragment>.showLoading()
    override fun hideLoading() = super<BaseFragment>.hideLoading()

    /**
     * Fills the fixed fields and wires the two buttons; the observers tied to saving and
     * navigation are registered in onStart instead.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        deviceSaleViewModel.run {

            // tvIMEI and tvPackage receive the subscriber number and subscriber name as written;
            // the view model getters decide what is shown.
            tvSubrNumb.text = getEncryptedSubscriberNumber()
            tvIMEI.text = getSubscriberNumber()
            tvPackage.text = getSubscriberName()

            // The price observer is registered only when item info exists; with null item info the
            // model and all price rows are never set here.
            getDeviceSaleItemInfo()?.let {
                tvModel.text = it.modelName
                // Inside run, this is the view model, handed to bindPriceSummary so the observer
                // can query IMEI, contract and subscriber state on each emitted summary.
                getProductPriceSummary().observe(viewLifecycleOwner, bindPriceSummary(this))
            }

        }

        signatureBox.setOnClickListener { showSignatureDialog(it) }

        // Submission passes whether both signature files exist on disk, not the in-memory
        // hasSignature flag.
        btnNext.throttledOnClickListener {
            deviceSaleViewModel.onSubmitDeviceSale(hasSignatureFiles())
        }

    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times for one view, after each onStop, so old observers are removed
        // first to keep exactly one of each on viewLifecycleOwner.
        deviceSaleViewModel.showAlertRequireSignature.removeObservers(viewLifecycleOwner)
        deviceSaleViewModel.saveSaleOrderResponse.removeObservers(viewLifecycleOwner)
        deviceSaleViewModel.navigateSuccess.removeObservers(viewLifecycleOwner)
        // getContentIfNotHandled returns the payload only the first time, so the alert shows once
        // per event even if the LiveData re-delivers it.
        deviceSaleViewModel.showAlertRequireSignature.observe(viewLifecycleOwner, Observer { resource ->
            if (resource?.getContentIfNotHandled()?.data == true) {
                showMessageRes(R.string.device_sale_require_signature_msg)
            }
        })
        deviceSaleViewModel.saveSaleOrderResponse.observe(viewLifecycleOwner, Observer { eventResource ->
            eventResource?.run {
                // SUCCESS and ERROR both call onAction and LOADING calls onDismiss; any other
                // status does nothing.
                when (status) {
                    StatusResource.SUCCESS -> {
                        onAction()
                    }
                    StatusResource.LOADING -> {
                        onDismiss()
                    }
                    StatusResource.ERROR -> {
                        onAction()
                    }
                    else -> {
                    }
                }
            }
        })
        // EventObserver passes each navigation event once; the host must be a DeviceSaleActivity
        // or the cast throws ClassCastException.
        deviceSaleViewModel.navigateSuccess.observe(viewLifecycleOwner, EventObserver {
            onAction()
            (requireActivity() as DeviceSaleActivity).replaceFragmentWithTag(it.createFragment(), it.tag)
        })
    }

    /**
     * Called from onCreateView with the freshly inflated layout; each id must exist in
     * fragment_device_sale_summary with the declared view type.
     */
    fun bindViews(view: View) {
        view.run {

            tvSubrNumb = findViewById(R.id.tvSubrNumb)
            tvIMEI = findViewById(R.id.tvIMEI)
            tvModel = findViewById(R.id.tvModel)

            tvDiscount = findViewById(R.id.tvDiscount)
            frameNormalPrice = findViewById(R.id.frameNormalPrice)
            tvNormalPrice = findViewById(R.id.tvNormalPrice)
            framePriceAfterDiscount = findViewById(R.id.framePriceAfterDiscount)
            tvPriceAfterDiscount = findViewById(R.id.tvPriceAfterDiscount)

            tvPackage = findViewById(R.id.tvPackage)
            tvAdvancePayment = findViewById(R.id.tvAdvancePayment)
            tvAdvancePaymentByCondition = findViewById(R.id.tvAdvancePaymentByCondition)
            tvTotalAdvancePayment = findViewById(R.id.tvTotalAdvancePayment)
            tvConditionPeriod = findViewById(R.id.tvConditionPeriod)

            fAdvancePayment = findViewById(R.id.fAdvancePayment)
            fPeriod = findViewById(R.id.fPeriod)

            tvDiscountContract = findViewById(R.id.tvDiscountContract)
            gConditionBox = findViewById(R.id.gConditionBox)

            frameAdvancePayment = findViewById(R.id.frameAdvancePayment)
            frameTotalAdvancePayment = findViewById(R.id.frameTotalAdvancePayment)

            btnNext = findViewById(R.id.btnNext)
            layoutTextSign = findViewById(R.id.layoutTextSign)
            signatureBox = findViewById(R.id.signatureBox)

        }
    }

    private fun showSignatureDialog(view: View) {
        // Reset on every opening so the Save button demands a fresh stroke in this dialog, even if
        // an earlier dialog was signed.
        hasSignature = false
        val v = layoutInflater.inflate(R.layout.layout_dialog_signature, null)
        // With no context the dialog is not created and nothing below runs.
        val ownerCredential = context?.run {
            BottomSheetDialog(this)
        }
        ownerCredential?.run {
            setContentView(v)

            // Makes the sheet container transparent so only the inflated layout's own drawing
            // shows.
            window!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet).setBackgroundResource(
                android.R.color.transparent
            )

            val btnClose = v.findViewById<ImageView>(R.id.btn_remove_picture)
            val mPad = v.findViewById<DtacSignaturePad>(R.id.signature_pad)
            val btnClear = v.findViewById<TextView>(R.id.txt_clear_signature)
            val btnSave = v.findViewById<Button>(R.id.btnSaveSignature)

            // Besides the reset above, these two callbacks are the only places the dialog changes
            // hasSignature.
            mPad.setOnSignedListener(object : SignaturePad.OnSignedListener {
                override fun onStartSigning() {}
                override fun onSigned() {
                    hasSignature = true
                }

                override fun onClear() {
                    hasSignature = false
                }
            })

            // v.parent is the bottom-sheet container only after setContentView, which is why the
            // behavior is looked up after that call.
            BottomSheetBehavior.from(v.parent as View).run {
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(
                        bottomSheet: View, newState: Int
                    ) {
                        // Keep the sheet expanded instead of letting it be dragged away
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            // this@run is the BottomSheetBehavior, not the dialog, since the
                            // callback sits inside the behavior's run block.
                            this@run.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }

                    override fun onSlide(
                        bottomSheet: View, slideOffset: Float
                    ) {
                    }
                })
            }

            // this is the dialog, passed so saveSignature can dismiss it only after a successful
            // save.
            btnSave.setOnClickListener { saveSignature(mPad, this) }

            btnClear.setOnClickListener { mPad.clear() }

            // Closing discards the drawing without saving; nothing here deletes files from an
            // earlier save.
            btnClose.setOnClickListener { dismiss() }

            show()
        }

    }

    /**
     * Returns a fresh observer per call; each emission rewrites price, advance, period and
     * condition views and may hide rows, so it depends on bindViews having run.
     */
    private fun bindPriceSummary(viewModel: DeviceSaleViewModel): Observer<ProductPaymentSummary> {
        return Observer { summary ->
            val isNotNewIMEI = viewModel.isNewImeiDtacDevice()?.equals(false) == true

            if (isNotNewIMEI) {
                frameNormalPrice.gone()
                framePriceAfterDiscount.gone()
            } else {
                frameNormalPrice.visible()
                framePriceAfterDiscount.visible()

                // toInt truncates: a total of 12990.75 shows as 12990 before formatNumber and
                // appendBaht.
                tvNormalPrice.text = summary.totalPaymentAmount.toInt().toString().formatNumber().appendBaht()

                // Net price subtracts before truncating: 12990.75 - 3000.5 = 9990.25, shown as
                // 9990. With a null discount the after-discount text is left unset.
                summary.discountSum?.let { discount ->
                    val netPrice = (summary.totalPaymentAmount - discount)
                    tvPriceAfterDiscount.text = netPrice.toInt().toString().formatNumber().appendBaht()
                }

            }

            summary.discountSum?.run {
                // A positive discount gets a leading minus, so 3000 shows as -3000 before
                // formatting; zero or negative values are shown without it.
                if (this > 0F) {
                    tvDiscount.text = "-" + toInt().toString().formatNumber().appendBaht()
                } else {
                    tvDiscount.text = toInt().toString().formatNumber().appendBaht()
                }
            }

            // A null extra advance price hides its row; this observer never calls visible() on
            // that row.
            summary.extraAdvancePrice?.run {
                tvAdvancePayment.text = toInt().toString().formatNumber().appendBaht()
            } ?: run {
                fAdvancePayment.gone()
            }

            summary.extraAdvanceAmount?.run {
                // The condition row is made visible only for amounts whose integer part is above
                // zero, so 0.9 does not show it.
                if (this.toInt() > 0) {
                    tvAdvancePaymentByCondition.text = toInt().toString().formatNumber().appendBaht()
                    frameAdvancePayment.visible()

                    (summary.extraAdvancePrice ?: 0F).let { extraAdvance ->
                        val totalAdvance = extraAdvance.toInt() + this.toInt()
                        // Each part is truncated before adding: price 500.9 and amount 1000.4 give
                        // 500 + 1000 = 1500; a null price counts as 0.
                        if (totalAdvance > 0) {
                            tvTotalAdvancePayment.text = totalAdvance.toString().formatNumber().appendBaht()
                            frameTotalAdvancePayment.visible()
                        }
                    }
                }
            }

            // A null period hides its row here, and further down also hides the condition box when
            // the simpler condition text cannot be built.
            summary.period?.run {
                tvConditionPeriod.text = StringUtils.formatPeriod(this)
            } ?: run {
                fPeriod.gone()
            }

            // hasEfrom decides the whole signature section: true shows the pad and condition text,
            // false hides it and treats the signature as already given.
            summary.hasEfrom.let { hasEform ->

                if (hasEform) {
                    signatureBox.visible()
                    layoutTextSign.visible()

                    // The extend-contract wording needs both the flag exactly "Y" and a postpaid
                    // subscriber; otherwise the period-based wording below is used.
                    if (viewModel.getExtendContractFlag() == "Y" && viewModel.isSubscriberPostpaid()) {

                        val conditionBoxOriginalContract =
                            requireView().findViewById<LinearLayout>(R.id.gConditionBoxOriginalContract)
                        conditionBoxOriginalContract.visible()

                        // newName holds the old contract's remaining days and newlockinMonth its
                        // formatted first device discount; both are positional arguments to the
                        // condition templates.
                        val newName = viewModel.getCheck1IDXResponse()?.oldContractInfo?.remainingDay
                        val newlockinMonth =
                            viewModel.getCheck1IDXResponse()?.oldContractInfo?.firstDeviceDiscountAmount?.toString()
                                ?.formatNumber()
                        val newCriterion = summary.discountSum?.toInt().toString().formatNumber()
                        // Old and new discounts are summed as integers: old 2000 and new 3000.7
                        // give 2000 + 3000 = 5000, then formatted; a missing old amount counts as
                        // 0.
                        val discountMonth =
                            (((viewModel.getCheck1IDXResponse()?.oldContractInfo?.firstDeviceDiscountAmount ?: 0) + (summary.discountSum?.toInt()
                                ?: 0))
                                .toString()).formatNumber()
                        val strHighlightText = getString(R.string.device_sale_condition_old_discount)
                        val oldDiscountText = String.format(
                            strHighlightText, newlockinMonth, newName
                        )
                        // The same values inserted into the template are colored wherever they
                        // appear in the final text by highlightText.
                        val highlightWords =
                            arrayListOf("$newlockinMonth", "$newName")
                        val text =
                            requireView().findViewById<DtacFontTextView>(R.id.tvConditionOldContract)
                        text.text = highlightText(oldDiscountText, highlightWords)

                        val getDiscountText =
                            getString(R.string.device_sale_condition_new_discount)
                        val discountText = String.format(
                            getDiscountText,
                            newName,
                            discountMonth,
                            newName,
                            newCriterion,
                        )
                        // newName is listed twice to match its two placeholders; highlightText
                        // already colors every occurrence, so the repeat only adds an identical
                        // span.
                        val highlightDiscountWords =
                            arrayListOf("$newName", "$discountMonth", "$newName", "$newCriterion")


                        val highlightTextDiscount = highlightText(discountText, highlightDiscountWords)
                        tvDiscountContract.text = highlightTextDiscount

                    } else {

                        val conditionBoxOriginalContract =
                            requireView().findViewById<LinearLayout>(R.id.gConditionBoxOriginalContract)
                        conditionBoxOriginalContract.gone()

                        summary.period?.let {
                            // The discount is 500 per period unit: a period of 12 gives 6000
                            // before formatting.
                            val monthConditionDiscount = ((it.toInt() * 500).toString()).formatNumber()
                            val conditionDiscountText = String
                                .format(getString(R.string.device_sale_condition_discount), monthConditionDiscount)
                            val sText: Spannable = SpannableString(conditionDiscountText)
                            // The span starts at the first '%' of the raw template and spans the
                            // formatted amount's length; this relies on the amount being the first
                            // placeholder, so the text before it keeps its length after
                            // formatting.
                            sText.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.httpLink)),
                                getString(R.string.device_sale_condition_discount).indexOf('%'),
                                getString(R.string.device_sale_condition_discount).indexOf('%')+monthConditionDiscount.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            tvDiscountContract.text = sText

                        } ?: hideConditionBox()

                    }
                } else {
                    // No e-form means no signature is asked for, so the flag is set true and the
                    // pad and helper text are hidden.
                    hasSignature = true
                    signatureBox.gone()

                    layoutTextSign.gone()
                    val conditionBoxOriginalContract =
                        requireView().findViewById<LinearLayout>(R.id.gConditionBoxOriginalContract)
                    conditionBoxOriginalContract.gone()
                    hideConditionBox()
                }

            }

        }

    }

    /**
     * Hides only the condition group; callers hide the original-contract box separately.
     */
    fun hideConditionBox() {
        gConditionBox.gone()
    }

    /**
     * Checks the two file names that saveSignature writes; both must exist for submission to be
     * passed true.
     */
    fun hasSignatureFiles(): Boolean = fileUtil.run {
        hasFile("signature.jpg") && hasFile("signature_pure.png")
    }

    /**
     * Writes the signature twice, signature.jpg from signatureBitmap and signature_pure.png from
     * pureSignatureBitmap, the names hasSignatureFiles checks. Without a stroke it shows a message
     * and leaves the dialog open.
     */
    fun saveSignature(mPad: DtacSignaturePad, dialog: BottomSheetDialog) {

        if (hasSignature) {
            val bitmap = mPad.signatureBitmap
            val bitmapCollection = BitmapCollection("signature.jpg", bitmap)

            val pureBitmap = mPad.pureSignatureBitmap
            val pureBitmapCollection = BitmapCollection("signature_pure.png", pureBitmap)

            saveBitmapPresenter.saveBitmap(bitmapCollection)
            saveBitmapPresenter.savePureBitmap(pureBitmapCollection)

            //Clear message hasE-form
            requireView().findViewById<DtacFontTextView>(R.id.tvSignatureTextHelper).gone()

            // Dismissed only after both save calls have been issued.
            dialog.dismiss()
        } else {
            showMessageText(resources.getString(R.string.device_sale_signature_dotted_line_cancel_msg))
        }

    }

    /**
     * Called by SaveBitmapPresenter after a save; the preview presenter is asked for
     * signature.jpg, with this fragment attached as its PreviewCallback.
     */
    override fun onBitmapSaved() {
        previewImagePresenter.displayImage("signature.jpg")
    }

    /**
     * The message text is not displayed; an error only reveals the tvSignatureHelper view.
     */
    override fun showError(message: String) {
        val errorView = requireView().findViewById<DtacFontTextView>(R.id.tvSignatureHelper)
        errorView.visible()
    }

    /**
     * Only the first byte array is used; a call with none would throw NoSuchElementException from
     * first().
     */
    override fun showImages(vararg image: ByteArray) {
        Glide.with(this).load(image.first()).transition(DrawableTransitionOptions.withCrossFade())
            .into(requireView().findViewById<ImageView>(R.id.imgSignature))
    }

    /**
     * Colors every found occurrence of each listed word in text with the httpLink color and
     * returns the spannable; words not found add no span. After a match at start, the next search
     * begins at start + 2, so a repeat beginning one character later is not colored.
     */
    fun highlightText(text: String, ignoreStrings: ArrayList<String>): SpannableString {
        var highlightText: SpannableString = SpannableString(text)
        ignoreStrings.forEachIndexed { index, ignore ->
            var start = -1
            // also() stores the found position in start before the comparison; indexOf returns -1
            // once no further match exists, ending the loop.
            while (text.indexOf(ignore, start + 1)
                    .also { start = it } != -1
            ) {
                val end = start + ignore.length
                highlightText.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.httpLink)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                start++
            }

        }
        return highlightText
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle; nothing in this class reads it.
         */
        fun newInstance(): DeviceSaleSummaryFragment = DeviceSaleSummaryFragment().apply {
            arguments = Bundle()
        }
    }

}
