/*
 * Runs the credit-card payment step for buying DOL: the user either picks a saved card from a list
 * or types in a new card, and live RxBinding streams check the typed fields. A new card goes to
 * the token presenter after validation; showTokenGroup then opens a confirm dialog with action
 * 300. A saved card instead builds tokenGroup in onItemSelected and confirms with action 100. Both
 * confirmations end in submitCharge, which sends a V2 charge request. A charge with an
 * authorizeUri goes through a 3-D Secure activity on request code 400, and a completed charge is
 * tracked and replaced by the summary fragment. tokenGroup, cardSelection, cardHolders and
 * cardCharge are the state shared across these callbacks.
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
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.buy_dol_credit_card_fragment.*
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolDeleteCard
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolListCard
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceList
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolRequestCharge
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolRequestChargeV2
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolResponseCharge
import th.co.fensalia.android.dtacone.model.buy_dol.CreditCard
import th.co.fensalia.android.dtacone.model.buy_dol.OmiseRequestToken
import th.co.fensalia.android.dtacone.model.buy_dol.TokenCountRequest
import th.co.fensalia.android.dtacone.model.buy_dol.charge.CardCharge
import th.co.fensalia.android.dtacone.model.buy_dol.dol_price.BuyDolPrice
import th.co.fensalia.android.dtacone.model.buy_dol.token.CardToken
import th.co.fensalia.android.dtacone.model.buy_dol.token.TokenGroup
import th.co.fensalia.android.dtacone.model.buy_dol.token.TokenResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.util.credit_card.CardType
import th.co.fensalia.android.dtacone.view.activity.buy_dol.BuyDol3DsActivity
import th.co.fensalia.android.dtacone.view.activity.buy_dol.BuyDolActivity
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import io.reactivex.Observable
import unnamed.BaseFragment
import unnamed.BlankStringRule
import unnamed.BuyDolChargeV2Presenter
import unnamed.BuyDolSummaryFragment
import unnamed.BuyDolTrackerPresenter
import unnamed.BuyDolTransactionPresenter
import unnamed.BuyDolView
import unnamed.CardListAdapter
import unnamed.CompositeDisposable2
import androidx.core.content.ContextCompat
import unnamed.CvvRule
import unnamed.BuyDolDeleteCardPresenter as DeleteCardPresenter
import androidx.recyclerview.widget.DividerItemDecoration
import unnamed.ErrorDialog2
import unnamed.ExpiryRule
import unnamed.Injector
import unnamed.ItemListener
import unnamed.MinLengthRule
import com.jakewharton.rxbinding2.widget.RxTextView
import unnamed.RxTransformers
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.BuyDolTokenPresenter as TokenPresenter
import unnamed.TwoValueListener
import unnamed.TypefaceCache
import unnamed.formatPhoneNumber
import unnamed.getTrimmedText
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.onlyDigits

/**
 * Acts as its own item listener and delete listener for the card adapter, as the target of its
 * confirm dialogs and as the view for five presenters, so presenter results come back through the
 * overrides below.
 */
class BuyDolCreditCardFragment : BaseFragment(),
        ItemListener<CreditCard>,
        TwoValueListener<String>,
        CustomDialogBoxConfirm.ConfirmListener<Any>,
        DeleteCardPresenter.View,
        BuyDolChargeV2Presenter.View,
        TokenPresenter.View,
        BuyDolTransactionPresenter.View,
        BuyDolTrackerPresenter.BuyDolTrackerView {

    companion object {

        /**
         * The getters near the end read these three arguments with !!, so a fragment built without
         * this factory fails on its first getter call.
         */
        fun newInstance(phoneNumber: String, price: BuyDolPriceList.PriceListData, cards: BuyDolListCard): BuyDolCreditCardFragment {

            val fragment = BuyDolCreditCardFragment()
            fragment.arguments = Bundle().apply {
                putString("EXTRA_PHONE_NUMBER", phoneNumber)
                putParcelable("EXTRA_PRICE", price)
                putParcelable("EXTRA_CARDS", cards)
            }

            return fragment
        }
    }

    /**
     * These lateinit presenters are not assigned anywhere in this class; onAttach makes the
     * injector component call before touching them, and any use before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var buyDolTokenPresenter: TokenPresenter
    internal lateinit var transactionPresenter: BuyDolTransactionPresenter
    internal lateinit var deleteCardPresenter: DeleteCardPresenter
    internal lateinit var chargeCardV2Presenter: BuyDolChargeV2Presenter

    internal lateinit var mixpanelBuyDolPresenter: BuyDolTrackerPresenter

    /**
     * Set in submitCharge with only the financing type and bank filled in. showCharge reads it
     * later to tag the completed purchase in tracking.
     */
    private var cardCharge: CardCharge? = null

    /**
     * Used by the card number, name and CVV streams; the expiry stream uses its own 10 ms
     * debounce.
     */
    private val debounceMillis: Long = 100
    private val disposables: CompositeDisposable2 = CompositeDisposable2()

    private lateinit var adapterCreditCards: CardListAdapter
    /**
     * A mutable copy of the saved cards. Deletes remove entries here, and hasNoSavedCards checks
     * it to decide whether the cancel button can lead back to the list.
     */
    private lateinit var cardHolders: ArrayList<CreditCard>
    /**
     * Decides what Pay does: CustomEntry always tokenizes the typed card, and ListSelection
     * charges the card stored in tokenGroup.
     */
    internal var cardSelection = CardSelection.CustomEntry

    private val cardNumberValidator = MinLengthRule()
    private val cvvValidator = CvvRule()
    private val expiryValidator = ExpiryRule()
    private val nameValidator = BlankStringRule()

    /**
     * Holds the tokens for the pending charge. It stays null until a list item is selected or a
     * new-card token is confirmed under action 300.
     */
    private var tokenGroup : TokenGroup? = null
    override fun getScreenName(): String {
        return "Account List"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must run before the attachView calls below, because those calls dereference the lateinit
        // presenter fields.
        Injector.getComponent(activity, BuyDolView::class.java)
                .showCreditCardFragment(this)

        deleteCardPresenter.attachView(this)
        chargeCardV2Presenter.attachView(this)
        buyDolTokenPresenter.attachView(this)
        transactionPresenter.attachView(this)
        mixpanelBuyDolPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.buy_dol_credit_card_fragment, container, false)
    }


    override fun onDestroy() {
        chargeCardV2Presenter.onDestroy()
        deleteCardPresenter.onCleared()
        buyDolTokenPresenter.dispose()

        disposables.dispose()
        super.onDestroy()
    }

    // Result of the 3-D Secure verification started in showChargeMessage
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 400 is the request code used in showChargeMessage. Only an OK result that carries data
        // continues, and a charge without a chargeId loads nothing.
        if (requestCode == 400 && resultCode == Activity.RESULT_OK && data != null) {
            val charge = data.getParcelableExtra<BuyDolResponseCharge>("EXTRA_CHARGE")!!
            charge.chargeId?.let { transactionPresenter.loadCharge(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupCardList must come first because it assigns the lateinit cardHolders, which
        // setCardSelection reads through hasNoSavedCards during initViews.
        setupCardList(getCards())
        initViews()
        subscribeToInputs()

        addMoreCredit.setOnClickListener { setCardSelection(CardSelection.CustomEntry) }
        btnPay.setOnClickListener {
            onPayClicked()
        }
        cancelAddMoreCredit.setOnClickListener{setCardSelection(CardSelection.ListSelection)}
    }

    private fun initViews() {
        // Starts in list mode when at least one saved card exists; otherwise the entry form is
        // shown with no way back to an empty list.
        setCardSelection(if (getCards().cards.size > 0) {
            CardSelection.ListSelection
        } else {
            CardSelection.CustomEntry
        })

        cbSaveCard.typeface = TypefaceCache.getTypeface(buyDolActivity)
        tilExpiryDate.typeface = TypefaceCache.getTypeface(buyDolActivity)
    }

    private fun subscribeToInputs() {
        // Errors from card-type detection are swallowed, and the icon then keeps its last
        // drawable.
        disposables.add(observeCardType().subscribe(this::showCardIcon) { _ -> })
        disposables.add(observeCardName().subscribe( {  }) { _ -> })
        // A trimmed expiry value that differs from the field is written back into it. An error in
        // the stream clears the field.
        disposables.add(observeExpiryText().subscribe(
                { expiry ->
                    if (expiry != etCardExpiryDate.text.toString()) {
                        etCardExpiryDate.setText(expiry)
                        etCardExpiryDate.setSelection(expiry.length)
                    }
                })
                { _ -> etCardExpiryDate.setText("") })
        // While the form is invalid the save-card box is unchecked and disabled. An error in the
        // stream also disables it, so a card is never saved from an incomplete form.
        disposables.add(observeFormValid()
                .doOnNext {
                    isValid: Boolean ->
                    if (!isValid) {
                        cbSaveCard.isChecked = isValid
                    }
                }
                .subscribe(
                        { valid -> cbSaveCard.isEnabled = valid },
                        { cbSaveCard.isEnabled = false }))
    }

    /**
     * combineLatest emits only after all four field streams have emitted at least once, then
     * re-evaluates on every debounced change. The expiry is reduced to digits before its rule
     * runs, so "12 / 30" is checked as "1230".
     */
    fun observeFormValid(): Observable<Boolean> {
        return Observable.combineLatest(
                observeCardName(),
                observeCardNumber(),
                observeExpiryInput(),
                observeCvv()) { name, number, date, cvv ->
            !nameValidator.isBlank(name) &&
                    cardNumberValidator.isValid(number) &&
                    expiryValidator.isValid(date.toString().onlyDigits()) &&
                    cvvValidator.isValid(cvv)
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * In list mode with nothing selected, an error dialog is shown and nothing is sent. In entry
     * mode the typed card is always tokenized, even when an earlier selection left tokenGroup set.
     */
    private fun onPayClicked() {
        if (tokenGroup == null && cardSelection != CardSelection.CustomEntry) {
            val errorMessage = getString(R.string.err_buy_dol_msg_no_card_selected)
            val dialog = ErrorDialog2(context).apply {
                setMessage(errorMessage)
                setSingleButton()
            }
            dialog.show()
            return
        }

        if (cardSelection == CardSelection.CustomEntry) {
            submitCardToken()
        } else {
            showChargeConfirmDialog()
        }
    }

    /**
     * Every field comes from tokenGroup. Missing tokens or card details become empty strings in
     * the V2 request rather than aborting it, so tokenGroup must already be set when this runs.
     */
    private fun submitCharge() {
        val selectedCard: CardToken? = tokenGroup?.chargeToken?.card

        val cardCharge: CardCharge =
            CardCharge(
                cardType = selectedCard?.financing,
                brand = selectedCard?.brand?.toUpperCase(),
                name = selectedCard?.name,
                bank = selectedCard?.bank
            )

        // Fee and total are converted with toInt() for the tracking payload, while the V2 request
        // below passes totalPrice unconverted.
        val priceCharge: BuyDolPrice =
            BuyDolPrice(
                amount = getPriceData().dolAmount,
                fee = getPriceData().totalFee.toInt(),
                total = getPriceData().totalPrice.toInt()
            )

        // Of this request object, only referenceId is used below, as an argument to the "Confirm"
        // tracking call.
        val composedCard: BuyDolRequestCharge =
                BuyDolRequestCharge(
                    tokenId = tokenGroup?.chargeToken?.card?.cardToken ?: "",
                    chargeRef = getChargeReference(),
                    transactionTokenId = tokenGroup?.saveCardToken?.token,
                    phone = formatPhoneNumber(getPhoneNumber()),
                    price = priceCharge,
                    card = cardCharge)

        val cCard = CardCharge(
            cardType = selectedCard?.financing,
            brand = "",
            name = "",
            bank = selectedCard?.bank
        )


        // Kept with blank brand and name; only cardType and bank are read back, in showCharge.
        this.cardCharge = cCard

        mixpanelBuyDolPresenter.trackPurchase(priceCharge, "Confirm", selectedCard?.financing, selectedCard?.bank, composedCard.referenceId )

        val composedCardV2 = BuyDolRequestChargeV2.create(
            phoneNumber = formatPhoneNumber(getPhoneNumber()),
            firstTransactionTokenId = getFirstTokenId(),
            chargeReference = getChargeReference(),
            secondTransactionTokenId = getSecondTokenId(),
            financeType = tokenGroup?.chargeToken?.card?.financing ?: "",
            cardType = tokenGroup?.chargeToken?.card?.brand ?: "",
            cardCategory = tokenGroup?.chargeToken?.card?.bank ?: "",
            cardName = tokenGroup?.chargeToken?.card?.name ?: "",
            amountDol = getPriceData().dolAmount,
            totalPrice = getPriceData().totalPrice
        )
        chargeCardV2Presenter.requestCharge(composedCardV2)
    }

    /**
     * The adapter receives this fragment twice: once for item selection and once for delete
     * requests. Only cardSelection is set here; the visible layout is switched later by initViews.
     */
    private fun setupCardList(credit: BuyDolListCard) {
        val creditCardLayoutManager = LinearLayoutManager(context)
        val divider = DividerItemDecoration(context, creditCardLayoutManager.orientation)

        cardHolders = ArrayList(credit.cards)

        adapterCreditCards = CardListAdapter(this, this, credit.accountCode, cardHolders,  requireContext())
        recyclerViewListCard.apply {
            addItemDecoration(divider)
            adapter = adapterCreditCards

            // Notifies the adapter right after it is attached, so the list renders the copied
            // cards at once.
            adapterCreditCards.notifyDataSetChanged()
        }

        cardSelection = if(getCards().cards.size > 0) {
            CardSelection.ListSelection
        } else {
            CardSelection.CustomEntry
        }
    }

    private fun clearInputs() {
        etCardNumber.setText("")
        etCardHolderName.setText("")
        etCardExpiryDate.setText("")
        etCardCVV.setText("")
        cbSaveCard.isChecked = false
    }

    /**
     * Switching to manual entry wipes all typed fields and the save-card box. Cancel is offered
     * only while saved cards remain, so the user cannot return to an empty list.
     */
    private fun setCardSelection(selection: CardSelection) {
        cardSelection = selection
        when (selection) {
            CardSelection.ListSelection -> {
                tvSelectAccount.makeVisible()
                addMoreView.makeGone()
                recyclerViewListCard.makeVisible()
                addMoreCredit.makeVisible()
                cancelAddMoreCredit.makeGone()
            }
            CardSelection.CustomEntry -> {
                tvSelectAccount.makeGone()
                clearInputs()
                addMoreView.makeVisible()
                recyclerViewListCard.makeGone()
                addMoreCredit.makeGone()

                if(hasNoSavedCards()) {
                    cancelAddMoreCredit.makeGone()
                }
                else {
                    cancelAddMoreCredit.makeVisible()
                }
            }
        }
    }

    /**
     * Each validator throws ValidatedRuleException with a message resource, and the first failing
     * rule stops the chain before any token request. The expiry is validated as digits only, but
     * the token request receives the field text as typed.
     */
    private fun submitCardToken() {
        val cardNo = getCardNumber()
        val name = getCardholderName()
        val cvv = getCvv()
        val expiry = getExpiryDate().onlyDigits()
        try {
            cardNumberValidator.validate(cardNo)
            nameValidator.validate(name)
            expiryValidator.validate(expiry)
            cvvValidator.validate(cvv)

            buyDolTokenPresenter.requestToken(OmiseRequestToken(cardNo, name, getExpiryDate(), cvv), buildTokenCountRequest())

        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    /**
     * The first flag is true only for a positive total: a total of 0 gives false and 150 gives
     * true. The second flag mirrors the save-card checkbox.
     */
    private fun buildTokenCountRequest(): TokenCountRequest {
        return TokenCountRequest(getPriceData().totalPrice.toLong() > 0, cbSaveCard.isChecked)
    }

    /**
     * The token group is not stored yet. It travels as dialog data and is assigned to tokenGroup
     * only when the user confirms action 300.
     */
    override fun showTokenGroup(token: TokenGroup) {
        showConfirmDialog(R.string.buy_dol_confirm_purchase, 300, token)
    }

    /**
     * A charge without an authorizeUri does nothing here, so completion must arrive through
     * showCharge or showChargeWithCard.
     */
    override fun showChargeMessage(charge: BuyDolResponseCharge) {
        if (charge.authorizeUri != null) {
            startActivityForResult(Intent(buyDolActivity, BuyDol3DsActivity::class.java).apply {
                putExtra("EXTRA_CHARGE", charge)
            }, 400)
        }
    }

    override fun showError(message: String?) {
        val dialog = ErrorDialog2(buyDolActivity).apply {
            setMessage(message)
            setSingleButton()
        }
        dialog.show()
    }

    override fun showCharge(detailTransaction: BuyDolResponseCharge) {

        val priceCharge: BuyDolPrice =
                BuyDolPrice(
                amount = getPriceData().dolAmount,
                fee = getPriceData().totalFee.toInt(),
                total = getPriceData().totalPrice.toInt()
            )

        // cardCharge is still set from the submitCharge that started this charge, which also
        // covers charges completed after the 3-D Secure return.
        mixpanelBuyDolPresenter.trackPurchase(priceCharge, "Complete", cardCharge?.cardType, cardCharge?.bank, detailTransaction.referenceId)
        buyDolActivity.addFragment(BuyDolSummaryFragment.newInstance(detailTransaction))
    }

    override fun showChargeWithCard(charge: BuyDolResponseCharge, cardInfo: CardCharge?) {

        val priceCharge: BuyDolPrice =
                BuyDolPrice(
                amount = getPriceData().dolAmount,
                fee = getPriceData().totalFee.toInt(),
                total = getPriceData().totalPrice.toInt()
            )

        mixpanelBuyDolPresenter.trackPurchase(priceCharge, "Complete", cardInfo?.cardType, cardInfo?.bank, charge.referenceId)
        buyDolActivity.addFragment(BuyDolSummaryFragment.newInstance(charge))
    }

    /**
     * The cast throws ClassCastException if this fragment is hosted by any other activity.
     */
    val buyDolActivity: BuyDolActivity
        get() = activity as BuyDolActivity

    override fun showServerError(errorCollection: ErrorCollection) {
        val dialog = ErrorDialog2(buyDolActivity).apply {
            setMessage(errorCollection.desc)
            setSingleButton()
        }
        dialog.show()
    }

    override fun showCharge2(charge: BuyDolResponseCharge) {
    }

    fun showChargeConfirmDialog() {
        showConfirmDialog(R.string.buy_dol_confirm_purchase, 100)
    }

    /**
     * The action id is passed as the target request code, and the dialog reports it back to
     * onConfirm. When the fragment is detached and fragmentManager is null, no dialog appears.
     */
    fun showConfirmDialog(titleRes: Int, actionId: Int, data: Any? = null) {
        val dialog = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
                .setTitle(titleRes)
                .build()
        dialog.setTargetFragment(this, actionId)
        data?.let {
            dialog.setData(data)
        }

        fragmentManager?.apply {
            dialog.show(this, null)
        }
    }

    /**
     * 100 confirms a saved-card purchase, 200 confirms a delete and 300 confirms a new-card token
     * group. Any other id is ignored.
     */
    override fun onConfirm(actionId: Int, data: Any?) {
        when (actionId) {
            100 -> {
                submitCharge()
            }
            200 -> {
                onCardDeleted(data as BuyDolDeleteCard)
            }
            300 -> {
                tokenGroup = data as TokenGroup
                submitCharge()
            }
        }
    }

    override fun onDialogDismissed(actionId: Int) {
    }

    /**
     * The card token serves both as the response token and as the CardToken's own token. The same
     * response fills the first two TokenGroup slots, and an empty TokenResponse fills the third.
     */
    override fun onItemSelected(item: CreditCard) {
        val selectedToken = TokenResponse(item.cardToken, CardToken(
            item.cardToken, item.brand, "", item.brand,
            name = item.name,
            bank = item.bank
        ))
        this.tokenGroup = TokenGroup(
            selectedToken,
            selectedToken,
            TokenResponse()
        )
    }

    /**
     * Opens the delete confirmation. The list position travels in BuyDolDeleteCard so that
     * onCardDeleted can remove the row once action 200 is confirmed.
     */
    override fun onValuesChanged(accountCode: String, cardToken: String, position: Int, cardNumber: String) {
        val dialog = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
                .setTitle(getString(R.string.label_delete_confirm_title))
                .setMessage(cardNumber).build()
        dialog.setData(BuyDolDeleteCard(accountCode, cardToken, position))
        dialog.setTargetFragment(this, 200)
        fragmentManager?.apply {
            dialog.show(this, null)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // DELETE CARD
    ///////////////////////////////////////////////////////////////////////////
    private fun onCardDeleted(card: BuyDolDeleteCard) {
        // The row is removed locally before the server delete is requested. The position must
        // still be valid in cardHolders, or removeAt throws.
        cardHolders.removeAt(card.position)

        // A new adapter is built over the shortened list instead of notifying the old one.
        adapterCreditCards = CardListAdapter(this, this, getCards().accountCode, cardHolders,  requireContext())
        recyclerViewListCard.adapter = adapterCreditCards

        if(card.accountCode != null && card.cardToken != null)
            // The server delete is sent only when both account code and card token are present.
            // Otherwise only the local row disappears.
            deleteCardPresenter.deleteCard(card.accountCode!!, card.cardToken!!)

        // if has no more card after delete, switch back to custom entry by default
        if (cardHolders.isEmpty()) {
            setCardSelection(CardSelection.CustomEntry)
        }
    }

    private fun showCardIcon(cardType: CardType) {
        val view = imgCardIcon
        view.setImageDrawable(ContextCompat.getDrawable(view.context, getCardIconRes(cardType)))
    }

    private fun getCardIconRes(cardType: CardType) : Int {
        val cardIconResMapping = mapOf(
                CardType.VISA to R.drawable.ic_visa,
                CardType.MASTER_CARD to R.drawable.ic_mastercard,
                CardType.JCB to R.drawable.ic_jcb
        )
        // Any type not in the map, including UNKNOWN, falls back to the ATM icon.
        return cardIconResMapping[cardType] ?: R.drawable.ic_atm
    }

    enum class CardSelection {
        ListSelection,
        CustomEntry
    }

    private fun getCvv() = etCardCVV.getTrimmedText().trim()
    private fun getCardNumber() = etCardNumber.getTrimmedText().onlyDigits()
    private fun getCardholderName() = etCardHolderName.getTrimmedText()
    /**
     * All three argument getters throw NullPointerException when the argument is missing, so they
     * rely on newInstance having been used.
     */
    private fun getCards() = requireArguments().getParcelable<BuyDolListCard>("EXTRA_CARDS")!!
    private fun getExpiryDate() = etCardExpiryDate.getTrimmedText()
    private fun getPhoneNumber() = requireArguments().getString("EXTRA_PHONE_NUMBER")!!
    fun getPriceData() = requireArguments().getParcelable<BuyDolPriceList.PriceListData>("EXTRA_PRICE")!!

    private fun getChargeReference(): String {
        val hasPrice = getPriceData().totalPrice.toInt() > 0
        // With a total of 0 the reference is always "", whatever tokens were received. With a
        // positive total it is the second token slot, or "" when that is null.
        return if (hasPrice) { tokenGroup?.feeToken?.token ?: "" } else ""
    }

    private fun getFirstTokenId(): String {
        return tokenGroup?.chargeToken?.token ?: ""
    }

    private fun getSecondTokenId(): String {
        return tokenGroup?.saveCardToken?.token ?: ""
    }

    private fun hasNoSavedCards(): Boolean {
        return cardHolders.isEmpty()
    }

    /**
     * A failure in detection is mapped to UNKNOWN, which shows the ATM icon, and the stream
     * completes instead of erroring.
     */
    private fun observeCardType() : Observable<CardType> {
        return observeCardNumber()
                .map { CardType.fromNumber(it) }
                .onErrorReturn { CardType.UNKNOWN }
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun observeCardNumber() : Observable<String> {
        return RxTextView.textChanges(etCardNumber)
                .debounce(debounceMillis, TimeUnit.MILLISECONDS)
                .map { it.toString().onlyDigits() }
    }

    private fun observeCardName() : Observable<String> {
        return RxTextView.textChanges(etCardHolderName)
                .debounce(debounceMillis, TimeUnit.MILLISECONDS)
                .map { it.toString().trim() }
                .onErrorReturn { "" }
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun observeExpiryInput() : Observable<CharSequence> {
        return RxTextView.textChanges(etCardExpiryDate)
                .debounce(10, TimeUnit.MILLISECONDS)
    }

    /**
     * The delete-key listener is installed when this stream is subscribed, so it is active only
     * while subscribeToInputs' subscription exists.
     */
    private fun observeExpiryText() : Observable<String> {
        return observeExpiryInput()
                .doOnSubscribe { setupExpiryKeyListener() }
                .map { it.toString().trim() }
                .compose<String>(RxTransformers.applySchedulers<String>())
                .observeOn(AndroidSchedulers.mainThread())
    }

    // Deleting right after the month removes the " / " separator together with it
    private fun setupExpiryKeyListener() {
        etCardExpiryDate.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                val currentRawDate = getExpiryDate()
                val isDateModdy = currentRawDate.contains("/")
                // For example, "12 / " has two digits and contains "/", so it becomes "12". "12 /
                // 3" has three digits and is left unchanged.
                if (isDateModdy && currentRawDate.onlyDigits().length == 2) {
                    etCardExpiryDate.setText(currentRawDate.replace(" / ", ""))
                }
            }
            // Returning false lets the delete key continue to the field's default handling after
            // the separator has been stripped.
            false
        }
    }

    private fun observeCvv() : Observable<String> {
        return RxTextView.textChanges(etCardCVV)
                .debounce(debounceMillis, TimeUnit.MILLISECONDS)
                .map { it.toString().trim() }
                .observeOn(AndroidSchedulers.mainThread())
    }

}
