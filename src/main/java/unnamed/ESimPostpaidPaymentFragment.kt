/*
 * Shows the payment step of a postpaid eSIM sale: the product and price from the activity's view
 * model, a choice between a sold and a free SIM, and, for a sold SIM, a payment channel of cash,
 * credit, or cash plus credit, each with its own inputs. onCreateView binds the views;
 * onActivityCreated then wires the listeners and the confirm button, and finally calls
 * bindSimData, which clicks the sale or free radio button so onClick sets the layout. The
 * paymentChannel field and the view model's paymentReceipt are the shared state: updatePaymentUi
 * restores inputs from a saved receipt, and submitPayment validates the inputs, stores a new
 * receipt and adds the next fragment. Typing a card amount is debounced and then recomputes the
 * cash remainder.
 */
package unnamed

import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.schedulers.Schedulers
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
import th.co.fensalia.android.dtacone.R
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentChanel
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.PaymentReceiptData
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.payment.ESimAddressReceiptFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.summary.ESimPostpaidSummaryFragment
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidViewModel

class ESimPostpaidPaymentFragment : BaseFragment(), View.OnClickListener {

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

    private var loadingHelper: LoadingHelper? = null

    @Inject
    lateinit var imMethod: InputMethodManager

    /**
     * The cast throws if the fragment is hosted by another activity type, and viewModel reads
     * through it, so both are only usable while attached.
     */
    private val eSimActivity: ESimActivity
        get() = activity as ESimActivity

    private val viewModel: ESimPostpaidViewModel
        get() = eSimActivity.eSimPostpaidViewModel

    /**
     * Read live from the radio button, so it reflects the last click, including the performClick
     * calls from bindSimData and onResume.
     */
    private val isSaleSim: Boolean
        get() = rbSimSale.isChecked

    private val isInvoiceRequested: Boolean
        get() = selectGetInvoice.isChecked

    /**
     * Starts as CASH and is changed by the channel radio buttons in onClick or restored from a
     * saved receipt in bindSimData. submitPayment ignores it when the SIM is free.
     */
    var paymentChannel: PaymentChanel = PaymentChanel.CASH

    /**
     * Holds the debounced amount subscription from setupListeners until onDestroyView clears it.
     */
    private val disposables = CompositeDisposable2()

    private fun hideAmountKeyboard() {
        imMethod.hideSoftInputFromWindow(etCreditCardAmount.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    private fun onConfirmClick(view: View) = submitPayment()

    /**
     * Switches a card field between edit form and masked form. On focus gain, the masked text
     * "XXXX XXXX XXXX 1234" keeps only its digits, so it becomes "1234" with a max length of 4. On
     * focus loss, "1234" is shown as "XXXX XXXX XXXX 1234", 19 characters, so the max length is
     * raised first. An empty field is left alone in both directions.
     */
    private fun onCreditFocusChange(v: EditText, view: View, z: Boolean) {
        if (v.text.toString().isNotEmpty()) {
            val s = v.text.toString()
            if (z) {
                EditTextHelper.setMaxLength(v, 4)
                val last4 = s
                    .filter { it.isDigit() }
                    .take(4)
                v.setText(last4)
                // Posted so the selection is placed after the new text has been applied;
                // setCursorToEnd takes the length from its second argument, which is the same
                // field here.
                v.post { setCursorToEnd(v, v) }
            } else {
                EditTextHelper.setMaxLength(v, 19)
                v.setText("XXXX XXXX XXXX $s")
            }
        }
    }

    private fun setCursorToEnd(thisApply: EditText, v: EditText) =
        thisApply.setSelection(v.text.length)

    private fun setLoadingVisible(z: Boolean) {
        loadingHelper?.setLoading(z)
    }

    private fun hideIdKeyboard() {
        imMethod.hideSoftInputFromWindow(edtInputIdCredit.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * Clearing focus triggers onCreditFocusChange on this field, so pressing Done or Enter also
     * masks the typed digits.
     */
    private fun onIdEditorAction(view: TextView, i: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the action.
        if (i == EditorInfo.IME_ACTION_DONE ||
            (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
            edtInputIdCredit.clearFocus()
            hideKeyboard()
            return true
        }
        return false
    }

    companion object {
        /**
         * Arguments are an empty bundle; the fragment reads its data from the activity's view
         * model instead.
         */
        fun newInstance(): ESimPostpaidPaymentFragment {
            return ESimPostpaidPaymentFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Recomputes the cash remainder as total minus card amount, but only when the card amount does
     * not exceed the total. For example, a total of "1,500" and an entry of "1,000" give 500; an
     * entry of 2,000 leaves the remainder unchanged. On a free SIM the total text is "0". Text
     * that does not parse leaves the remainder unchanged, and an empty field resets it to "0".
     */
    private fun onAmountChanged(sequence: CharSequence) {
        if (etCreditCardAmount.text.isNullOrEmpty()) {
            if (etCreditCardAmount.text.isNullOrEmpty()) {
                etCashRemainForCombine.setText("0")
            }
            return
        }
        try {
            // Commas are stripped so that grouped display text such as "1,250.50" parses as
            // 1250.50.
            val totalAmount = BigDecimal(tvTotalAmount.text.toString().replace(",", ""))
            val enteredAmount =
                BigDecimal(etCreditCardAmount.text.toString().replace(",", ""))

            if (enteredAmount.compareTo(totalAmount) != 1) {
                val remainAmount = totalAmount.subtract(enteredAmount)
                etCashRemainForCombine.setText(AmountFormatter.formatAmountText(remainAmount.toString()))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Done hides the keyboard on a later main-thread message and clicks the root layout. Returning
     * false lets the default editor handling run as well.
     */
    private fun onAmountEditorAction(view: TextView, i: Int, event: KeyEvent): Boolean {
        if (i == EditorInfo.IME_ACTION_DONE) {
            Handler().post { hideAmountKeyboard() }
            layoutRoot.performClick()
        }
        return false
    }

    /**
     * Both card fields are reduced to their first four digits. Because X is not a digit, a masked
     * "XXXX XXXX XXXX 1234" and a plain "1234" both yield "1234". The catch expects the payment
     * checks to report a broken rule as a ValidatedRuleException that carries a string resource.
     */
    private fun submitPayment() {
        val creditNumber = edtInputIdCredit.text.toString()
            .filter { it.isDigit() }
            .take(4)

        val cardNumber = etCreditCardNumber.text.toString()
            .filter { it.isDigit() }
            .take(4)

        val amount = etCreditCardAmount.text.toString()

        try {
            // A free SIM is treated as cash, so no card check runs for it whatever channel was
            // last chosen.
            when (if (isSaleSim) paymentChannel else PaymentChanel.CASH) {
                PaymentChanel.CREDIT -> {
                    CreditCardPayment().process(creditNumber)
                }

                PaymentChanel.CASHANDCREDIT -> {
                    CreditCardPayment().process(cardNumber)

                    CashCombinePayment().process(
                        Pair(
                            StringUtils.normalizeAmount(tvTotalAmount.text.toString()),
                            StringUtils.normalizeAmount(amount)
                        )
                    )
                }

                else -> Unit
            }

            // A sold SIM with an invoice goes to the address receipt screen, and one without goes
            // to the summary. A free SIM always goes to the summary. Both paths save the receipt
            // before adding the next fragment.
            if (isSaleSim) {
                if (isInvoiceRequested) {
                    navigateToAddressReceipt()
                } else {
                    navigateToSummary()
                }
            } else {
                // Resetting the toggle makes the saved receipt record withInvoice as false for a
                // free SIM.
                selectGetInvoice.isChecked = false
                navigateToSummary()
            }
        } catch (e: ValidatedRuleException) {
            // Only the amount-over-total error clears the card amount; every error keeps the user
            // on this screen with a message.
            if (e.resId == R.string.credit_card_charge_total_amount) {
                etCreditCardAmount.setText("")
            }
            showMessageRes(e.resId)
        }
    }


    private fun hideCreditInputs() {
        edtInputIdCredit.visibility = View.GONE
        layoutInputCashCredit.visibility = View.GONE
    }

    /**
     * The sale or free radio click must come before the channel is restored. Its onClick runs
     * updatePaymentUi with the current channel, and the final updatePaymentUi then applies the
     * restored channel over that. The price and discount texts are filled only when
     * simStockResponse is present.
     */
    private fun bindSimData() {
        val viewModel = viewModel
        val trxList = viewModel.simStockResponse

        if (trxList != null) {
            tvProductName.text =
                trxList.productName.toString()
            tvTotalAmount.text =
                trxList.lineAmount?.let {
                    AmountFormatter.formatAmount(
                        it
                    )
                }.toString()
            tvSimPrice.text =
                trxList.lineAmount?.let {
                    AmountFormatter.formatAmount(
                        it
                    )
                }.toString()
            // The discount row shows the whole line amount with a minus sign, matching the
            // free-SIM layout, which zeroes the total.
            tvSimDiscount.text =
                "-${trxList.lineAmount?.let { AmountFormatter.formatAmount(it) }}"
        }

        if (viewModel.isFreeSim) {
            rbSimFree.performClick()
        } else {
            rbSimSale.performClick()
        }

        viewModel.paymentReceipt?.let { savedReceipt ->
            paymentChannel = savedReceipt.paymentChanel ?: PaymentChanel.CASH
        }

        updatePaymentUi()
    }

    /**
     * The mask prefix is removed, so the card fields keep only the digits the user typed. onResume
     * later uses pickFromShop to re-click the matching SIM type.
     */
    private fun saveReceiptData() {
        val receiptData = PaymentReceiptData(
            pickFromShop = isSaleSim,
            paymentChannel = paymentChannel.name,
            withInvoice = isInvoiceRequested,
            creditCardNo = edtInputIdCredit.text.toString().replace("XXXX XXXX XXXX ", ""),
            creditCardLast4Digit = etCreditCardNumber.text.toString().replace("XXXX XXXX XXXX ", ""),
            creditCardAmount = StringUtils.normalizeAmount(etCreditCardAmount.text.toString()),
            cashChangeAmount = StringUtils.normalizeAmount(etCashRemainForCombine.text.toString())
        )

        viewModel.paymentReceipt = receiptData
    }

    /**
     * With a saved receipt, shows only the current channel's inputs and refills them from the
     * receipt, then returns. Without one, the remainder is the integer line amount minus the card
     * amount: 1000 minus 300 shows 700, and it falls back to "0" when there is no stock response.
     */
    private fun updatePaymentUi() {
        val viewModel = viewModel

        val captureTotalAmount = if (etCreditCardAmount.text.isNullOrEmpty() || etCreditCardAmount.text?.length == 0) {
            0
        } else {
            // Commas are removed before the integer parse, so "1,000" becomes 1000.
            etCreditCardAmount.text.toString().replace(",", "").toInt()
        }
        val totalAmount = viewModel.simStockResponse?.lineAmount ?: 0
        val balanceAmount = totalAmount - captureTotalAmount

        viewModel.paymentReceipt?.let { savedReceipt ->
            when (paymentChannel) {
                PaymentChanel.CREDIT -> {
                    hideCreditInputs()
                    makeVisible(edtInputIdCredit)
                    // The saved number is re-masked with a max length of 19, the same form
                    // onCreditFocusChange gives on focus loss.
                    if (savedReceipt.creditCardNo.orEmpty().isNotEmpty()) {
                        EditTextHelper.setMaxLength(edtInputIdCredit, 19)
                        edtInputIdCredit.setText(
                            "XXXX XXXX XXXX ${savedReceipt.creditCardNo}"
                        )
                    }
                }

                PaymentChanel.CASHANDCREDIT -> {
                    hideCreditInputs()
                    makeVisible(layoutInputCashCredit)

                    if (savedReceipt.cardNumber.orEmpty().isNotEmpty()) {
                        EditTextHelper.setMaxLength(etCreditCardNumber, 19)
                        etCreditCardNumber.setText("XXXX XXXX XXXX ${savedReceipt.cardNumber}")
                    }

                    etCreditCardAmount.setText(savedReceipt.creditCardAmount)
                    etCashRemainForCombine.setText(savedReceipt.cashChangeAmount?.let {
                        AmountFormatter.formatAmountText(
                            it
                        )
                    }.toString())
                }

                else -> Unit
            }

            // Returning here keeps the restored cashChangeAmount instead of recomputing it from
            // the line amount.
            return
        }


        val simStockResponse = if(viewModel.simStockResponse != null ) AmountFormatter.formatAmount(balanceAmount) else "0"
        etCashRemainForCombine.setText(simStockResponse.toString())
    }

    /**
     * Setting the total text to "0" also makes onAmountChanged compare against zero. The invoice
     * toggle and channel choice are hidden, so neither can be changed for a free SIM.
     */
    private fun showFreeSimLayout() {
        etCashRemainForCombine.setText("0")
        tvTotalAmount.text = "0"
        layoutToggleReceipt.visibility = View.GONE
        layoutPaymentChanel.visibility = View.GONE
        layoutDiscount.visibility = View.VISIBLE
    }

    /**
     * Total and remainder both reset to the full line amount, as if nothing had been paid by card
     * yet; updatePaymentUi then adjusts them.
     */
    private fun showSaleSimLayout() {
        tvTotalAmount.text =
            viewModel.simStockResponse?.lineAmount?.let {
                AmountFormatter.formatAmount(
                    it
                )
            }.toString()
        etCashRemainForCombine.setText(
            viewModel.simStockResponse?.lineAmount?.let {
                AmountFormatter.formatAmount(
                    it
                )
            } ?: "0"
        )
        layoutToggleReceipt.visibility = View.VISIBLE
        layoutPaymentChanel.visibility = View.VISIBLE
        layoutDiscount.visibility = View.GONE
    }

    /**
     * bindSimData must run after setupListeners, because its performClick only reaches onClick
     * once the click listeners are registered.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)

        // loadingHelper stays null without a context; every use of it is null-safe.
        context?.let { context ->
            loadingHelper = LoadingHelper(context, view)
        }

        setupListeners()
        bindConfirmButton()
        bindSimData()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView. The @Inject field imMethod is read by the keyboard helpers, so
        // it must be set before setupListeners posts hideIdKeyboard.
        Injector.get(activity, ESimNavigator::class.java).showPostpaidPayment(this)
    }

    private fun bindConfirmButton() {
        btnConfirm.setOnClickListener { view ->
            onConfirmClick(view)
        }
    }

    /**
     * bindViews fills every lateinit view field, so all other methods depend on it having run.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val inflate = layoutInflater.inflate(R.layout.fragment_esim_postpaid_payment, viewGroup, false)
        bindViews(inflate)
        return inflate
    }

    private fun bindViews(view: View) {
        tvProductName = view.findViewById(R.id.tvProductName)
        tvTotalAmount = view.findViewById(R.id.tvTotalAmount)
        tvSimPrice = view.findViewById(R.id.tvSimPrice)
        layoutDiscount = view.findViewById(R.id.layout_discount)
        rbSimSale = view.findViewById(R.id.rbSimSale)
        rbSimFree = view.findViewById(R.id.rbSimFree)
        tvSimDiscount = view.findViewById(R.id.tvSimDiscount)
        layoutSimType = view.findViewById(R.id.layoutSimType)
        layoutPaymentChanel = view.findViewById(R.id.layoutPaymentChanel)
        rbCash = view.findViewById(R.id.rbCash)
        rbCredit = view.findViewById(R.id.rbCredit)
        rbCashCredit = view.findViewById(R.id.rbCashCredit)
        edtInputIdCredit = view.findViewById(R.id.edtInputIdCredit)
        layoutInputCashCredit = view.findViewById(R.id.layoutInputCashCredit)
        layoutScrollView = view.findViewById(R.id.layoutScrollView)
        layoutRoot = view.findViewById(R.id.layoutRoot)
        layoutToggleReceipt = view.findViewById(R.id.layout_toggle_receipt)
        selectGetInvoice = view.findViewById(R.id.selectGetInvoice)

        etCreditCardAmount = view.findViewById(R.id.etCreditCardAmount)
        etCreditCardNumber = view.findViewById(R.id.etCreditCardNumber)
        etCashRemainForCombine = view.findViewById(R.id.etCashRemainForCombine)
        btnConfirm = view.findViewById(R.id.btnConfirm)
    }

    /**
     * One handler serves both card fields, so the field is passed in explicitly rather than read
     * from the view argument.
     */
    private fun createFocusListener(text: EditText): View.OnFocusChangeListener {
        return View.OnFocusChangeListener { view, z ->
            onCreditFocusChange(text, view, z)
        }
    }

    /**
     * Channel buttons set paymentChannel, hide both input groups, and show only the selected one.
     * The SIM-type buttons switch the whole layout. Cash and free SIM do not call updatePaymentUi,
     * so they do not change the remainder.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.rbCredit -> {
                paymentChannel = PaymentChanel.CREDIT
                hideCreditInputs()
                if (rbCredit.isChecked) {
                    edtInputIdCredit.visibility = View.VISIBLE
                }
                updatePaymentUi()
            }

            R.id.rbSimSale -> {
                showSaleSimLayout()
                updatePaymentUi()
                loadingHelper?.hide()
            }

            R.id.rbCashCredit -> {
                paymentChannel = PaymentChanel.CASHANDCREDIT
                hideCreditInputs()
                if (rbCashCredit.isChecked) {
                    layoutInputCashCredit.visibility = View.VISIBLE
                }
                updatePaymentUi()
            }

            R.id.rbCash -> {
                paymentChannel = PaymentChanel.CASH
                hideCreditInputs()
                loadingHelper?.hide()
            }


            R.id.rbSimFree -> {
                showFreeSimLayout()
                loadingHelper?.hide()
            }

            else -> Unit
        }
    }

    /**
     * The receipt is saved first so the added fragment can read it from the shared view model.
     */
    private fun navigateToAddressReceipt() {
        saveReceiptData()
        eSimActivity.addFragment(
            ESimAddressReceiptFragment.newInstance(),
            null
        )
    }

    private fun navigateToSummary() {
        saveReceiptData()
        eSimActivity.addFragment(ESimPostpaidSummaryFragment.newInstance(), null)
    }

    private fun setupListeners() {
        ActivityHelper.observeLoading(activity) { loading ->
            setLoadingVisible(loading)
        }

        // Posted so it runs after the current main-thread message has finished.
        Handler().post { hideIdKeyboard() }
        // Each setup starts with no invoice requested; submitPayment reads this toggle for sold
        // SIMs.
        selectGetInvoice.isChecked = false

        rbSimSale.setOnClickListener(this)
        rbSimFree.setOnClickListener(this)
        rbCash.setOnClickListener(this)

        rbCash.setOnClickListener(this)
        rbCredit.setOnClickListener(this)
        rbCashCredit.setOnClickListener(this)

        // The remainder is display-only and is written only by code.
        etCashRemainForCombine.isEnabled = false

        edtInputIdCredit.setOnEditorActionListener { view, i, event ->
            onIdEditorAction(view, i, event)
        }

        edtInputIdCredit.onFocusChangeListener = createFocusListener(edtInputIdCredit)
        etCreditCardNumber.onFocusChangeListener = createFocusListener(etCreditCardNumber)

        etCreditCardAmount.addTextChangedListener(
            DecimalInputWatcher(etCreditCardAmount, false, 10)
        )

        // Debounced on the io scheduler; onAmountChanged is posted back to the main thread.
        val amountSub = RxTextView.textChanges(etCreditCardAmount)
            .debounce(750, TimeUnit.MILLISECONDS, Schedulers.io())
            .subscribe(
                { sequence ->
                    etCreditCardAmount.post { onAmountChanged(sequence) }
                },
                { e -> onAmountError(e) }
            )

        // Clearing the disposables in onDestroyView stops further posts to the torn-down amount
        // field.
        disposables.add(amountSub)

        etCreditCardAmount.setOnEditorActionListener(
            TextView.OnEditorActionListener { view, i, event ->
                onAmountEditorAction(view, i, event)
            }
        )
    }

    private fun onAmountError(e: Throwable) {

    }

    /**
     * Re-clicking the saved SIM type makes the layout and the radio state match the stored receipt
     * when the user comes back to this screen.
     */
    override fun onResume() {
        super.onResume()
        viewModel.paymentReceipt?.let { receiptData ->
            if (receiptData.pickFromShop) {
                rbSimSale.performClick()
            } else {
                rbSimFree.performClick()
            }
        }
    }

    override fun getScreenName(): String {
        return "ESimPostpaidPaymentFragment"
    }

    /**
     * The subscription is disposed before the view goes away, so no debounced update reaches a
     * destroyed view.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
