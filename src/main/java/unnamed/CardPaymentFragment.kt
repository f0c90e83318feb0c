/*
 * Collects how a SIM line is paid (cash, card, or cash plus card) and passes the result on as a
 * PaymentReceiptData. onCreateView binds the views, wires the listeners, then fills the amounts
 * from the check-SIM-stock response held by the host ESimActivity's view model. Radio clicks set
 * paymentChannel and show the matching inputs. A debounced watcher on the card amount keeps the
 * cash remainder equal to the total minus that amount. On confirm, the chosen channel's rules are
 * checked, the receipt is stored in the view model, and the screen moves to the address-receipt or
 * summary screen depending on the invoice toggle.
 */
package unnamed

import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.Pair
import kotlin.text.takeLast

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentChanel
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimPrepaidSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.payment.ESimAddressReceiptFragment

class CardPaymentFragment : BaseFragment(), View.OnClickListener {

    lateinit var totalAmountView: TextView
    lateinit var productNameView: TextView
    lateinit var simPriceView: TextView
    lateinit var simDiscountView: TextView
    lateinit var simTypeLayout: LinearLayoutCompat
    lateinit var cashRadio: RadioButton
    lateinit var creditRadio: RadioButton
    lateinit var cashCreditRadio: RadioButton
    lateinit var idCreditEditText: EditText
    lateinit var creditAmountEditText: EditText
    lateinit var creditNumberEditText: EditText
    lateinit var cashRemainEditText: EditText
    lateinit var cashCreditInputLayout: LinearLayoutCompat
    lateinit var scrollView: NestedScrollView
    lateinit var rootLayout: ConstraintLayout
    lateinit var getInvoiceToggle: ToggleButton
    lateinit var confirmButton: Button
    @Inject
    lateinit var inputMethodManager: InputMethodManager
    /**
     * Holds the debounced card-amount subscription; onDestroyView clears it so the callback stops
     * writing to views that no longer exist.
     */
    val disposable = CompositeDisposable2()
    /**
     * Defaults to CASH, so confirming without touching a radio button submits a cash payment that
     * skips every validation step in submitPayment.
     */
    var paymentChannel = PaymentChanel.CASH
    private val viewCache = mutableMapOf<Int, View>()

    companion object {
        // The Bundle is empty; the fragment reads all its data from the activity's view model
        // instead.
        fun newInstance(): CardPaymentFragment {
            val args = Bundle()
            return CardPaymentFragment().apply {
                arguments = args
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView, so whatever the navigator does with this fragment happens
        // before any view is created.
        Injector.get(activity, ESimNavigator::class.java)
            .showCardPayment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Order matters here: every lateinit view must be bound before the listeners and
        // populateSimInfo read it.
        val root = inflater.inflate(R.layout.fragment_payment_card, container, false)
        bindViews(root)
        setupListeners()
        populateSimInfo()
        return root
    }

    /**
     * Assigns every lateinit view field; touching any of them before this runs throws
     * UninitializedPropertyAccessException.
     */
    fun bindViews(root: View) {
        totalAmountView = root.findViewById(R.id.tvTotalAmount)
        productNameView = root.findViewById(R.id.tvProductName)
        simPriceView = root.findViewById(R.id.tvSimPrice)
        simDiscountView = root.findViewById(R.id.tvSimDiscount)
        simTypeLayout = root.findViewById(R.id.layoutSimType)
        cashRadio = root.findViewById(R.id.rbCash)
        creditRadio = root.findViewById(R.id.rbCredit)
        cashCreditRadio = root.findViewById(R.id.rbCashCredit)
        idCreditEditText = root.findViewById(R.id.edtInputIdCredit)
        cashCreditInputLayout = root.findViewById(R.id.layoutInputCashCredit)
        scrollView = root.findViewById(R.id.layoutScrollView)
        rootLayout = root.findViewById(R.id.layoutRoot)
        getInvoiceToggle = root.findViewById(R.id.selectGetInvoice)
        creditAmountEditText = root.findViewById(R.id.etCreditCardAmount)
        creditNumberEditText = root.findViewById(R.id.etCreditCardNumber)
        cashRemainEditText = root.findViewById(R.id.etCashRemainForCombine)
        confirmButton = root.findViewById(R.id.btnConfirm)
    }

    fun setupListeners() {
        // Posting defers the hide until after the current main-thread message, which is after
        // onCreateView has returned the view.
        Handler(Looper.getMainLooper()).post { hideKeyboardForIdCredit() }

        // Every new view starts with the invoice toggle off and the cash remainder read-only; only
        // code writes the remainder.
        getInvoiceToggle.isChecked = false
        cashRadio.setOnClickListener(this)
        creditRadio.setOnClickListener(this)
        cashCreditRadio.setOnClickListener(this)
        cashRemainEditText.isEnabled = false
        simTypeLayout.visibility = View.GONE

        confirmButton.setOnClickListener {
            submitPayment()
        }

        // IME Done or a hardware Enter key-down ends card-ID editing; clearing focus fires the
        // focus listener, which masks the digits, and returning true consumes the event.
        idCreditEditText.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                (event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                idCreditEditText.clearFocus()
                hideKeyboard()
                true
            } else false
        }

        // Both card-digit fields share formatCardInput, so each switches between raw digits and
        // the masked form as focus moves.
        idCreditEditText.onFocusChangeListener = createFocusListener(idCreditEditText)
        creditNumberEditText.onFocusChangeListener = createFocusListener(creditNumberEditText)

        creditAmountEditText.addTextChangedListener(
            DecimalInputWatcher(creditAmountEditText, false, 10)
        )

        // Only the last value after 750 ms without typing is handled, on the main thread. For
        // example, with total "1,500.00" and card "400", the remainder becomes 1100 formatted by
        // AmountFormatter.
        disposable.add(
            RxTextView.textChanges(creditAmountEditText)
                .debounce(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(
                    { charSequence ->
                        val creditAmount = creditAmountEditText.text
                        // Reads the field's current text, not the emitted charSequence; after the
                        // debounce both hold the latest value.
                        if (!creditAmount.isNullOrEmpty()) {
                            // Commas are stripped so grouped values such as "1,500.00" parse; if
                            // either value fails to parse, the remainder is left as it was.
                            val total = totalAmountView.text.toString().replace(",", "")
                                .toBigDecimalOrNull() ?: return@subscribe
                            val credit = creditAmountEditText.text.toString().replace(",", "")
                                .toBigDecimalOrNull() ?: return@subscribe
                            if (credit > total) {
                                // a credit amount above the total leaves the cash remainder unchanged
                            } else {
                                val amount = total.subtract(credit)
                                cashRemainEditText.setText(AmountFormatter.formatDecimalAmount(amount.toString()))
                            }
                        } else if (creditAmountEditText.text.isNullOrEmpty()) {
                            // Emptying the card amount puts the whole total back as cash.
                            cashRemainEditText.setText(totalAmountView.text)
                        }
                    },
                    { throwable: Throwable -> }
                )
        )

        // On Done, the keyboard is hidden on a later loop pass and the root layout is clicked;
        // returning false still lets the default Done handling run.
        creditAmountEditText.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Handler().post {
                    hideKeyboardForAmount()
                }
                rootLayout.performClick()
            }
            false
        }
    }

    fun createFocusListener(editText: EditText): View.OnFocusChangeListener {
        return View.OnFocusChangeListener { v, hasFocus ->
            formatCardInput(editText, v, hasFocus)
        }
    }

    // While focused only the digits are edited; otherwise the input is shown masked
    private fun formatCardInput(editText: EditText, v: View, hasFocus: Boolean) {
        // An empty field is left untouched whether focus is gained or lost.
        if (editText.text.toString().isNotEmpty()) {
            val text = editText.text.toString()
            if (hasFocus) {
                // The limit is cut to 4 before setText, so the last four digits fit. For example,
                // "XXXX XXXX XXXX 1234" filters to "1234".
                editText.setMaxLength(4)
                val cleaned = text.filter { it.isDigit() }
                editText.setText(cleaned.takeLast(4))
                // The cursor is moved in a posted call so it lands at the end of the text that was
                // just set.
                editText.post { editText.setSelection(editText.text.length) }
            } else {
                // The limit is raised to 19 first: the 15-character prefix plus four digits gives
                // "XXXX XXXX XXXX 1234", which would not fit under the 4-character limit.
                editText.setMaxLength(19)
                editText.setText("XXXX XXXX XXXX $text")
            }
        }
    }

    /**
     * Each branch first hides both input groups, so only the selected channel's fields stay
     * visible.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rbCash -> {
                hideInputFields()
                paymentChannel = PaymentChanel.CASH
            }
            R.id.rbCredit -> {
                hideInputFields()
                if (creditRadio.isChecked) idCreditEditText.visibility = View.VISIBLE
                paymentChannel = PaymentChanel.CREDIT
            }
            R.id.rbCashCredit -> {
                hideInputFields()
                if (cashCreditRadio.isChecked) cashCreditInputLayout.visibility = View.VISIBLE
                paymentChannel = PaymentChanel.CASHANDCREDIT
            }
        }
    }

    /**
     * The total, the SIM price and the starting cash remainder all show the same formatted
     * lineAmount. The remainder therefore matches the empty-card-amount case. If the response or
     * lineAmount is null, these views get null text.
     */
    fun populateSimInfo()   {
        val amount = getEsimActivity().eSimViewModel.getCheckSimStockResponse()?.lineAmount?.let {
            AmountFormatter.formatAmount(it)
        }
        totalAmountView.text = amount

        val simPrice = getEsimActivity().eSimViewModel.getCheckSimStockResponse()?.lineAmount?.let {
            AmountFormatter.formatAmount(it)
        }
        simPriceView.text = simPrice

        productNameView.text = getEsimActivity().eSimViewModel.getCheckSimStockResponse()?.productName
        val remain = getEsimActivity().eSimViewModel.getCheckSimStockResponse()?.lineAmount?.let {
            AmountFormatter.formatAmount(it)
        }
        cashRemainEditText.setText(remain)
    }

    fun submitPayment() {
        val isInvoiceSelected = isGetInvoiceChecked()

        // Keeping only digits and taking the last four gives the same value from raw or masked
        // text. For example, "XXXX XXXX XXXX 5678" gives "5678". Both card fields are read
        // whatever the channel.
        val paymidcard = idCreditEditText.text.toString().filter { it.isDigit() }.takeLast(4)
        val paymidcredit = creditNumberEditText.text.toString().filter { it.isDigit() }.takeLast(4)
        val paycredit = creditAmountEditText.text.toString().toPaymentAmount()
        val paycash = cashRemainEditText.text.toString().toPaymentAmount()

        try {
            // CREDIT checks only the card-ID digits. CASHANDCREDIT checks the card digits, then
            // the (total, card amount) pair as plain amounts. A ValidatedRuleException skips
            // building and navigating.
            when (paymentChannel) {
                PaymentChanel.CREDIT -> {
                    CreditCardPayment().validate(paymidcard)
                }
                PaymentChanel.CASHANDCREDIT -> {
                    CreditCardPayment().validate(paymidcredit)
                    val total = totalAmountView.text.toString().toPlainAmount()
                    val pay = paycredit.toPlainAmount()
                    CashCombinePayment().validate(Pair(total, pay))
                }
                else -> {
                }
            }

            // The values are passed by position in the order the constructor declares them;
            // paymentChannel is sent by its enum name.
            val payment = PaymentReceiptData(
                false,
                paymentChannel.name,
                isInvoiceSelected,
                paymidcard,
                paymidcredit,
                paycredit,
                paycash
            )

            // Reads the toggle again at this point; the result matches isInvoiceSelected because
            // nothing runs in between.
            if (isGetInvoiceChecked()) {
                navigateToAddressReceipt(payment)
            } else {
                navigateToPrepaidSummary(payment)
            }

        } catch (e: ValidatedRuleException) {
            // For this error the card amount is cleared, and 750 ms later the debounced watcher
            // resets the cash remainder to the total.
            if (e.getResId() == R.string.payment_select_credit_err) creditAmountEditText.setText("")
            showMessageRes(e.getResId())
        }
    }

    fun isGetInvoiceChecked(): Boolean = getInvoiceToggle.isChecked

    fun hideInputFields() {
        idCreditEditText.visibility = View.GONE
        cashCreditInputLayout.visibility = View.GONE
    }

    /**
     * The receipt is stored in the view model before the fragment is replaced, so the next screen
     * can read it. The back stack lets the user return to this screen.
     */
    fun navigateToAddressReceipt(payment: PaymentReceiptData) {
        getEsimActivity().eSimViewModel.setPaymentReceiptData(payment)
        getEsimActivity().replaceFragmentWithBackStack(ESimAddressReceiptFragment.newInstance(), null)
    }

    fun navigateToPrepaidSummary(payment: PaymentReceiptData) {
        getEsimActivity().eSimViewModel.setPaymentReceiptData(payment)
        getEsimActivity().replaceFragmentWithBackStack(ESimPrepaidSummaryFragment.createFragment(), null)
    }

    private fun hideKeyboardForIdCredit() {
        // HIDE_IMPLICIT_ONLY hides the keyboard only if it was not opened explicitly.
        inputMethodManager.hideSoftInputFromWindow(
            idCreditEditText.windowToken,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )
    }

    private fun hideKeyboardForAmount() {
        inputMethodManager.hideSoftInputFromWindow(
            creditAmountEditText.windowToken,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() drops the subscriptions but keeps the container usable, because the fragment can
        // create its view again.
        disposable.clear()
        clearViewCache()
    }

    override fun getScreenName(): String = CardPaymentFragment::class.java.name
    /**
     * Throws ClassCastException if the host activity is not an ESimActivity, or
     * NullPointerException-style failure once the fragment is detached and activity is null.
     */
    fun getEsimActivity(): ESimActivity = activity as ESimActivity
}
