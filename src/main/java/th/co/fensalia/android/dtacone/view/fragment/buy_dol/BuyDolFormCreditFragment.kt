/*
 * Collects credit card details for a prepaid top-up, checks them while the user types and again on
 * submit, then runs a token, confirm, charge and summary sequence. Each text field becomes a
 * debounced RxJava stream: one drives the brand icon, one reformats the expiry, and a combined
 * validity stream enables the save-card checkbox. Submitting asks the token presenter for tokens,
 * a confirmation dialog shows them, and confirming creates the charge. A charge either succeeds at
 * once or goes through a 3-D Secure activity whose result loads the transaction; both paths track
 * the purchase and add a summary fragment. The phone number and price come only from fragment
 * arguments.
 */
package th.co.fensalia.android.dtacone.view.fragment.buy_dol

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatCheckBox

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.google.android.material.textfield.TextInputLayout

import java.util.Locale
import java.util.concurrent.TimeUnit

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceList
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolRequestCharge
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolResponseCharge
import th.co.fensalia.android.dtacone.model.buy_dol.OmiseRequestToken
import th.co.fensalia.android.dtacone.model.buy_dol.TokenCountRequest
import th.co.fensalia.android.dtacone.model.buy_dol.charge.CardCharge
import th.co.fensalia.android.dtacone.model.buy_dol.dol_price.BuyDolPrice
import th.co.fensalia.android.dtacone.model.buy_dol.token.TokenGroup
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.util.credit_card.CardType
import th.co.fensalia.android.dtacone.view.activity.buy_dol.BuyDol3DsActivity
import th.co.fensalia.android.dtacone.view.activity.buy_dol.BuyDolActivity
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.CreditCardEditText

import unnamed.AmountFormatter
import unnamed.BaseFragment
import unnamed.BlankStringRule
import unnamed.BuyDolSummaryFragment
import unnamed.BuyDolTrackerPresenter
import unnamed.BuyDolTransactionPresenter
import unnamed.BuyDolChargePresenter as ChargePresenter
import unnamed.CvvRule as CvvValidator
import unnamed.ErrorDialog2
import unnamed.ExpiryRule as ExpiredValidator
import unnamed.Injector
import unnamed.MinLengthRule
import unnamed.PaymentInfoInjector
import unnamed.PhoneNumberFormatter
import unnamed.RxTransformers
import unnamed.BuyDolTokenPresenter as TokenPresenter
import unnamed.TypefaceCache
import unnamed.getTrimmedText
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import io.reactivex.functions.Function4
import com.jakewharton.rxbinding2.widget.RxTextView

/**
 * Acts as the view for four presenters and as the confirm listener for the token dialog, so
 * results reach this fragment through the callbacks below rather than through return values.
 */
class BuyDolFormCreditFragment :
    BaseFragment(),
    TokenPresenter.View,
    CustomDialogBoxConfirm.ConfirmListener<TokenGroup>,
    ChargePresenter.ChargeView,
    BuyDolTransactionPresenter.View,
    BuyDolTrackerPresenter.BuyDolTrackerView {

    companion object {
        /**
         * Argument key read by getPhoneNumber with `!!`, so the fragment throws if it is created
         * without this argument.
         */
        private const val EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER"
        /**
         * Argument key for the parcelable price data; getPriceData also uses `!!`, so a missing
         * price throws when the views are created.
         */
        private const val EXTRA_PRICE = "EXTRA_PRICE"

        /**
         * Request code that onActivityResult matches to recognise the return from the 3-D Secure
         * activity.
         */
        private const val THREE_DS_REQUEST_CODE = 1
    }

    @BindView(R.id.edt_card_cvv)
    lateinit var edtCardCvv: EditText

    @BindView(R.id.edt_credit_number)
    lateinit var edtCreditNumber: CreditCardEditText

    @BindView(R.id.edt_expired)
    lateinit var edtExpired: EditText

    @BindView(R.id.edt_card_name)
    lateinit var edtCardName: EditText

    @BindView(R.id.checkbox_save_card)
    lateinit var checkSaveCard: AppCompatCheckBox

    @BindView(R.id.textInputLayout_cvv)
    lateinit var textInputLayoutCvv: TextInputLayout

    @BindView(R.id.iv_credit_brand)
    lateinit var ivCreditBrand: ImageView

    @BindView(R.id.tv_phone_number)
    lateinit var tvPhoneNumber: TextView

    @BindView(R.id.tv_amount)
    lateinit var tvAmount: TextView

    @BindView(R.id.tv_fee)
    lateinit var tvFee: TextView

    @BindView(R.id.tv_total)
    lateinit var tvTotal: TextView

    /**
     * Debounce window for the name, number and CVV streams; the expiry stream uses its own 10 ms
     * window instead.
     */
    private val debounceMillis = 100L

    /**
     * Holds the view subscriptions made in onCreateView and is disposed in onDestroy, not
     * onDestroyView.
     */
    private val disposables = CompositeDisposable()

    /**
     * These four rules are used twice: their boolean checks feed formValidObservable, and
     * onClickConfirmCredit relies on their validate calls throwing ValidatedRuleException.
     */
    private val creditNumberValidator = MinLengthRule()
    private val cvvValidator = CvvValidator()
    private val expiredValidator = ExpiredValidator()
    private val nameValidator = BlankStringRule()

    lateinit var chargePresenter: ChargePresenter

    lateinit var presenter: TokenPresenter

    lateinit var transactionPresenter: BuyDolTransactionPresenter

    lateinit var mixpanelBuyDol: BuyDolTrackerPresenter

    /**
     * Keeps the financing and bank from onConfirm so the 3-D Secure path, which finishes in
     * showCharge with no card info of its own, can still report them when tracking.
     */
    private var cardCharge: CardCharge? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The lateinit presenters are used right after this call, so it has to set all four;
        // otherwise attachView throws UninitializedPropertyAccessException.
        val injector = Injector.get(activity, PaymentInfoInjector::class.java)
        injector.showFormCreditFragment(this)

        // Attach View
        presenter.attachView(this)
        chargePresenter.attachView(this)
        transactionPresenter.attachView(this)
        mixpanelBuyDol.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val parentView = inflater.inflate(
            R.layout.fragment_buy_dol_form_credit,
            container,
            false
        )

        // Must run before any @BindView field is touched, including inside showPriceSummary and
        // the stream setup below.
        ButterKnife.bind(this, parentView)

        // Applies the cached typeface to the checkbox and the CVV layout, which may not pick up
        // the app font on their own.
        checkSaveCard.typeface = TypefaceCache.getTypeface(requireBuyDolActivity())
        textInputLayoutCvv.typeface = TypefaceCache.getTypeface(requireBuyDolActivity())

        showPriceSummary()

        // Updates the brand icon on the main thread; errors cannot reach the empty handler because
        // cardTypeObservable maps them to UNKNOWN.
        disposables.add(
            cardTypeObservable()
                .subscribe(
                    {
                        showCardBrandIcon(it)
                    },
                    {
                    }
                )
        )

        disposables.add(
            cardNameObservable()
                .subscribe(
                    {
                    },
                    {
                    }
                )
        )

        // Subscribing also installs the backspace key listener. The formatted expiry is written
        // back into the field, and any error clears the field and ends this subscription.
        disposables.add(
            expiredObservable()
                .subscribe(
                    {
                        edtExpired.setText(it)
                    },
                    {
                        edtExpired.setText("")
                    }
                )
        )

        // When the form turns invalid, the checkbox is unchecked before it is disabled, so
        // buildTokenCountRequest never sees a checked box on a form that failed the live checks.
        disposables.add(
            formValidObservable()
                .doOnNext {
                    if (it == false) {
                        checkSaveCard.isChecked = it
                    }
                }
                .subscribe(
                    {
                        checkSaveCard.isEnabled = it
                    },
                    {
                        checkSaveCard.isEnabled = false
                    }
                )
        )

        return parentView
    }

    override fun onDestroy() {
        // Disposing here stops every field subscription before the presenters are released.
        disposables.dispose()
        presenter.dispose()
        chargePresenter.dispose()
        super.onDestroy()
    }

    fun showCardBrandIcon(cardType: CardType) {
        ivCreditBrand.setImageDrawable(
            ContextCompat.getDrawable(
                ivCreditBrand.context,
                getCardBrandIcon(cardType)
            )
        )
    }

    @DrawableRes
    private fun getCardBrandIcon(cardType: CardType): Int {
        // Looks up the drawable for the three known brands; any other CardType, such as UNKNOWN,
        // falls back to the default card icon.
        return mapOf(
            CardType.VISA to R.drawable.ic_visa,
            CardType.JCB to R.drawable.ic_jcb,
            CardType.MASTER_CARD to R.drawable.ic_master
        )[cardType] ?: R.drawable.ic_default_card
    }

    fun cardNameObservable(): Observable<String> {
        // Emits the trimmed name once typing pauses for debounceMillis, and emits an empty string
        // instead of an error.
        return RxTextView.textChanges(edtCardName)
                    .debounce(debounceMillis, TimeUnit.MILLISECONDS)
                    .map {
                        it.toString().trim()
                    }
                    .onErrorReturn {
                        ""
                    }
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    )
    }

    fun creditNumberChange(): Observable<String> {
        // No observeOn here: debounce emits on RxJava's computation scheduler, so callers move to
        // the main thread before touching views.
        return RxTextView.textChanges(edtCreditNumber)
                .debounce(debounceMillis, TimeUnit.MILLISECONDS)
                .map {
                    PhoneNumberFormatter.digitsOnly(it.toString())
                }
    }

    fun cvvObservable(): Observable<String> {
        return RxTextView.textChanges(edtCardCvv)
                .debounce(debounceMillis, TimeUnit.MILLISECONDS)
                .map {
                    it.toString().trim()
                }
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
    }

    fun expiredObservable(): Observable<String> {
        // The order matters: doOnSubscribe installs the key listener, then the text is trimmed,
        // passed through the expiry transformer and delivered on the main thread for setText.
        return expiredCardObservable()
                .doOnSubscribe {
                    bindExpiredKeyListener()
                }
                .map {
                    it.toString().trim()
                }
                .compose(
                    RxTransformers.expiredDateTransformer()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
    }

    fun cardTypeObservable(): Observable<CardType> {
        return creditNumberChange()
                    .map {
                        CardType.fromNumber(it)
                    }
                    .onErrorReturn {
                        CardType.UNKNOWN
                    }
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    )
    }

    fun formValidObservable(): Observable<Boolean> {
        // combineLatest emits only after all four streams have emitted once;
        // RxTextView.textChanges emits the current text on subscribe, so the first result follows
        // shortly after binding. The expiry goes through PhoneNumberFormatter.digitsOnly before
        // its rule, the same as on submit, so both paths judge the same value.
        return Observable.combineLatest(
            cardNameObservable(),
            creditNumberChange(),
            expiredCardObservable(),
            cvvObservable(),
            Function4<String, String, CharSequence, String, Boolean> {
                nameText: String,
                creditNumberText: String,
                expiredText: CharSequence,
                cvvText: String ->

                !nameValidator.isBlank(nameText) &&
                    creditNumberValidator.isValid(creditNumberText) &&
                    expiredValidator.isValid(PhoneNumberFormatter.digitsOnly(expiredText.toString())) &&
                    cvvValidator.isValid(cvvText)
            }
        )
        .observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    fun expiredCardObservable(): Observable<CharSequence> {
        // Shared by expiredObservable and formValidObservable. Each caller subscribes to its own
        // textChanges stream on the same field.
        return RxTextView.textChanges(edtExpired)
                .debounce(10L, TimeUnit.MILLISECONDS)
    }

    fun showPriceSummary() {
        // The amount and total go through AmountFormatter, but the fee is shown as a plain
        // integer, so a fractional fee is cut off in the display.
        tvPhoneNumber.text = PhoneNumberFormatter.formatForDisplay(getPhoneNumber())

        tvAmount.text = AmountFormatter.format(getPriceData().amount)
        tvFee.text = getPriceData().fee.toInt().toString()
        tvTotal.text = AmountFormatter.format(getPriceData().total.toInt())
    }

    @OnClick(R.id.btn_confirm_credit)
    fun onClickConfirmCredit() {
        // Validation order is card number, name, expiry, CVV, and only the first failing rule's
        // message is shown. Note that the token request receives getExpiredText() as typed, while
        // the digits-only form is only validated.
        hideKeyboard()

        try {
            val creditNumber = getCreditNumberText()
            val cardName = getCardNameText()
            val cvv = getCvvText()
            val expired = PhoneNumberFormatter.digitsOnly(getExpiredText())

            creditNumberValidator.validate(creditNumber)
            nameValidator.validate(cardName)
            expiredValidator.validate(expired)
            cvvValidator.validate(cvv)

            presenter.requestToken(
                OmiseRequestToken(
                    creditNumber,
                    cardName,
                    getExpiredText(),
                    cvv
                ),
                buildTokenCountRequest()
            )
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    // On backspace, drops the " / " separator once only the month digits are left
    private fun bindExpiredKeyListener() {
        // Listens for DEL: with "12 / " in the field, the text contains "/" and has two digits, so
        // it is reset to "12". Returning false lets the normal delete handling still run
        // afterwards.
        edtExpired.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                val expiredText = getExpiredText()

                if (expiredText.contains("/") && PhoneNumberFormatter.digitsOnly(expiredText).length == 2) {
                    edtExpired.setText(
                        expiredText.replace(" / ", "")
                    )
                }
            }

            false
        }
    }

    private fun requireBuyDolActivity(): BuyDolActivity {
        // Throws ClassCastException if the fragment is hosted by any other activity.
        return (activity as BuyDolActivity)
    }

    override fun onConfirm(position: Int, tokenGroup: TokenGroup?) {
        // Builds two CardCharge values: one with the upper-cased brand and name goes into the
        // charge request, and one with financing and bank is kept in cardCharge for tracking. A
        // missing charge token is sent as an empty string through orEmpty.
        val card = tokenGroup?.chargeToken?.card

        val charge = CardCharge(
            card?.financing, card?.brand?.uppercase(Locale.getDefault()), card?.name, ""
        )

        val price = BuyDolPrice(
            getPriceData().amount,
            getPriceData().fee.toInt(),
            getPriceData().total.toInt()
        )

        cardCharge = CardCharge(
            card?.financing, "", "", card?.bank
        )

        // Records the "Confirm" step before the charge request starts. showCharge and
        // onChargeSuccess later record "Complete".
        mixpanelBuyDol
            .trackPurchase(
                price,
                "Confirm",
                card?.financing,
                card?.bank,
                getPhoneNumber()
            )

        chargePresenter.createCharge(
            BuyDolRequestCharge(
                tokenGroup?.chargeToken?.token.orEmpty(),
                tokenGroup?.feeToken?.token,
                tokenGroup?.saveCardToken?.token,
                price,
                PhoneNumberFormatter.formatForRequest(getPhoneNumber()),
                card = charge,
            )
        )
    }

    /**
     * hasFee is true only for a positive fee, for example fee 0 gives false. hasSaveCard reflects
     * the checkbox, which the validity stream clears on an invalid form.
     */
    fun buildTokenCountRequest(): TokenCountRequest {
        return TokenCountRequest(
            hasFee = getPriceData().fee.toLong() > 0,
            hasSaveCard = checkSaveCard.isChecked
        )
    }

    fun getCardNameText(): String {
        return edtCardName.getTrimmedText()
    }

    fun getCvvText(): String {
        // Trims a second time on top of getTrimmedText.
        return edtCardCvv.getTrimmedText().trim()
    }

    fun getExpiredText(): String {
        return edtExpired.getTrimmedText()
    }

    fun getCreditNumberText(): String {
        return PhoneNumberFormatter.digitsOnly(
            edtCreditNumber.getTrimmedText()
        )
    }

    fun getPhoneNumber(): String {
        return requireArguments().getString(EXTRA_PHONE_NUMBER)!!
    }

    fun getPriceData(): BuyDolPriceList.PriceListData {
        return requireArguments().getParcelable(
            EXTRA_PRICE
        )!!
    }

    override fun showError(message: String?) {
        val dialog = ErrorDialog2(requireBuyDolActivity())

        dialog.setMessage(message)
        dialog.prepare()
        dialog.show()
    }

    override fun getScreenName(): String {
        return "Buy DOL : Credit Form"
    }

    override fun onErrorCode(code: Int) {
    }

    override fun onNeedsThreeDs(charge: BuyDolResponseCharge) {
        // A charge without authorizeUri starts nothing, and the fragment just stays on the form.
        if (charge.authorizeUri != null) {
            val intent = Intent(requireBuyDolActivity(), BuyDol3DsActivity::class.java)

            intent.putExtra(
                "EXTRA_CHARGE",
                charge
            )

            startActivityForResult(
                intent,
                THREE_DS_REQUEST_CODE
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Continues only for RESULT_OK with data. The `!!` throws if that data lacks EXTRA_CHARGE,
        // and a null transactionUrl means no transaction is loaded. A successful load arrives in
        // showCharge.
        if (requestCode == THREE_DS_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val charge = data.getParcelableExtra<BuyDolResponseCharge>("EXTRA_CHARGE")!!

                val url = charge.transactionUrl

                if (url != null) {
                    transactionPresenter.loadCharge(url)
                }
            }
        }
    }

    override fun showCharge(detailTransaction: BuyDolResponseCharge) {
        // The transaction load is asynchronous, so this returns early when the fragment is no
        // longer added; that keeps requireArguments and the activity cast from throwing.
        if (!isAdded) return

        val price = BuyDolPrice(
            getPriceData().amount,
            getPriceData().fee.toInt(),
            getPriceData().total.toInt()
        )

        mixpanelBuyDol
            .trackPurchase(
                price,
                "Complete",
                cardCharge?.cardType,
                cardCharge?.bank,
                detailTransaction.phoneNumber
            )

        requireBuyDolActivity().addFragment(
            BuyDolSummaryFragment.newInstance(detailTransaction)
        )
    }

    override fun showTokenGroup(tokenGroup: TokenGroup) {
        // This fragment is set as the dialog's target and implements its ConfirmListener for
        // TokenGroup. If fragmentManager is null, the dialog is never shown and the flow stops
        // here.
        val dialog = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setTitle(R.string.buy_dol_payment_info)
            .build()

        dialog.setTargetFragment(this, 1)
        dialog.setData(tokenGroup)

        val manager = fragmentManager
        if (manager != null) {
            dialog.show(manager, null)
        }
    }

    override fun onChargeSuccess(charge: BuyDolResponseCharge, cardInfo: CardCharge) {
        // The direct (no 3-D Secure) success path. It tracks "Complete" with the cardInfo passed
        // in, rather than the stored cardCharge, then shows the summary just as showCharge does.
        val price = BuyDolPrice(
            getPriceData().amount,
            getPriceData().fee.toInt(),
            getPriceData().total.toInt()
        )

        mixpanelBuyDol
            .trackPurchase(
                price,
                "Complete",
                cardInfo.cardType,
                cardInfo.bank,
                charge.phoneNumber
            )

        requireBuyDolActivity().addFragment(
            BuyDolSummaryFragment.newInstance(charge)
        )
    }
}
