/*
 * Runs the payment step of a device sale. It shows the price, discount and total from the shared
 * view model. The user picks cash, credit or a cash-plus-credit mix, and on confirm the chosen
 * type, card digits and amounts go to the view model. Views are bound in onCreateView, listeners
 * and observers are wired in onViewCreated, and the debounced Rx subscription is cleared in
 * onDestroyView. The paymentType field keeps the last radio choice so that onResume can replay
 * that click and restore which inputs are visible.
 */
package th.co.fensalia.android.dtacone.view.fragment.device_sale.payment

import android.content.Context
import android.os.Bundle
import android.os.Handler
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

import androidx.appcompat.widget.LinearLayoutCompat

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.EventObserver
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.device_sale.PaymentType
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleViewModel

import unnamed.AmountFormatter
import unnamed.BaseFragment
import unnamed.DecimalInputWatcher
import unnamed.DeviceSaleComponent
import unnamed.DeviceSaleViewModelFactory
import unnamed.Injector
import unnamed.StringUtils
import androidx.lifecycle.ViewModelProviders
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import unnamed.makeVisible
import unnamed.setMaxLength
import com.jakewharton.rxbinding2.widget.RxTextView

class DeviceSalePaymentInfoFragment : BaseFragment(), View.OnClickListener {
    @Inject
    lateinit var deviceSaleViewModelFactory: DeviceSaleViewModelFactory
    /**
     * Scoped to the host activity in onCreate, so data set by other screens of the same activity
     * is visible here.
     */
    private lateinit var deviceSaleViewModel: DeviceSaleViewModel
    @Inject
    lateinit var imMethod: InputMethodManager

    private lateinit var tvTotalAmount: TextView
    private lateinit var tvDevicePrice: TextView
    private lateinit var tvDeviceDiscount: TextView
    private lateinit var rbCash: RadioButton
    private lateinit var rbCredit: RadioButton
    private lateinit var rbCashCredit: RadioButton
    private lateinit var edtInputIdCredit: EditText
    private lateinit var etCreditCardAmount: EditText
    private lateinit var etCreditCardNumber: EditText
    private lateinit var etCashRemainForCombine: EditText
    private lateinit var layoutInputCashCredit: LinearLayoutCompat
    private lateinit var btnConfirm: Button
    private lateinit var layoutDiscount: LinearLayout

    /**
     * Fifteen characters, so the prefix plus four digits fills exactly the 19-character limit set
     * on the masked card fields.
     */
    private val maskedPrefix = "XXXX XXXX XXXX "

    /**
     * Starts as CASH and is updated on each radio click. It outlives the view, so onResume can
     * restore the matching input layout.
     */
    private var paymentType = PaymentType.CASH
    /**
     * Cleared rather than disposed in onDestroyView, so it stays usable when the view is created
     * again.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()


    companion object {
        fun newInstance(): DeviceSalePaymentInfoFragment {
            val fragment = DeviceSalePaymentInfoFragment()
            val args = Bundle()
            // The arguments bundle is empty; nothing is read from it.
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection must run before onCreate, which reads deviceSaleViewModelFactory.
        Injector.getComponent(requireActivity(), DeviceSaleComponent::class.java).showPaymentInfo(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireActivity throws instead of returning null, so this block always runs.
        requireActivity()?.let {
            deviceSaleViewModel = ViewModelProviders.of(it, deviceSaleViewModelFactory)
                .get(DeviceSaleViewModel::class.java)
        }
    }

    private fun bindViews(view: View) {
        tvTotalAmount = view.findViewById(R.id.tvTotalAmount)
        tvDevicePrice = view.findViewById(R.id.tvDevicePrice)
        tvDeviceDiscount = view.findViewById(R.id.tvDeviceDiscount)
        rbCash = view.findViewById(R.id.rbCash)
        rbCredit = view.findViewById(R.id.rbCredit)
        rbCashCredit = view.findViewById(R.id.rbCashCredit)
        edtInputIdCredit = view.findViewById(R.id.edtInputIdCredit)
        layoutInputCashCredit = view.findViewById(R.id.layoutInputCashCredit)
        etCreditCardAmount = view.findViewById(R.id.etCreditCardAmount)
        etCreditCardNumber = view.findViewById(R.id.etCreditCardNumber)
        etCashRemainForCombine = view.findViewById(R.id.etCashRemainForCombine)
        btnConfirm = view.findViewById(R.id.btnConfirm)
        layoutDiscount = view.findViewById(R.id.layout_discount)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_sale_payment_info, container, false)
        bindViews(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    private fun moveCursorToEnd(editText: EditText) {
        editText.setSelection(editText.text.length)
    }

    // Shows only the last four digits behind a mask while the field is not focused.
    private fun setupCreditInput(editText: EditText) {
        var tempText: String = ""
        // Keeps only the last four digits of whatever is in the field, e.g. "4111 1111 1111 1234"
        // becomes "1234", which is then shown as "XXXX XXXX XXXX 1234". An empty field is left as
        // it is.
        tempText = editText.text.toString().filter { it.isDigit() }.takeLast(4)
        if (tempText.length > 0) {
            editText.setMaxLength(19)
            editText.setText("${maskedPrefix}${tempText}")
        }

        // An empty field is left alone in both directions. On focus the field shrinks to its last
        // four digits; on blur the typed text is put back behind the mask.
        editText.setOnFocusChangeListener { _, hasFocus ->
            tempText = editText.text.toString()
            val lengthDigit = editText.text.toString().length
            when {
                lengthDigit > 0 -> {
                    if (hasFocus) {
                        // The limit is lowered before setText so that only the four digits can be
                        // edited.
                        editText.setMaxLength(4)
                        editText.setText(tempText.filter { it.isDigit() }.takeLast(4))
                        // Posted so the cursor moves after the new text has been applied.
                        editText.post { moveCursorToEnd(editText) }
                    } else {
                        // Raised before setText, otherwise the 4-character limit still in force
                        // would cut the 19-character masked text.
                        editText.setMaxLength(19)
                        editText.setText("$maskedPrefix$tempText")
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun setupListeners() {
        // Posted so it runs after the current layout pass.
        Handler().post {
            imMethod.hideSoftInputFromWindow(edtInputIdCredit.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
        rbCash.setOnClickListener(this)
        rbCredit.setOnClickListener(this)
        rbCashCredit.setOnClickListener(this)
        // The cash remainder is only computed from the card amount, never typed.
        etCashRemainForCombine.isEnabled = false
        setupCreditInput(edtInputIdCredit)
        setupCreditInput(etCreditCardNumber)

        deviceSaleViewModel.getProductPriceSummary().observe(viewLifecycleOwner) {
            // The shown total is totalPaymentAmount minus discountSum when a discount exists, e.g.
            // 10000 and 500 give 9500. The discount row is only made visible when the discount is
            // above zero. Both values are cut to whole numbers by toInt before formatting.
            val discountSum = it.discountSum?.toFloat()
            var amount = if (discountSum == null) {
                it.totalPaymentAmount.toFloat()
            } else {
                if (discountSum > 0) {
                    tvDeviceDiscount.text = "-" + StringUtils.formatNumber(discountSum.toInt().toString())
                    layoutDiscount.makeVisible()
                }
                it.totalPaymentAmount.toFloat().minus(discountSum)
            }
            tvTotalAmount.text = StringUtils.formatNumber(amount.toInt().toString())
            tvDevicePrice.text = StringUtils.formatNumber(it.productPrice.toInt().toString())
        }

        deviceSaleViewModel.validatePaymentInfo.observe(viewLifecycleOwner) { resource ->
            resource?.let {
                // getContentIfNotHandled lets each result be acted on once. Only a SUCCESS with
                // data shows a message; other statuses are ignored.
                it.getContentIfNotHandled()?.let { result ->
                    when (result.status) {
                        StatusResource.SUCCESS -> {
                            result.data?.let { message ->
                                showMessageRes(message)
                            }
                        }
                        else -> {

                        }
                    }
                }
            }
        }

        // Each navigation event swaps in the fragment it creates, under its tag, through the host
        // activity.
        deviceSaleViewModel.navigateNextPaymentInfo.observe(viewLifecycleOwner, EventObserver<FragmentNavEvent> {
            (requireActivity() as DeviceSaleActivity).replaceFragmentWithTag(it.createFragment(), it.tag)
        })

        btnConfirm.setOnClickListener {
            // The card id is the last four digits of whichever card field applies, and it is
            // written back into that field so the mask is removed. Cash sends an empty id.
            val cardId = if (rbCashCredit.isChecked) {
                etCreditCardNumber.text.toString().filter { it.isDigit() }.takeLast(4).also {
                    etCreditCardNumber.setText(it)
                }
            } else {
                if (rbCredit.isChecked) {
                    edtInputIdCredit.text.toString().filter { it.isDigit() }.takeLast(4).also {
                        edtInputIdCredit.setText(it)
                    }
                } else {
                    ""
                }
            }
            // In mix mode the typed card amount and the computed cash remainder are sent.
            // Otherwise both values are the displayed total, still as formatted text.
            val creditCardPrice = (if (rbCashCredit.isChecked) etCreditCardAmount.text else tvTotalAmount.text).toString()
            val amount = (if (rbCashCredit.isChecked) etCashRemainForCombine.text else tvTotalAmount.text).toString()
            // If no radio button is checked, the payment falls back to CASH.
            val type = when {
                rbCash.isChecked -> { PaymentType.CASH }
                rbCredit.isChecked -> { PaymentType.CREDIT }
                rbCashCredit.isChecked -> { PaymentType.MIX }
                else -> { PaymentType.CASH}
            }
            deviceSaleViewModel.confirmPaymentInfo(cardId, creditCardPrice, amount, type)
        }

        etCreditCardAmount.addTextChangedListener(DecimalInputWatcher(etCreditCardAmount, false, 10))

        // Recalculates the cash remainder once typing in the credit card amount pauses.
        val disposable = RxTextView.textChanges(etCreditCardAmount)
            .debounce(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe({
                // The displayed total is parsed after removing commas, e.g. "9,500" becomes 9500.
                // This parse sits outside the try block below.
                val totalPrice = tvTotalAmount.text.toString().replace(",", "").toBigDecimal()

                // An empty card amount means the whole total is due in cash.
                if (etCreditCardAmount.text.isNullOrEmpty()) {
                    if (etCreditCardAmount.text.isNullOrEmpty())
                        etCashRemainForCombine.setText(AmountFormatter.formatAmount(totalPrice.toString()))
                } else {
                    try {
                        val creditCardAmount = etCreditCardAmount.text.toString().replace(",", "").toBigDecimal()
                        // compareTo returns 1 when the card amount exceeds the total; then the
                        // remainder is shown as "0" instead of a negative value.
                        if (creditCardAmount.compareTo(totalPrice) == 1) {
                            etCashRemainForCombine.setText("0")
                        } else {
                            // Example: a total of 9500 and a card amount of 3000 leave 6500 in
                            // cash.
                            val subtract = totalPrice.subtract(creditCardAmount)
                            etCashRemainForCombine.setText(AmountFormatter.formatAmount(subtract.toString()))
                        }
                    } catch (e: Exception) {

                    }
                }
            }, { }
            )
        // Added so onDestroyView can stop updates once the view is gone.
        disposables.add(disposable)


        // Returning false leaves the default Done handling in place. The keyboard is hidden in a
        // posted call.
        etCreditCardAmount.setOnEditorActionListener { _, id, _ ->
            val isDone = id == EditorInfo.IME_ACTION_DONE

            if (isDone) {
                Handler().post {
                    imMethod.hideSoftInputFromWindow(etCreditCardAmount.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
                }
            }
            false
        }
    }

    /**
     * Every radio click starts from this, so only the inputs for the new choice are shown again.
     */
    private fun hideCreditInputs() {
        edtInputIdCredit.visibility = View.GONE
        layoutInputCashCredit.visibility = View.GONE
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Inputs are shown only if the button is checked at click time, but paymentType is set
            // either way.
            R.id.rbCashCredit -> {
                hideCreditInputs()
                if (rbCashCredit.isChecked)
                    layoutInputCashCredit.visibility = View.VISIBLE
                paymentType = PaymentType.MIX
            }
            R.id.rbCredit -> {
                hideCreditInputs()
                if (rbCredit.isChecked)
                    edtInputIdCredit.visibility = View.VISIBLE
                paymentType = PaymentType.CREDIT
            }
            // Cash needs no extra inputs, so the keyboard is closed as well.
            R.id.rbCash -> {
                hideCreditInputs()
                paymentType = PaymentType.CASH
                hideKeyboard()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Replays the saved choice through onClick to restore the visible inputs after the view is
        // recreated. Other PaymentType values change nothing.
        when (paymentType) {
            PaymentType.MIX -> onClick(rbCashCredit)
            PaymentType.CREDIT -> onClick(rbCredit)
            PaymentType.CASH -> onClick(rbCash)
            else -> {
            }
        }
    }

    override fun getScreenName(): String {
        // Returns an empty screen name.
        return ""
    }
}
