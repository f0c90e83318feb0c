/*
 * Runs a price-selection screen. It reads a SIM number list and a price list from its arguments,
 * shows the prices in a two-column grid, and takes a phone number that is either fixed, when
 * exactly one number exists, or picked from a dialog. The grid adapter reports a tapped price
 * through accept, which stores it in selectPrice. Pressing next validates the number and the
 * price, sends a tracking event and asks paymentInfoPresenter for payment data. The presenter
 * answers through showPaymentInfo, which copies every choice into the host BuyDolActivity and adds
 * the card-list screen; an auto-navigate flag on the launching intent does the same hand-off
 * without user input.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_buy_dol_price_list.*
import th.co.fensalia.android.dtacone.model.SimRCollection
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolDirectAccounts
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolListCard
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceList
import th.co.fensalia.android.dtacone.model.buy_dol.dol_price.BuyDolPrice
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.presenter.buy_dol.BuyDolPaymentInfoPresenter
import th.co.fensalia.android.dtacone.view.activity.buy_dol.BuyDolActivity

/**
 * A simple [Fragment] subclass.
 *
 */
class BuyDolNoPriceFragment : BaseFragment(), ReasonListDialog.SimChoiceListener,
    ValueConsumer<BuyDolPriceList.PriceListData>,
    BuyDolPaymentInfoPresenter.View, BuyDolTrackerPresenter.BuyDolTrackerView {

    /**
     * Filled by the injector call in onAttach, which must run before attachView, since reading a
     * lateinit property before it is set throws.
     */
    @Inject
    lateinit var paymentInfoPresenter: BuyDolPaymentInfoPresenter

    @Inject
    lateinit var mixpanelBuyDol: BuyDolTrackerPresenter

    /**
     * Holds the phone-input click subscription until onDestroy disposes it.
     */
    private val disposables = CompositeDisposable2()

    /**
     * Set by accept or by handleAutoNavigate. submitPrice checks isInitialized before reading it,
     * and the presenter is only asked for data after that check passes.
     */
    private lateinit var selectPrice: BuyDolPriceList.PriceListData

    private val priceListAdapter = PriceListAdapter2()
    /**
     * Casts the host on every access, so it throws if the fragment is detached or hosted by a
     * different activity.
     */
    private val buyDolActivity get() = activity as BuyDolActivity
    /**
     * Read again from the arguments on each access; both !! calls throw unless newInstance
     * supplied the keys.
     */
    private val simR get() = arguments!!.getParcelable<SimRCollection>("EXTRA_SIM_R")!!
    /**
     * The cast holds only when simRList is an ArrayList; any other list type throws here.
     */
    private fun simRArray() = simR.simRList as ArrayList<String>
    private val priceList get() = arguments!!.getParcelable<BuyDolPriceList>("EXTRA_PRICE_LIST")!!

    companion object {
        /**
         * The simR and priceList getters need both of these argument keys, so the fragment must be
         * built through this method.
         */
        fun newInstance(
            simR: SimRCollection,
            priceList: BuyDolPriceList
        ): BuyDolNoPriceFragment {

            val args = Bundle()
            val fragment =
                BuyDolNoPriceFragment()
            args.putParcelable("EXTRA_SIM_R", simR)
            args.putParcelable("EXTRA_PRICE_LIST", priceList)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_buy_dol_price_list, container, false)
    }

    /**
     * The order matters: handleAutoNavigate runs last, so the adapter, the grid and the phone
     * field are ready before it fills them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        phoneNumberInput.clearFocus()
        setupPriceEditText()
        setupPhoneInput()
        setupRecycler()
        loadPriceList()
        nextButton.setOnClickListener { submitPrice() }
        handleAutoNavigate()
    }

    /**
     * The branch runs only when the flag equals "open"; missing extras make the nullable equals
     * return false. Inside the branch, absent values fall back to an empty phone, a zero price, an
     * empty card list and no direct accounts, and no validator or presenter is involved.
     */
    private fun handleAutoNavigate() {
        val extras = buyDolActivity.intent.extras
        if (extras?.getString("EXTRA_AUTO_NAVIGATE").equals("open")) {
            val phone = extras?.getString("EXTRA_PHONE_NUMBER") ?: ""
            val price = extras?.getParcelable<BuyDolPriceList.PriceListData>("EXTRA_PRICE")
                ?: BuyDolPriceList.PriceListData(0, 0F, 0F)
            val buyDolListCards = extras?.getParcelable<BuyDolListCard>("EXTRA_CARDS") ?: BuyDolListCard(
                "",
                emptyList()
            )
            val directAccount = extras?.getParcelable<BuyDolDirectAccounts>("EXTRA_DIRECT_ACCOUNT")
                ?: BuyDolDirectAccounts(ArrayList())

            // Reuses the dialog callback to put the phone into the field and clear its focus.
            onChoiceSelected(phone)
            selectPrice = price
            // Marks the restored price as selected in the grid, so the selection shown matches
            // selectPrice.
            priceListAdapter.setSelectedPrice(price)
            priceListAdapter.notifyDataSetChanged()
            buyDolActivity.phone = phone
            buyDolActivity.selectPrice = selectPrice
            buyDolActivity.buyDolListCards = buyDolListCards
            buyDolActivity.directAccounts = directAccount
            val frag = BuyDolCardListFragment.newInstance(
                phone,
                price,
                buyDolListCards,
                directAccount
            )
            buyDolActivity.addFragment(frag)
        }
    }

    /**
     * The injector call must come before both attachView calls, because it is what fills the two
     * lateinit presenters.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyInjector.getComponent(activity, PaymentInfoInjector::class.java)
            .showBuyDolOption(this)
        paymentInfoPresenter.attachView(this)
        mixpanelBuyDol.attachView(this)
    }

    /**
     * Disposes the click subscription first, so no dialog can open while the presenter is torn
     * down.
     */
    override fun onDestroy() {
        disposables.dispose()
        paymentInfoPresenter.onDestroy()
        super.onDestroy()
    }

    override fun getScreenName() = "Buy DOL : Price List"

    /**
     * The adapter calls this because loadPriceList passes the fragment as its consumer; each tap
     * replaces the earlier choice.
     */
    override fun accept(selectedPrice: BuyDolPriceList.PriceListData) {
        this.selectPrice = selectedPrice
    }

    override fun onChoiceSelected(number: String) {
        phoneNumberInput.setText(number)
        phoneNumberInput.clearFocus()
    }

    private fun setupRecycler() {
        // Two columns. The spacing decoration reads the orientation from the same manager.
        val layoutManager = GridLayoutManager(context, 2)
        val recyclerView = priceRecyclerView
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(
            GridSpacingDecoration(recyclerView.context, layoutManager.orientation)
        )
        recyclerView.adapter = priceListAdapter
    }

    private fun loadPriceList() {
        priceListAdapter.setData(priceList, this)
        priceListAdapter.notifyDataSetChanged()
    }

    private fun setupPhoneInput() {
        // Exactly one number fills the field and locks it. Zero or several numbers leave the field
        // tappable, and each tap opens the chooser dialog.
        if (simRArray().size == 1) {
            phoneNumberInput.apply {
                setText(simRArray().first())
                isEnabled = false
            }
        } else {
            observePhoneInputClicks()
        }
    }

    /**
     * Debounce turns a burst of taps less than 200 ms apart into one dialog after the taps stop.
     * Because debounce emits on a background scheduler, observeOn moves the result back to the
     * main thread before the dialog is shown.
     */
    private fun observePhoneInputClicks() {
        disposables.add(
            phoneNumberInput.clicks().debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::showSimSelectionDialog, this::onSimLoadError)
        )
    }

    /**
     * The field is not focusable, so tapping it raises no keyboard while click events still reach
     * observePhoneInputClicks; text arrives only through setText.
     */
    private fun setupPriceEditText() = phoneNumberInput.apply {
        addTextWatcher()
        isFocusable = false
    }

    /**
     * The phone check, the missing-price check and the price-list check all throw
     * ValidatedRuleException. The first failure shows its message, and tracking and loading are
     * skipped.
     */
    private fun submitPrice() {
        try {
            // [1] Validate phone number
            val phoneNumber = phoneNumberInput.trimmedText
            PriceValidator().validate(phoneNumber)

            // [2] validate & get price data
            if (!::selectPrice.isInitialized)
                throw ValidatedRuleException(R.string.buy_dol_no_select_price)
            val priceListValidator = PriceListValidator()
            priceListValidator.validate(selectPrice)
            val price = selectPrice.price
            // toInt drops the fractional part, so 12.9F becomes 12.
            val fee = selectPrice.fee.toInt()
            val totalPrice = selectPrice.totalPrice.toInt()

            // [3] report
            mixpanelBuyDol.trackPurchase(
                BuyDolPrice(price, fee, totalPrice),
                "Select Price",
                reason = phoneNumber
            )

            // [4] nav next screen
            paymentInfoPresenter.loadPaymentInfo()
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    /**
     * The click value is not used. The chosen number comes back through onChoiceSelected, because
     * the dialog targets this fragment; with no fragmentManager, no dialog is shown.
     */
    private fun showSimSelectionDialog(o: Any) {
        val simRList = simRArray().toTypedArray()
        val dialog = ReasonListDialog.newInstance(simRList, R.string.txt_choose_sim_r)
        dialog.setTargetFragment(this, 0)
        fragmentManager?.let { dialog.show(it, null) }
    }

    /**
     * Any error ends the click stream, so later taps on the field no longer open the dialog.
     */
    private fun onSimLoadError(throwable: Throwable) {
        // Errors from the click stream are ignored
    }

    /**
     * The presenter calls this after loadPaymentInfo. The activity fields and the new fragment
     * receive the same phone, price, cards and accounts, as in handleAutoNavigate; the phone is
     * read from the field at this moment.
     */
    override fun showPaymentInfo(
        directAccounts: BuyDolDirectAccounts,
        buyDolListCards: BuyDolListCard,
    ) {
        buyDolActivity.phone = phoneNumberInput.trimmedText
        buyDolActivity.selectPrice = selectPrice
        buyDolActivity.buyDolListCards = buyDolListCards
        buyDolActivity.directAccounts = directAccounts
        val fragBuyDolNotice = BuyDolCardListFragment.newInstance(
            phoneNumberInput.trimmedText,
            selectPrice, buyDolListCards, directAccounts
        )
        buyDolActivity.addFragment(fragBuyDolNotice)
    }

}
