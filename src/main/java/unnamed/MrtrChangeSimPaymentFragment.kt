/*
 * Runs the payment step of a SIM-change flow, where the user picks cash, credit card, or a
 * cash-and-credit split for the SIM price. onCreateView binds the views, observes the validate
 * view model, wires the listeners and fills in the amounts from the activity's check-SIM-stock
 * response, in that order. Radio clicks set the shared paymentChannel, which submitPayment later
 * reads to decide which rules to check. Confirm goes straight to submitPayment, or first through
 * the view model's validate() when the invoice toggle is on. submitPayment then builds a
 * PaymentReceiptData, stores it in the activity's view model and adds the next fragment.
 */
package unnamed

import io.reactivex.schedulers.Schedulers
import com.jakewharton.rxbinding2.widget.RxTextView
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
import androidx.lifecycle.ViewModelProviders
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentChanel
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.payment.MrtrChangeSimAddressRecieptFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim.MrtrChangeSimValidateViewModel
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * Registers itself as the click listener for the three payment radio buttons, so onClick is the
 * single place where the payment channel changes.
 */
class MrtrChangeSimPaymentFragment :
    BaseFragment(),
    View.OnClickListener {

    lateinit var tvTotalAmount             : TextView
    lateinit var tvProductName             : TextView
    lateinit var tvSimPrice                : TextView
    lateinit var tvSimDiscount             : TextView
    lateinit var layoutSimType             : LinearLayoutCompat
    lateinit var rbCash                    : RadioButton
    lateinit var rbCredit                  : RadioButton
    lateinit var rbCashCredit              : RadioButton
    lateinit var layoutInputCashCredit     : LinearLayoutCompat
    lateinit var layoutScrollView          : NestedScrollView
    lateinit var layoutRoot                : ConstraintLayout
    lateinit var selectGetInvoice          : ToggleButton
    lateinit var btnConfirm                : Button
    /**
     * As lateinit properties, this and the factory below must be assigned before first use, or
     * access throws UninitializedPropertyAccessException; nothing in this class assigns them.
     */
    lateinit var imMethod                  : InputMethodManager
    lateinit var mrtrChangeSimValidateViewModelFactory : MrtrChangeSimValidateViewModelFactory
    lateinit var mrtrChangeSimValidateViewModel: MrtrChangeSimValidateViewModel
    private  val viewCache                 = mutableMapOf<Int, View>()

    /**
     * Starts as CASH, so confirming without touching a radio button submits a cash payment with no
     * card validation.
     */
    private var paymentChannel = PaymentChanel.CASH

    /**
     * Fires submitPayment only for a resource carrying data, so a result with null data, such as
     * an error, does not advance the flow.
     */
    private fun handleValidateResource(resource: Resource<Any>?) {
        if (resource != null && resource.data != null) {
            submitPayment()
        }
    }

    private fun onStatusChanged(resource: StatusResource?) {
        handleStatus(resource)
    }

    /**
     * Toggles a card-digit field between an editable 4-digit form and a masked 19-character form;
     * empty fields are left alone in both directions.
     */
    private fun onFormatFocusChange(v: EditText, view: View, hasFocus: Boolean) {
        if (v.text.toString().isNotEmpty()) {
            val text = v.text.toString()
            if (hasFocus) {
                EditTextHelper.setMaxLength(v, 4)
                // The mask's X characters are not digits, so filtering recovers the original
                // digits; "XXXX XXXX XXXX 1234" becomes "1234".
                v.setText(text.filter { it.isDigit() }.take(4))
                // EditText has focus - allow editing
                v.post {
                    v.apply { setSelection(v.text.length) }
                }
            } else {
                EditTextHelper.setMaxLength(v, 19)
                // Three groups of four Xs plus three spaces is 15 characters, so a 4-digit entry
                // gives exactly 19, the length set on the line above.
                v.setText("XXXX XXXX XXXX $text")
                // EditText lost focus - mask the credit card number
            }
        }
    }

    private val disposables = CompositeDisposable2()

    private fun ignoreError(throwable: Throwable) {
        // Errors from the amount stream are ignored
    }

    /**
     * Returns false even for Done, so the default IME handling still runs after the keyboard hide
     * has been posted and the root has been clicked.
     */
    private fun onAmountEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            Handler().post {
                hideAmountKeyboard()
            }
            layoutRoot.performClick()
            return false
        }
        return false
    }

    private fun hideAmountKeyboard() {
         getInputMethodManager().hideSoftInputFromWindow(etCreditCardAmount.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * Invoked after the debounce; the parameter is unused and both fields are read directly
     * instead.
     */
    private fun updateCashRemain(it: CharSequence?) {
        when {
            etCreditCardAmount.text?.isNotEmpty() == true -> {
                val paymentAmount =
                    tvTotalAmount.text.toString().replace(",", "").toBigDecimalOrNull() ?: return
                val creditAmount =
                    etCreditCardAmount.text.toString().replace(",", "").toBigDecimalOrNull() ?: return

                // A credit amount above the total leaves the previous cash remainder displayed
                // rather than showing a negative value.
                if (creditAmount > paymentAmount) {
                    return
                }
                // For example, a total of "1,500.00" and a credit of "500" gives 1000.00, which is
                // formatted back before display.
                val cashRemainTemp = paymentAmount.subtract(creditAmount).toString()
                etCashRemainForCombine.setText(AmountFormatter.formatDecimal(cashRemainTemp))
            }

            // Clearing the credit amount resets the cash remainder to the full total.
            etCreditCardAmount.text.isNullOrEmpty() -> {
                etCashRemainForCombine.setText(tvTotalAmount.text)
            }
        }
    }

    private lateinit var etCreditCardAmount : EditText
    private lateinit var edtInputIdCredit   : EditText
    private lateinit var etCreditCardNumber : EditText
    private lateinit var etCashRemainForCombine : EditText

    private fun hideIdKeyboard() {
        getInputMethodManager().hideSoftInputFromWindow(
            edtInputIdCredit.windowToken,
            InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * With the invoice toggle on, submission waits for the validate result observed in
     * setupViewModel; without it, submission happens at once.
     */
    private fun onConfirmClick(view: View) {
        if (isInvoiceSelected())
            mrtrChangeSimValidateViewModel.validate()
        else
            submitPayment()
    }


    /**
     * Clearing focus here also triggers the focus listener, which masks the digits just entered.
     */
    private fun onIdEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_DONE,
            EditorInfo.IME_ACTION_NEXT -> {
                edtInputIdCredit.clearFocus()
                hideKeyboard()
                true
            }

            else -> {
                // If enter key is pressed from a physical keyboard
                if (event != null && event.action == KeyEvent.ACTION_DOWN &&
                    event.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    edtInputIdCredit.clearFocus()
                    hideKeyboard()
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Both card fields are reduced to their first four digits, so "12a345" becomes "1234".
     */
    private fun submitPayment() {
        val withInvoice = isInvoiceSelected()
        val idCredit = edtInputIdCredit.text.toString()
            .filter { it.isDigit() }
            .take(4)
        val cardNumberLast = etCreditCardNumber.text.toString()
            .filter { it.isDigit() }
            .take(4)
        val creditAmount = etCreditCardAmount.text.toString()
        val cashRemain = etCashRemainForCombine.text.toString()

        try {
            when (paymentChannel) {
                // Each channel validates only its own inputs; CASH reaches the receipt data with
                // no checks.
                PaymentChanel.CREDIT -> CreditCardPayment().validate(idCredit)
                PaymentChanel.CASHANDCREDIT -> {
                    CreditCardPayment().validate(cardNumberLast)
                    // The pair compares the comma-free total with the comma-free credit amount.
                    CashCombinePayment().validate(
                        Pair(
                            StringUtils.removeCommas(tvTotalAmount.text.toString()),
                            StringUtils.removeCommas(creditAmount)
                        )
                    )
                }
                else -> {

                }
            }
            // Create PaymentReceiptData object with all required fields
            val paymentData = PaymentReceiptData(
                pickFromShop = false,
                paymentChannel = paymentChannel.name,
                withInvoice = withInvoice,
                creditCardNo = idCredit,
                creditCardLast4Digit = cardNumberLast,
                creditCardAmount = StringUtils.removeCommas(creditAmount),
                cashChangeAmount = StringUtils.removeCommas(cashRemain)
            )

            if (isInvoiceSelected()){
                // Navigate to address receipt
                navigateToAddressReceipt(paymentData)
            }else{
                // Navigate to receipt
                navigateToReceipt(paymentData)
            }

        } catch (ex: ValidatedRuleException) {
            ex.resId.let {
                // Only for this message is the credit amount cleared; every validation failure is
                // still shown to the user below.
                if (ex.resId == R.string.pleaseCheckValue) {
                    etCreditCardAmount.setText("")
                }

            }
            showMessageRes(ex.resId)
        }
    }

    /**
     * Called first by every radio branch in onClick, so only the field matching the chosen channel
     * is visible afterward.
     */
    private fun hideCreditFields() {
        edtInputIdCredit.visibility = View.GONE
        layoutInputCashCredit.visibility = View.GONE
    }

    /**
     * The view model is scoped to the activity, so its state is shared with other fragments of the
     * same activity; its observers are tied to this fragment's view lifecycle.
     */
    private fun setupViewModel() {
        mrtrChangeSimValidateViewModel = ViewModelProviders.of(
            getChangeSimActivity(),
            getViewModelFactory()
        ).get(MrtrChangeSimValidateViewModel::class.java)

        mrtrChangeSimValidateViewModel.validateResult.observe(viewLifecycleOwner) { resource ->
            handleValidateResource(resource)
        }
        mrtrChangeSimValidateViewModel.status.observe(viewLifecycleOwner) { resource ->
            onStatusChanged(resource)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passes this fragment to the object returned for MrtrChangeSimView.
        Injector.get(activity, MrtrChangeSimView::class.java).showPayment(this)
    }

    private fun bindViews(view: View) {
        tvTotalAmount = view.findViewById(R.id.tvTotalAmount)
        tvProductName = view.findViewById(R.id.tvProductName)
        tvSimPrice = view.findViewById(R.id.tvSimPrice)
        tvSimDiscount = view.findViewById(R.id.tvSimDiscount)
        layoutSimType = view.findViewById(R.id.layoutSimType)
        rbCash = view.findViewById(R.id.rbCash)
        rbCredit = view.findViewById(R.id.rbCredit)
        rbCashCredit = view.findViewById(R.id.rbCashCredit)
        edtInputIdCredit = view.findViewById(R.id.edtInputIdCredit)
        layoutInputCashCredit = view.findViewById(R.id.layoutInputCashCredit)
        layoutScrollView = view.findViewById(R.id.layoutScrollView)
        layoutRoot = view.findViewById(R.id.layoutRoot)
        selectGetInvoice = view.findViewById(R.id.selectGetInvoice)
        etCreditCardAmount = view.findViewById(R.id.etCreditCardAmount)
        etCreditCardNumber = view.findViewById(R.id.etCreditCardNumber)
        etCashRemainForCombine = view.findViewById(R.id.etCashRemainForCombine)
        btnConfirm = view.findViewById(R.id.btnConfirm)
    }

    /**
     * When the stock response or its lineAmount is null, the amount views are given null text
     * rather than a formatted value.
     */
    private fun populateSimInfo() {
        val checkSimStockResponse =
            getChangeSimActivity().mrtrChangeSimViewModel.checkSimStockResponse
        tvTotalAmount.text = checkSimStockResponse?.lineAmount?.let { AmountFormatter.formatAmount(it) }
        tvSimPrice.text = checkSimStockResponse?.lineAmount?.let { AmountFormatter.formatAmount(it) }
        tvProductName.text = checkSimStockResponse?.productName
        // Seeding the cash remainder with the full price matches what updateCashRemain shows when
        // no credit amount is entered.
        etCashRemainForCombine.setText(checkSimStockResponse?.lineAmount?.let { AmountFormatter.formatAmount(it) })
    }

    companion object Factory {
        fun newInstance(): MrtrChangeSimPaymentFragment {
            val args = Bundle()
            // The argument bundle stays empty; all data comes from the activity's view models at
            // view creation.
            return MrtrChangeSimPaymentFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_mrtr_changesim_paymentinform, container, false)
        // Views must be bound first, because the following steps read the lateinit view fields.
        bindViews(view)
        setupViewModel()
        setupListeners()
        populateSimInfo()
        return view
    }

    private fun getChangeSimActivity(): MrtrChangeSimActivity = activity as MrtrChangeSimActivity

    /**
     * Passes the field captured at creation rather than the callback's view, so each listener
     * always formats the field it was attached to.
     */
    private fun createFocusListener(text: EditText): View.OnFocusChangeListener {
        return View.OnFocusChangeListener { v, hasFocus ->
            onFormatFocusChange(text, v, hasFocus)
        }
    }

    private fun getInputMethodManager(): InputMethodManager {
        return imMethod
    }

    private fun getViewModelFactory(): MrtrChangeSimValidateViewModelFactory {
        return mrtrChangeSimValidateViewModelFactory
    }

    private fun isInvoiceSelected(): Boolean = selectGetInvoice.isChecked

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rbCash -> {
                hideCreditFields()
                paymentChannel = PaymentChanel.CASH
            }

            R.id.rbCredit -> {
                hideCreditFields()

                // The visibility check uses the button's checked state after the click, so the
                // field is shown only when the radio is actually selected.
                if (rbCredit.isChecked) {
                    edtInputIdCredit.visibility = View.VISIBLE
                }
                paymentChannel = PaymentChanel.CREDIT
            }

            R.id.rbCashCredit -> {
                hideCreditFields()

                if (rbCashCredit.isChecked) {
                    layoutInputCashCredit.visibility = View.VISIBLE
                }
                paymentChannel = PaymentChanel.CASHANDCREDIT
            }
        }
    }

    /**
     * Both navigation paths store the payment data in the activity's view model before adding the
     * next fragment, so that fragment can read it.
     */
    private fun navigateToAddressReceipt(paymentData: PaymentReceiptData) {
        getChangeSimActivity().mrtrChangeSimViewModel.setPaymentData(paymentData)
        getChangeSimActivity().addFragment(
            MrtrChangeSimAddressRecieptFragment.newInstance()
        )
    }

    private fun navigateToReceipt(paymentData: PaymentReceiptData) {
        getChangeSimActivity().mrtrChangeSimViewModel.setPaymentData(paymentData)
        getChangeSimActivity().addFragment(
            SignatureFragment.create()
        )
    }

    private fun handleStatus(resource: StatusResource?) {
        when (resource) {
            StatusResource.LOADING -> onDismiss()
            StatusResource.DISMISS -> onAction()
            else -> Unit
        }
    }

    private fun setupListeners(){
        Handler().post {
            hideIdKeyboard()
        }
        // Forcing the toggle off means each new view starts on the non-invoice path.
        selectGetInvoice.isChecked = false
        rbCash.setOnClickListener(this@MrtrChangeSimPaymentFragment)
        rbCredit.setOnClickListener(this@MrtrChangeSimPaymentFragment)
        rbCashCredit.setOnClickListener(this@MrtrChangeSimPaymentFragment)
        // The cash remainder is display-only; it changes only through updateCashRemain and
        // populateSimInfo.
        etCashRemainForCombine.isEnabled = false
        layoutSimType.visibility = View.GONE
        btnConfirm.setOnClickListener { view -> onConfirmClick(view) }
        edtInputIdCredit.setOnEditorActionListener { view, actionId, event ->
            onIdEditorAction(view, actionId, event)
        }
        edtInputIdCredit.onFocusChangeListener = createFocusListener(edtInputIdCredit)
        etCreditCardNumber.onFocusChangeListener = createFocusListener(etCreditCardNumber)
        // The watcher is given the field, false and 10, and constrains what can be typed into the
        // credit amount.
        etCreditCardAmount.addTextChangedListener(
            DecimalInputWatcher(
                etCreditCardAmount,
                false,
                10
            )
        )
        // The debounce waits 750 ms after the last keystroke on a computation thread, so the
        // update is posted back to the view's thread before it touches any views.
        disposables.add(
            RxTextView.textChanges(etCreditCardAmount)
                .debounce(750, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribe(
                    { etCreditCardAmount.post { updateCashRemain(it) } },
                    { ignoreError(it) }
                )
        )
        etCreditCardAmount.setOnEditorActionListener { view, actionId, event ->
            onAmountEditorAction(view, actionId, event)
        }
    }

    override fun getScreenName(): String {
        return "Mrtr Change Sim : Payment"
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the disposables stops the debounced subscription, which still holds the view
        // that is being destroyed.
        disposables.clear()
        clearViewCache()
    }

}
