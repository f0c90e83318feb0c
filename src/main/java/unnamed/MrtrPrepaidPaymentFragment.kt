/*
 * Shows the payment step of a prepaid registration: the SIM product, its price, the discounts and
 * the total, all read from the host activity's view model, plus a choice of cash, credit card, or
 * cash and credit. onCreateView binds the views, then wires the listeners, then fills in the SIM
 * info, because the later steps use the fields the binding sets. Radio clicks set paymentChannel
 * and show the inputs for that choice. A debounced watcher keeps the remaining cash equal to the
 * total minus the credit amount. Confirm validates according to paymentChannel, stores a
 * PaymentReceiptData in the view model and opens the address receipt screen or the summary screen.
 */
package unnamed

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
import android.widget.RadioButton
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable
import unnamed.EditTextHelper as EditTextUtils
import unnamed.SpaceItemDecoration as ListItemDecoration
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentChanel
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.model.simTermSuk.checkSimStock.SimTermSukCheckSimStockResponse
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.receipt.MrtrPrepaidAddressReceiptFragment

class MrtrPrepaidPaymentFragment : BaseFragment(), View.OnClickListener {

    companion object {
        /**
         * Create a new instance of this fragment.
         */
        fun newInstance(): MrtrPrepaidPaymentFragment {
            // Arguments are set to an empty Bundle, so the fragment carries no launch parameters
            // and gets all its data from the host activity's view model.
            return MrtrPrepaidPaymentFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun getScreenName(): String {
        return "Mrtr Prepaid Registration : Payment"
    }

    lateinit var inputMethodManager: InputMethodManager

    val disposables = CompositeDisposable()

    lateinit var totalAmountView: TextView
    lateinit var productNameView: TextView
    lateinit var simPriceView: TextView
    lateinit var simTypeLayout: LinearLayoutCompat

    lateinit var cashRadio: RadioButton
    lateinit var creditRadio: RadioButton
    lateinit var cashCreditRadio: RadioButton

    lateinit var cardIdInput: EditText

    lateinit var creditAmountInput: EditText
    lateinit var creditNumberInput: EditText
    lateinit var cashRemainInput: EditText

    lateinit var cashCreditLayout: LinearLayoutCompat
    lateinit var scrollView: NestedScrollView
    lateinit var rootLayout: ConstraintLayout

    lateinit var getInvoiceToggle: ToggleButton
    lateinit var confirmButton: Button

    lateinit var discountList: RecyclerView
    lateinit var discountAdapter: DiscountAdapter
    /**
     * Starts as CASH, which matches the cash radio before any click, and onClick changes it.
     * submitPayment reads it to choose the validation and to fill the channel name in the receipt
     * data.
     */
    var paymentChannel = PaymentChanel.CASH

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passes this fragment to the registration view that the Injector returns for the attached
        // activity.
        Injector.get(activity, MrtrPrepaidRegistrationView::class.java).showPayment(this)
    }

    fun bindViews(view: View) {
        totalAmountView = view.findViewById(R.id.tvTotalAmount)
        productNameView = view.findViewById(R.id.tvProductName)
        simPriceView = view.findViewById(R.id.tvSimPrice)
        simTypeLayout = view.findViewById(R.id.layoutSimType)

        cashRadio = view.findViewById(R.id.rbCash)
        creditRadio = view.findViewById(R.id.rbCredit)
        cashCreditRadio = view.findViewById(R.id.rbCashCredit)

        cardIdInput = view.findViewById(R.id.edtInputIdCredit)

        cashCreditLayout = view.findViewById(R.id.layoutInputCashCredit)
        scrollView = view.findViewById(R.id.layoutScrollView)
        rootLayout = view.findViewById(R.id.layoutRoot)

        getInvoiceToggle = view.findViewById(R.id.selectGetInvoice)

        creditAmountInput = view.findViewById(R.id.etCreditCardAmount)
        creditNumberInput = view.findViewById(R.id.etCreditCardNumber)
        cashRemainInput = view.findViewById(R.id.etCashRemainForCombine)

        confirmButton = view.findViewById(R.id.btnConfirm)

        discountList = view.findViewById(R.id.rvDiscountList)
    }

    /**
     * Builds a listener that switches a card field between typing mode and masked display.
     * Example: "1234" becomes "XXXX XXXX XXXX 1234" (19 characters) when focus leaves the field,
     * and becomes "1234" again when focus returns. An empty field is left untouched in both
     * directions.
     */
    fun createFocusListener(editText: EditText): View.OnFocusChangeListener {
        return View.OnFocusChangeListener { _, hasFocus ->
            if (editText.text.toString().length > 0) {
                val text = editText.text.toString()
                if (hasFocus) {
                    // While editing, only the last four digits are typed in
                    EditTextUtils.setMaxLength(editText, 4)
                    // Keeping only the digits removes the mask, so "XXXX XXXX XXXX 1234" returns
                    // to "1234" before the field is edited again.
                    editText.setText(text.filter { it.isDigit() }.takeLast(4))
                    // The cursor is moved inside post so that it runs after setText has finished,
                    // which leaves the caret after the last digit.
                    editText.post { editText.setSelection(editText.text.length) }
                } else {
                    // Without focus, the digits are shown behind a card number mask
                    EditTextUtils.setMaxLength(editText, 19)
                    // The length limit is raised to 19 before this line because the masked text
                    // would not fit under the 4-character limit set while the field had focus.
                    editText.setText("XXXX XXXX XXXX $text")
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_mrtr_prepaid_payment, container, false)
        bindViews(view)
        setupViews()
        populateSimInfo()
        return view
    }

    /**
     * The cast throws if the fragment is hosted by any other activity, and every navigation and
     * view-model access below goes through this property.
     */
    val paymentActivity: MrtrPrepaidRegistrationActivity
        get() = activity as MrtrPrepaidRegistrationActivity

    fun isGetInvoiceChecked(): Boolean {
        return getInvoiceToggle.isChecked
    }

    fun navigateToAddressReceipt(data: PaymentReceiptData) {
        // The data is stored in the shared view model before the next fragment is shown, so that
        // fragment can read it. The same order is kept in navigateToSummary.
        paymentActivity.viewModel.setPaymentReceiptData(data)
        paymentActivity.showFragmentWithBackStack(
            MrtrPrepaidAddressReceiptFragment.newInstance(),
            null
        )
    }

    fun navigateToSummary(data: PaymentReceiptData) {
        paymentActivity.viewModel.setPaymentReceiptData(data)
        paymentActivity.showFragmentWithBackStack(
            MrtrPrepaidSummaryFragment.newInstance(),
            null
        )
    }

    /**
     * Each branch first hides both groups of card inputs, then shows only the group for the chosen
     * channel. Switching from cash-and-credit to credit therefore hides the combined inputs.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rbCash -> {
                hideCashCreditInputs()
                paymentChannel = PaymentChanel.CASH
            }
            R.id.rbCredit -> {
                hideCashCreditInputs()
                paymentChannel = PaymentChanel.CREDIT
                if (creditRadio.isChecked) {
                    cardIdInput.visibility = View.VISIBLE
                }
            }
            R.id.rbCashCredit -> {
                hideCashCreditInputs()
                paymentChannel = PaymentChanel.CASHANDCREDIT
                if (cashCreditRadio.isChecked) {
                    cashCreditLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    fun hideCashCreditInputs() {
        cardIdInput.visibility = View.GONE
        cashCreditLayout.visibility = View.GONE
    }

    /**
     * Digits are read the same way whether a field is masked or not. Filtering digits and taking
     * the last four gives "1234" from "XXXX XXXX XXXX 1234" and from "1234" alike.
     */
    fun submitPayment() {
        val getInvoiceChecked = isGetInvoiceChecked()
        val cardId = cardIdInput.text.toString().filter { it.isDigit() }.takeLast(4)
        val cardNumber = creditNumberInput.text.toString().filter { it.isDigit() }.takeLast(4)

        val creditAmountStr = StringUtils.cleanNumber(creditAmountInput.text.toString())
        val cashRemainStr = StringUtils.cleanNumber(cashRemainInput.text.toString())

        try {
            // Validation must finish before any receipt data is built. A ValidatedRuleException
            // skips both navigation calls and only shows its message, so the user stays on this
            // screen. CASH has no checks.
            when (paymentChannel) {
                PaymentChanel.CREDIT -> {
                    CreditCardPayment().validate(cardId)
                }
                PaymentChanel.CASHANDCREDIT -> {
                    CreditCardPayment().validate(cardNumber)
                    // The pair passed here is the displayed total and the credit amount, both
                    // normalized, in that order.
                    CashCombinePayment().validate(
                        StringUtils.normalizeAmount(totalAmountView.text.toString()) to
                            StringUtils.normalizeAmount(creditAmountStr)
                    )
                }
                else -> {}
            }

            val receiptData = PaymentReceiptData(
                false,
                paymentChannel.name,
                getInvoiceChecked,
                cardId,
                cardNumber,
                creditAmountStr,
                cashRemainStr
            )

            // Reads the toggle again instead of using getInvoiceChecked. The same value is stored
            // in the receipt data and picks the next screen: with the toggle on, the address
            // receipt screen; with it off, the summary.
            if (isGetInvoiceChecked()) {
                navigateToAddressReceipt(receiptData)
            } else {
                navigateToSummary(receiptData)
            }
        } catch (e: ValidatedRuleException) {
            // For this one resId the credit amount field is emptied before the message is shown.
            // That also restarts the debounced watcher, which then resets the cash remainder to
            // the total.
            if (e.resId == 2131886722) {
                creditAmountInput.setText("")
            }
            showMessageRes(e.resId)
        }
    }

    fun populateSimInfo() {
        // When there is no stock response, the views keep their layout defaults. Otherwise the
        // cash remainder starts at the full total, which is the same state as an empty credit
        // amount.
        val simInfo: SimTermSukCheckSimStockResponse? = paymentActivity.viewModel.getCheckSimStockResponse()
        if (simInfo != null) {
            totalAmountView.text = AmountFormatter.formatAmount(paymentActivity.viewModel.getTotalPrice())
            simPriceView.text = simInfo.lineAmount?.let { AmountFormatter.formatAmount(it) }
            productNameView.text = simInfo.productName
            cashRemainInput.setText(AmountFormatter.formatAmount(paymentActivity.viewModel.getTotalPrice()))
        }
    }

    fun setupViews() {
        // The discount list comes from the same stock response. A null response or null discounts
        // list is passed to the adapter as null.
        discountAdapter = DiscountAdapter(requireActivity(), paymentActivity.viewModel.getCheckSimStockResponse()?.discounts?.toMutableList())
        discountList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        discountList.addItemDecoration(ListItemDecoration(requireActivity(), 0, 0, 0))
        discountList.adapter = discountAdapter

        // Hiding the keyboard is posted to the message queue so that it runs after the current
        // layout pass instead of during view creation.
        Handler().post {
            inputMethodManager.hideSoftInputFromWindow(
                cardIdInput.windowToken,
                InputMethodManager.HIDE_IMPLICIT_ONLY
            )
        }

        getInvoiceToggle.isChecked = false

        cashRadio.setOnClickListener(this)
        creditRadio.setOnClickListener(this)
        cashCreditRadio.setOnClickListener(this)

        // The remainder is only ever set in code, from the credit amount watcher and
        // populateSimInfo, so the field is disabled for typing.
        cashRemainInput.isEnabled = false
        simTypeLayout.visibility = View.GONE

        confirmButton.setOnClickListener { submitPayment() }

        // Done, Next or a hardware Enter press clears the focus, which runs the focus listener and
        // masks the digits. Returning true consumes the action.
        cardIdInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_NEXT ||
                event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                cardIdInput.clearFocus()
                hideKeyboard()
                return@setOnEditorActionListener true
            }
            false
        }

        cardIdInput.onFocusChangeListener = createFocusListener(cardIdInput)
        creditNumberInput.onFocusChangeListener = createFocusListener(creditNumberInput)

        creditAmountInput.addTextChangedListener(
            DecimalInputWatcher(creditAmountInput, false, 10)
        )

        // After 750 ms without further typing, this sets the cash remainder to the total minus the
        // credit amount. Example: a total of 1,000.00 and a credit of 300 give a remainder of 700.
        // A credit larger than the total leaves the remainder unchanged, and an empty credit
        // resets it to the total text.
        disposables.add(
            RxTextView
                .textChanges(creditAmountInput)
                .debounce(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe({

                    if (creditAmountInput.text == null || creditAmountInput.text.isEmpty()) {
                        if (creditAmountInput.text == null || creditAmountInput.text.length == 0) {
                            cashRemainInput.setText(totalAmountView.text)
                        }
                        return@subscribe
                    }
                    val totalAmount = BigDecimal(StringUtils.cleanNumber(totalAmountView.text.toString()))
                    val rawCreditAmount = BigDecimal(StringUtils.cleanNumber(creditAmountInput.text.toString()))

                    // compareTo returns 1 only when the credit is strictly larger, so a credit
                    // equal to the total still goes through and gives a remainder of zero.
                    if (rawCreditAmount.compareTo(totalAmount) == 1) {
                        return@subscribe
                    }
                    val amountResult = totalAmount.subtract(rawCreditAmount)
                    cashRemainInput.setText(
                        AmountFormatter.formatDecimalAmount(amountResult.toString())
                    )
                }, {
                })
        )

        // Unlike the card ID listener, this one returns false, so the default IME handling still
        // runs after the keyboard is hidden and the root layout receives a click.
        creditAmountInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Handler().post {
                    inputMethodManager.hideSoftInputFromWindow(
                        creditAmountInput.windowToken,
                        InputMethodManager.HIDE_IMPLICIT_ONLY
                    )
                }
                rootLayout.performClick()
            }
            false
        }

    }

    override fun onDestroyView() {
        // The subscription is cleared here so the debounced callback cannot write to the views
        // after they are destroyed. clear keeps the container usable if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }
}
