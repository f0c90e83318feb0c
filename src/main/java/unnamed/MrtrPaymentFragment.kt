/*
 * Runs a payment screen in a registration flow. It shows the SIM line amount from the host
 * activity's view model and lets the user choose a sale or free SIM and a payment channel: cash,
 * credit, or cash plus credit. It collects masked card digits and a split amount. Radio clicks go
 * through onClick, which switches layouts and calls showPaymentDetails to refill fields from any
 * saved PaymentReceiptData. A debounced stream on the credit amount recomputes the cash remainder.
 * On confirm, the inputs are packed into PaymentReceiptData and stored on the view model, and a
 * receipt-address or summary fragment is added with the mailing address from the arguments.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.ToggleButton

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentChanel
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.payment.MrtrInputAddressReceiptFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.review.MrtrPostpaidSummaryFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel

/**
 * Implements View.OnClickListener itself, so the five radio buttons share one onClick handler that
 * branches on view id.
 */
class MrtrPaymentFragment :
    BaseFragment(),
    View.OnClickListener {

    /**
     * Must be set before either keyboard-hiding method runs, because reading an unset lateinit
     * property throws.
     */
    @Inject
    lateinit var imMethod: InputMethodManager

    /**
     * Every view field below is lateinit and is assigned in bindViews, which runs from
     * onCreateView. Reading any of them before that throws UninitializedPropertyAccessException.
     */
    private lateinit var tvProductName: TextView
    private lateinit var tvTotalAmount: TextView
    private lateinit var tvSimPrice: TextView
    private lateinit var layoutDiscount: LinearLayout
    private lateinit var rbSimSale: RadioButton
    private lateinit var rbSimFree: RadioButton
    private lateinit var tvSimDiscount: TextView
    private lateinit var layoutSimType: LinearLayoutCompat
    private lateinit var layoutPaymentChanel: LinearLayoutCompat
    private lateinit var rbCash: RadioButton
    private lateinit var rbCredit: RadioButton
    private lateinit var rbCashCredit: RadioButton
    private lateinit var edtInputIdCredit: EditText
    private lateinit var layoutInputCashCredit: LinearLayoutCompat
    private lateinit var layoutScrollView: NestedScrollView
    private lateinit var layoutRoot: ConstraintLayout
    private lateinit var layoutToggleReceipt: ConstraintLayout
    private lateinit var selectGetInvoice: ToggleButton
    private lateinit var etCreditCardAmount: EditText
    private lateinit var etCreditCardNumber: EditText
    private lateinit var etCashRemainForCombine: EditText
    private lateinit var btnConfirm: Button

    /**
     * Created in onActivityCreated only when a context exists, so every use goes through a safe
     * call and does nothing while it is null.
     */
    private var loadingHelper: LoadingHelper? = null

    /**
     * Holds the debounced amount subscription. It is cleared in onDestroyView so the callback
     * stops writing into the views of a destroyed layout.
     */
    private val disposables = CompositeDisposable()

    /**
     * Defaults to CASH. bindSimStockData can replace it from saved receipt data, and the payment
     * radios change it on click. It decides which branch submitPayment and showPaymentDetails
     * take.
     */
    private var paymentChannel: PaymentChanel = PaymentChanel.CASH



    /**
     * On Done, this hides the amount keyboard and clicks the root layout. It returns false, so the
     * editor's default Done handling still runs.
     */
    private fun onAmountEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Posted to the main looper, so the keyboard is hidden after the current editor action
            // has returned.
            Handler().post { hideAmountKeyboard() }
            layoutRoot.performClick()
        }
        return false
    }

    private fun hideAmountKeyboard() {
        val imm = imMethod
        // HIDE_IMPLICIT_ONLY hides the keyboard only when it was not opened explicitly.
        imm.hideSoftInputFromWindow(etCreditCardAmount.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    private fun setupConfirmButton() {
        btnConfirm.setOnClickListener { view -> onConfirmClicked(view) }
    }

    private fun onConfirmClicked(view: View) {
        submitPayment()
    }

    /**
     * Wraps onCardFocusChanged so both card fields share the same masking logic. Each field passes
     * itself as the text to rewrite.
     */
    private fun createFocusListener(text: EditText): View.OnFocusChangeListener {
        return object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                onCardFocusChanged(text, view, hasFocus)
            }
        }
    }

    /**
     * Switches a card field between an edit form and a masked display form. When the field gains
     * focus, it keeps the first four digits, so "XXXX XXXX XXXX 1234" becomes "1234". When it
     * loses focus, the prefix is added back: the 15-character mask plus four digits makes 19
     * characters. Empty text is left untouched in both cases.
     */
    private fun onCardFocusChanged(editText: EditText, view: View?, hasFocus: Boolean) {
        val text = editText.text.toString()
        if (text.isNotEmpty()) {
            val trimmedText = text.toString()
            if (hasFocus) {
                // The cap is lowered to 4 before the text is shortened to four digits, so the new
                // text fits.
                EditTextHelper.setMaxLength(editText, 4)
                val digits = StringBuilder()
                for (char in trimmedText) {
                    if (Character.isDigit(char)) {
                        digits.append(char)
                    }
                }
                val extractedDigits = digits.toString().take(4)
                editText.setText(extractedDigits)
                // Posted so the cursor is moved only after setText has returned. Using the text
                // length as the index puts the cursor at the end.
                editText.post { setCursorToEnd(editText, editText) }
            } else {
                EditTextHelper.setMaxLength(editText, 19)
                // The cap is raised to 19 before setText, so the full masked text fits.
                editText.setText("XXXX XXXX XXXX $trimmedText")
            }
        }
    }

    /**
     * Moves the target's cursor to the source's text length. The only caller passes the same field
     * as both.
     */
    fun setCursorToEnd(target: EditText, source: EditText) {
        target.setSelection(source.text.length)
    }

    /**
     * Forwards each flag from ActivityHelper.observeLoading to LoadingHelper. Nothing happens
     * while loadingHelper is null.
     */
    private fun onConnectivityChanged(isConnected: Boolean) {
        loadingHelper?.onKeyboardVisibilityChanged(isConnected)
    }

    private fun hideCreditIdKeyboard() {
        val imm = imMethod
        imm.hideSoftInputFromWindow(edtInputIdCredit.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * Done, Next or a hardware Enter key-down all finish card-id entry. Clearing focus fires the
     * focus listener, which masks the digits, and then the keyboard is hidden.
     */
    private fun onCreditIdEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE ||
            actionId == EditorInfo.IME_ACTION_NEXT ||
            (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)) {

            //Clear cursor position
            edtInputIdCredit.clearFocus()
            hideKeyboard()
            // Returning true consumes Done/Next/Enter so the editor does nothing further.
            return true
        }
        // Any other action falls through to the editor's default handling.
        return false
    }

    /**
     * Cash remainder = total minus credit amount, with grouping commas removed. For example, total
     * "1,500.00" and credit "400" give 1100.00. Empty credit gives the whole total. A credit above the total,
     * or text that does not parse, leaves the field unchanged.
     */
    private fun updateCashRemain(sequence: CharSequence) {
        // An empty credit amount means none of the total is paid by card, so the remainder is
        // the whole total.
        if (etCreditCardAmount.text.isNullOrEmpty()) { etCashRemainForCombine.setText(tvTotalAmount.text) ; return }
        // Grouping commas are removed before parsing. Text that still fails to parse throws
        // NumberFormatException, which the catch below absorbs. The method reads the field
        // directly rather than the emitted sequence, so it uses the text present when the debounce
        // fires.
        try {

            val u1Value: BigDecimal =
                tvTotalAmount.text.toString().replace(",", "").toBigDecimal()
            val u2Value: BigDecimal =
                etCreditCardAmount.text.toString().replace(",", "").toBigDecimal()
            // compareTo returns 1 only when the credit is larger than the total. An equal credit
            // is still subtracted, so total 500 and credit 500 give 0.
            if (u2Value.compareTo(u1Value) != 1) {
                val subtractedValue = u1Value.subtract(u2Value)
                etCashRemainForCombine.setText(AmountFormatter.formatAmountText(subtractedValue.toString()))
            }
        } catch (e: Exception) {}
    }

    /**
     * Reads the inputs, passes card data to the payment helpers for the current channel, then
     * navigates. If anything in the try block throws ValidatedRuleException, navigation is skipped
     * and that exception's string resource is shown instead.
     */
    private fun submitPayment() {
        // Keeps only the first four digits, so a masked display such as "XXXX XXXX XXXX 1234"
        // yields "1234".
        val idCreditCard = edtInputIdCredit.text.toString().filter { it.isDigit() }.take(4)
        val creditCardNumber = etCreditCardNumber.text.toString().filter { it.isDigit() }.take(4)

        val amount = etCreditCardAmount.text.toString()

        try {
            // CASH needs no card details, so it falls through to navigation with nothing to
            // validate.
            when (paymentChannel) {
                PaymentChanel.CREDIT -> {
                    CreditCardPayment().apply {
                        creditCardNumber(idCreditCard)
                    }
                }
                PaymentChanel.CASHANDCREDIT -> {
                    CreditCardPayment().apply {
                        creditCardNumber(creditCardNumber)
                    }
                    CashCombinePayment().apply {
                        cashCredit(
                            Pair(
                                tvTotalAmount.text.toString().normalizeAmount(),
                                amount.normalizeAmount()
                            )
                        )
                    }
                }
                else -> {

                }
            }
            // A free SIM forces the invoice toggle off and always goes to the summary. A sale goes
            // to the address form only when an invoice was requested.
            if (isSimSale()) {
                if (isInvoiceRequested()) navigateToAddressReceipt()
                else navigateToSummary()
            } else {
                selectGetInvoice.setChecked(false)
                navigateToSummary()
            }
        } catch (e: ValidatedRuleException) {
            // Clear the rejected amount
            if (e.getResId() == R.string.msg_mrtr_combine_payment_invalid) {
                // Only the combined-payment rule clears the amount. The debounced watcher then
                // sees empty text and resets the cash remainder to the full total.
                etCreditCardAmount.setText("")
            }
            showMessageRes(e.getResId())
        }
    }

    /**
     * Hides both card input areas. Callers then reveal the one that matches the chosen channel.
     */
    private fun hideCashCreditInputs() {
        edtInputIdCredit.setVisibility(View.GONE)
        layoutInputCashCredit.setVisibility(View.GONE)
    }

    /**
     * Fills the product name and amounts from the view model's SIM stock response. It selects sale
     * or free by clicking the matching radio, which runs onClick. It then restores any saved
     * channel and refreshes the payment details.
     */
    private fun bindSimStockData() {
        getRegistrationViewModel().apply {


            getSimStockResponse()?.let {
                tvProductName.text = it.productName.toString()

                // Set totalAmount value
                tvTotalAmount.text = it.lineAmount?.let { AmountFormatter.formatAmount(it) }.toString()

                tvSimPrice.text = it.lineAmount?.let { AmountFormatter.formatAmount(it) }.toString()
                // The discount shows the full line amount with a minus sign, which matches the
                // free-SIM layout where the total becomes 0.
                tvSimDiscount.text = "-${it.lineAmount?.let { AmountFormatter.formatAmount(it) }}"

            }


            if (isFreeSim()) {
                // performClick runs onClick, so the matching layout switch happens here too.
                rbSimFree.performClick()
            } else {
                rbSimSale.performClick()
            }


            getPaymentReceiptData()?.let {
                // A saved receipt that has no channel falls back to CASH.
                paymentChannel = it.paymentChanel ?: PaymentChanel.CASH
            }

        }


        showPaymentDetails()


    }

    private fun showPaymentDetails() {
        getRegistrationViewModel().apply {
            // Empty credit text counts as zero. Otherwise commas are removed before parsing, so
            // "1,250" becomes 1250.
            val amount = if (etCreditCardAmount.text.isNullOrEmpty()) BigDecimal.ZERO else etCreditCardAmount.text.toString().replace(",", "").toBigDecimal()
            // A missing stock response or line amount gives 0.
            val totalCash = getSimStockResponse()?.lineAmount ?: 0
            val cashRemain = totalCash.toBigDecimal() - amount

            getPaymentReceiptData()?.let {
                when (paymentChannel) {
                    PaymentChanel.CREDIT -> {
                        hideCashCreditInputs()
                        edtInputIdCredit.makeVisible()

                        // Set CreditCard Id Number
                        val paymentId = it.idCreditCard

                        if (!paymentId.isNullOrEmpty()) {
                            // The cap is raised to 19 first, so the full masked text fits.
                            EditTextHelper.setMaxLength(edtInputIdCredit, 19)
                            edtInputIdCredit.setText("XXXX XXXX XXXX $paymentId")
                        }
                    }
                    PaymentChanel.CASHANDCREDIT -> {
                        hideCashCreditInputs()
                        layoutInputCashCredit.makeVisible()

                        // Set CreditCard Number
                        val creditCardId = it.creditCardNumber

                        if (!creditCardId.isNullOrEmpty()) {
                            EditTextHelper.setMaxLength(etCreditCardNumber, 19)
                            etCreditCardNumber.setText("XXXX XXXX XXXX $creditCardId")
                        }

                        // Set CreditCard amount
                        etCreditCardAmount.setText(it.creditCardAmount)

                        // Set cash remain amount
                        etCashRemainForCombine.setText(it.cashRemain?.let { AmountFormatter.formatAmountText(it) }.toString())

                    }
                    else -> {
                    }
                }
            } ?: kotlin.run {
                // Runs only when no receipt data is saved. It uses the remainder computed at the
                // top of this method.
                etCashRemainForCombine.setText((if (getSimStockResponse() != null) AmountFormatter.formatAmountText(cashRemain.toString()) else null).toString())
            }
        }
    }

    /**
     * For a free SIM, the total and remainder are set to zero, the receipt toggle and channel
     * choice are hidden, and the discount row is shown.
     */
    private fun showFreeSimLayout() {
        etCashRemainForCombine.setText("0")
        tvTotalAmount.text = "0"
        layoutToggleReceipt.visibility = View.GONE
        layoutPaymentChanel.visibility = View.GONE
        layoutDiscount.visibility = View.VISIBLE
    }

    /**
     * For a sale SIM, the total and remainder are both reset to the formatted line amount. The
     * remainder falls back to "0" when the stock response or amount is missing.
     */
    private fun showSaleSimLayout() {
        val defaultLineAmount: String? = getRegistrationViewModel().getSimStockResponse()?.lineAmount?.let { AmountFormatter.formatAmount(it) }
        tvTotalAmount.text = defaultLineAmount.toString()
        val cashRemain = getRegistrationViewModel().getSimStockResponse()?.let { it.lineAmount?.let { AmountFormatter.formatAmount(it)  } } ?: "0"
        etCashRemainForCombine.setText(cashRemain)
        layoutToggleReceipt.visibility = View.VISIBLE
        layoutPaymentChanel.visibility = View.VISIBLE
        layoutDiscount.visibility = View.GONE
    }

    override fun getScreenName(): String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Passes this fragment to showPaymentFragment on the object that Injector returns for the
        // host activity.
        Injector.get(activity, MrtrPostpaidRegistrationView::class.java).showPaymentFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Binds views right after inflation, so every lateinit view field exists before
        // onActivityCreated uses them.
        return inflater.inflate(R.layout.fragment_mrtr_payment, container, false).apply {
            bindViews(this)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Created before setupListeners, so the refresh calls made by radio clicks during
        // bindSimStockData can reach it.
        context?.let { loadingHelper = LoadingHelper(it, view) }

        // Listeners are attached before bindSimStockData, because its performClick calls reach
        // onClick only if the click listeners are already set.
        setupListeners()
        setupConfirmButton()
        bindSimStockData()
    }

    override fun onDestroyView() {
        // The subscription is cleared before the view goes away, so the debounced callback cannot
        // write into views that are no longer attached.
        disposables.clear()
        super.onDestroyView()
    }

    // ------------------------------------------------------------------------
    // View references & logic
    // ------------------------------------------------------------------------

    // region Bind views
    private fun bindViews(root: View) = with(root) {
        tvProductName = findViewById(R.id.tvProductName)
        tvTotalAmount = findViewById(R.id.tvTotalAmount)
        tvSimPrice = findViewById(R.id.tvSimPrice)
        layoutDiscount = findViewById(R.id.layout_discount)
        rbSimSale = findViewById(R.id.rbSimSale)
        rbSimFree = findViewById(R.id.rbSimFree)
        tvSimDiscount = findViewById(R.id.tvSimDiscount)
        layoutSimType = findViewById(R.id.layoutSimType)
        layoutPaymentChanel = findViewById(R.id.layoutPaymentChanel)
        rbCash = findViewById(R.id.rbCash)
        rbCredit = findViewById(R.id.rbCredit)
        rbCashCredit = findViewById(R.id.rbCashCredit)
        edtInputIdCredit = findViewById(R.id.edtInputIdCredit)
        layoutInputCashCredit = findViewById(R.id.layoutInputCashCredit)
        layoutScrollView = findViewById(R.id.layoutScrollView)
        layoutRoot = findViewById(R.id.layoutRoot)
        layoutToggleReceipt = findViewById(R.id.layout_toggle_receipt)
        selectGetInvoice = findViewById(R.id.selectGetInvoice)
        etCreditCardAmount = findViewById(R.id.etCreditCardAmount)
        etCreditCardNumber = findViewById(R.id.etCreditCardNumber)
        etCashRemainForCombine = findViewById(R.id.etCashRemainForCombine)
        btnConfirm = findViewById(R.id.btnConfirm)
    }
    // endregion

    private fun setupListeners() {
        ActivityHelper.observeLoading(activity) { isConnected -> onConnectivityChanged(isConnected) }

        // Hide input ID credit keyboard
        Handler().post { hideCreditIdKeyboard() }

        // Default ~ discard receipt
        selectGetInvoice.setChecked(false)

        // Select sim sale/free
        rbSimSale.setOnClickListener(this)
        // Both SIM radios and all payment radios route to this fragment's onClick.
        rbSimFree.setOnClickListener(this)

        // Select payment channel
        rbCash.setOnClickListener(this)
        rbCash.setOnClickListener(this)
        rbCredit.setOnClickListener(this)
        rbCashCredit.setOnClickListener(this)

        // The remainder is always computed, never typed, so the field is disabled.
        etCashRemainForCombine.setEnabled(false)

        // Setup ID credit card payment channel
        edtInputIdCredit.setOnEditorActionListener { view, actionId, event ->
            onCreditIdEditorAction(view, actionId, event)
        }
        // Both card fields share the same behaviour: masked while unfocused, and only the digits
        // while focused.
        edtInputIdCredit.setOnFocusChangeListener(createFocusListener(edtInputIdCredit))
        etCreditCardNumber.setOnFocusChangeListener(createFocusListener(etCreditCardNumber))

        // Setup Credit Card Amount Field
        etCreditCardAmount.addTextChangedListener(
            DecimalInputWatcher(
                etCreditCardAmount,
                false,
                10
            )
        )

        // Waits 750 ms after the last change, on the main thread, before recomputing the
        // remainder. Stream errors are ignored by the empty error handler.
        disposables.add(
            RxTextView.textChanges(etCreditCardAmount)
                .debounce(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe({ sequence ->
                    updateCashRemain(sequence)
                }, { })
        )

        etCreditCardAmount.setOnEditorActionListener { view, actionId, event ->
            onAmountEditorAction(view, actionId, event)
        }
    }


    /**
     * Handle radio button selection for Sim type and payment channel.
     */
    override fun onClick(view: View) {
        // Each branch switches layouts for the tapped radio. The payment branches set
        // paymentChannel first, because showPaymentDetails and submitPayment read it.
        when (view.id) {
            R.id.rbSimSale -> {
                showSaleSimLayout()
                showPaymentDetails()
                // Only the sale branch refreshes payment details; the free branch zeroes the
                // amounts instead.
                loadingHelper?.refresh()
            }
            R.id.rbSimFree -> {
                showFreeSimLayout()
                loadingHelper?.refresh()
            }
            R.id.rbCash -> {
                paymentChannel = PaymentChanel.CASH
                hideCashCreditInputs()
                loadingHelper?.refresh()
            }
            R.id.rbCredit -> {
                paymentChannel = PaymentChanel.CREDIT
                hideCashCreditInputs()

                // CreditId input field
                if (rbCredit.isChecked)
                    // Guarded by isChecked, so a click that leaves the button unchecked keeps both
                    // inputs hidden.
                    edtInputIdCredit.visibility = View.VISIBLE

                showPaymentDetails()
            }
            R.id.rbCashCredit -> {
                paymentChannel = PaymentChanel.CASHANDCREDIT
                hideCashCreditInputs()

                // Combine Cash and Credit input field
                if (rbCashCredit.isChecked)
                    layoutInputCashCredit.visibility = View.VISIBLE

                showPaymentDetails()
            }
        }
    }

    /**
     * Applies the saved sale or free choice every time the screen resumes, which reruns the
     * matching onClick branch.
     */
    override fun onResume() {
        super.onResume()
        getRegistrationViewModel().apply {
            getPaymentReceiptData()?.let {
                val isSimSale = it.isSimSale
                if (isSimSale) {
                    rbSimSale.performClick()
                } else {
                    rbSimFree.performClick()
                }
            }
        }
    }

    /**
     * The cast throws if the host is any other activity. Both helpers need the fragment to be
     * attached.
     */
    private fun getRegistrationActivity(): MrtrPostpaidRegistrationActivity = activity as MrtrPostpaidRegistrationActivity
    private fun getRegistrationViewModel(): MrtrPostpaidRegistrationViewModel = getRegistrationActivity().viewModel

    fun isSimSale(): Boolean = rbSimSale.isChecked
    private fun isInvoiceRequested(): Boolean = selectGetInvoice.isChecked
    /**
     * Throws unless the fragment was created through newInstance, because both the arguments and
     * the parcelable are force-unwrapped.
     */
    private fun getMailingAddress(): AddressMailingData = arguments!!.getParcelable<AddressMailingData>("EXTRA_MAILING_ADDRESS")!!

    /**
     * Removes the display mask and commas: "XXXX XXXX XXXX 1234" becomes "1234" and "1,100.00"
     * becomes "1100.00". The channel is stored by its enum name. The result is saved on the view
     * model, and the method returns whatever the view model then holds.
     */
    private fun buildPaymentReceiptData(): PaymentReceiptData {
        val isSimSale = isSimSale()
        val isInvoiceRequested = isInvoiceRequested()
        val idCreditCard = edtInputIdCredit.text.toString().replace("XXXX XXXX XXXX ", "")
        val numberOfCreditCard = etCreditCardNumber.text.toString().replace("XXXX XXXX XXXX ", "")
        val amountCreditCard = etCreditCardAmount.text.toString().replace(",", "")
        val cashRemain = etCashRemainForCombine.text.toString().replace(",", "")

        val data = PaymentReceiptData(
            isSimSale,
            paymentChannel.name,
            isInvoiceRequested,
            idCreditCard,
            numberOfCreditCard,
            amountCreditCard,
            cashRemain
        )

        getRegistrationViewModel().setPaymentReceiptData(data)
        return getRegistrationViewModel().getPaymentReceiptData()!!
    }

    private fun navigateToAddressReceipt() {
        // Receipt data is saved to the view model before the next fragment is created.
        val paymentReceiptData = buildPaymentReceiptData()
        getRegistrationActivity().apply {
            addFragmentWithBackStack(
                MrtrInputAddressReceiptFragment.newInstance(paymentReceiptData, getMailingAddress()),
                null
            )
        }
    }

    private fun navigateToSummary() {
        // The summary fragment gets the same saved receipt data together with the mailing address
        // from the arguments.
        val paymentReceiptData = buildPaymentReceiptData()
        getRegistrationActivity().apply {
            addFragmentWithBackStack(
                MrtrPostpaidSummaryFragment.Companion.newInstance(
                    paymentReceiptData = paymentReceiptData,
                    addressMailingData = getMailingAddress()
                ),
                null
            )
        }
    }

    companion object {
        /**
         * Stores the mailing address under the key that getMailingAddress later requires, so
         * creating the fragment this way is what makes navigation work.
         */
        fun newInstance(mailingData: AddressMailingData): MrtrPaymentFragment {
            return MrtrPaymentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("EXTRA_MAILING_ADDRESS", mailingData)
                }
            }
        }
    }
}
