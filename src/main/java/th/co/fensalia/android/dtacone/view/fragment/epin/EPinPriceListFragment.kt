/*
 * Shows a two-column grid of e-PIN prices taken from the fragment arguments and lets the user pick
 * one, either from the grid or, when the count is odd, from a separate radio button holding the
 * last price. On confirm it validates the phone number and price and pushes a confirm fragment
 * carrying the selected price, the number and the last loaded balance and SIM-R data. Balance and
 * SIM-R count load when the view is created and again on swipe refresh. The buy-dol shortcut runs
 * a chain: load consent, show a dialog, send acceptance, then load the price list and hand it to
 * the activity.
 */
package th.co.fensalia.android.dtacone.view.fragment.epin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.SimRCollection
import th.co.fensalia.android.dtacone.model.Version
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolConsent
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceListSimR
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.topup.BalanceCollection
import th.co.fensalia.android.dtacone.view.activity.epin.EPinActivity
import th.co.fensalia.android.dtacone.widget.dialog.ConsentDialog
import th.co.fensalia.android.dtacone.widget.loading.DtacSwipeRefresh
import th.co.fensalia.android.dtacone.widget.view.DtacPhoneBookEditText
import th.co.fensalia.android.dtacone.widget.view.DtacRecyclerView
import th.co.fensalia.android.dtacone.widget.view.listener.DrawableClickListener
import unnamed.AmountValidator
import unnamed.BalancePresenter
import unnamed.BaseFragment
import unnamed.BuyDolAcceptConsentPresenter
import unnamed.BuyDolConsentPresenter
import unnamed.BuyDolPriceListPresenter
import unnamed.EPinComponent
import unnamed.GridSpacingDecoration
import unnamed.Injector
import unnamed.AmountFormatter
import unnamed.BuyDolFeature as PermissionCodes
import unnamed.PhoneNumberFormatter
import unnamed.PriceListAdapter
import unnamed.PriceValidator
import unnamed.ReasonListDialog
import unnamed.RtrRepository
import unnamed.SimRListPresenter
import unnamed.ValueConsumer
import unnamed.getTrimmedText
import unnamed.makeGone
import unnamed.makeVisible

class EPinPriceListFragment : BaseFragment(), ValueConsumer<Any?>,
    DrawableClickListener, BuyDolPriceListPresenter.View,
    BalancePresenter.View, SimRListPresenter.SimRListView,
    BuyDolConsentPresenter.View, ConsentDialog.Callback,
    BuyDolAcceptConsentPresenter.View {

    companion object {
        /**
         * The argument list must really be an ArrayList at runtime, because the `as` cast throws
         * ClassCastException for any other List type.
         */
        fun newInstance(priceList: List<Int>): EPinPriceListFragment {
            val bundle = Bundle()
            val fragment =
                EPinPriceListFragment()
            bundle.putIntegerArrayList("EXTRA_EPIN", priceList as ArrayList<Int>)
            fragment.arguments = bundle
            return fragment
        }
    }

    @BindView(R.id.btn_buy_dol_shortcut)
    lateinit var btnBuyDolShortCut: ImageButton

    @BindView(R.id.btn_confirm)
    lateinit var btnConfirm: Button

    @BindView(R.id.edt_phone_number)
    lateinit var edtPhoneNumber: DtacPhoneBookEditText

    @Inject
    lateinit var repository: RtrRepository

    @BindView(R.id.rdb_group)
    lateinit var rdbGroup: RadioGroup

    @BindView(R.id.rdb_price)
    lateinit var rdbPrice: RadioButton

    @BindView(R.id.rv_prices)
    lateinit var rvPrices: DtacRecyclerView

    @BindView(R.id.swipe_refresh)
    lateinit var swipeRefresh: DtacSwipeRefresh

    @BindView(R.id.tv_balance)
    lateinit var tvBalance: TextView

    @BindView(R.id.tv_last_update)
    lateinit var tvLastUpdate: TextView

    @BindView(R.id.tv_phone_number)
    lateinit var tvPhoneNumber: TextView

    @BindView(R.id.tv_sim_r_count)
    lateinit var tvSimRCount: TextView

    private val adapter = PriceListAdapter()

    /**
     * Stays null until showBalance runs and is passed to the confirm fragment as it stands, so
     * confirming before the load finishes sends null.
     */
    private var balanceCollection: BalanceCollection? = null

    /**
     * Zero until a price is chosen; the grid callback and the radio button both write it, and the
     * last tap wins.
     */
    private var selectedPrice = 0

    private var simRCollection: SimRCollection? = null

    @Inject
    lateinit var acceptConsentPresenter: BuyDolAcceptConsentPresenter

    @Inject
    lateinit var buyDolConsentPresenter: BuyDolConsentPresenter

    @Inject
    lateinit var balancePresenter: BalancePresenter

    @Inject
    lateinit var inputMethodManager: InputMethodManager

    @Inject
    lateinit var priceListPresenter: BuyDolPriceListPresenter

    @Inject
    lateinit var simRListPresenter: SimRListPresenter

    private var consentDialog: ConsentDialog? = null

    /**
     * A null consent content becomes an empty string. The dialog is kept so that onConsentAccepted
     * and showSuccess can dismiss it later.
     */
    override fun showConsent(consent: BuyDolConsent, message: String?) {
        this.consentDialog = ConsentDialog.newInstance(consent.content ?: "").apply {
            setListener(this@EPinPriceListFragment)
            setTargetFragment(this@EPinPriceListFragment, 0)
            show(this@EPinPriceListFragment.parentFragmentManager, null)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before the attachView calls, because the presenters are lateinit
        // fields filled by inject; touching them earlier throws
        // UninitializedPropertyAccessException.
        Injector.getComponent(activity, EPinComponent::class.java).inject(this)
        priceListPresenter.attachView(this)
        balancePresenter.attachView(this)
        simRListPresenter.attachView(this)
        buyDolConsentPresenter.attachView(this)
        acceptConsentPresenter.attachView(this)
    }

    override fun showBalance(balance: BalanceCollection) {
        // Kept so onConfirmPrice can pass the balance on to the confirm fragment.
        balanceCollection = balance
        val balanceText = AmountFormatter.format(balance.balance)
        tvLastUpdate.text = getString(R.string.last_update) + " " + balance.lastUpdate
        tvBalance.text = balanceText
    }

    override fun onConsentAccepted(i: Int, payload: Any?) {
        // The dialog is dismissed before the request, and the dialog's int value is forwarded with
        // a new Version.
        consentDialog?.dismiss()
        acceptConsentPresenter.sendConsent(
            i,
            Version()
        )
    }

    override fun showSuccess(message: String?) {
        consentDialog?.dismiss()
        // Loading with the BUY_DOL code ends in showPriceList, which hands the result to the
        // activity.
        priceListPresenter.loadPriceList(PermissionCodes.BUY_DOL)
    }

    override fun onConsentNotRequired(message: String?) {
        priceListPresenter.loadPriceList(PermissionCodes.BUY_DOL)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate = inflater.inflate(R.layout.fragment_e_pin_price_list, container, false)
        // Binding must run before the setup calls below, since each of them reads views that
        // ButterKnife fills in.
        ButterKnife.bind(this, inflate)
        setupRecyclerView()
        updateLastPriceOption()
        refreshPresenters()
        setupViews()
        updateBuyDolShortcut()
        return inflate
    }

    override fun onDrawableClick(target: DrawableClickListener.DrawablePosition) {
        // Any drawable position opens the phone book for the phone-number field.
        ePinActivity.openPhoneBook(edtPhoneNumber)
    }

    override fun onStop() {
        super.onStop()
        priceListPresenter.detachView()
        balancePresenter.detachView()
    }

    override fun onStepComplete() {
        // Step callbacks only switch the refresh spinner on or off.
        swipeRefresh.isRefreshing = true
    }

    override fun onStepCancelled() {
        swipeRefresh.isRefreshing = false
    }

    @OnClick(R.id.btn_buy_dol_shortcut)
    fun onClickBuyDolShortCut() {
        buyDolConsentPresenter.loadConsent()
    }

    @OnClick(R.id.tv_hide_keyboard)
    fun onClickHideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(edtPhoneNumber.windowToken, 0)
    }

    @OnClick(R.id.rdb_price)
    fun onClickLastPrice() {
        // The radio button and the grid act as one choice: this clears the grid, and selectPrice
        // clears the radio group. The text parses as an Int because updateLastPriceOption sets it
        // from a price.
        adapter.clearSelection()
        selectedPrice = rdbPrice.text.toString().toInt()
    }

    @OnClick(R.id.tv_sim_r_count)
    fun onClickSimRCount() {
        tvSimRCount.isEnabled = !isSimRListEmpty
        // Null when the SIM-R list has not loaded, in which case the dialog gets a null array.
        val numbers = simRNumbers?.toTypedArray()
        fragmentManager?.let {
            ReasonListDialog.newInstance(
                numbers,
                R.string.label_sim_r
            ).show(it, "SimRListDialog")
        }
    }

    @OnClick(R.id.btn_confirm)
    fun onConfirmPrice() {
        // The phone number goes through PriceValidator and the price through AmountValidator. The
        // first failure throws ValidatedRuleException, whose resource message is shown, and no
        // fragment is added.
        try {
            val phoneNo = edtPhoneNumber.getTrimmedText()
            PriceValidator().validate(phoneNo)
            AmountValidator().validate(selectedPrice)
            ePinActivity.addFragment(
                EPinConfirmFragment.newInstance(
                    selectedPrice,
                    phoneNo,
                    simRCollection,
                    balanceCollection
                )
            )
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.getResId())
        }
    }

    override fun getScreenName(): String {
        return "E-PIN : Price List"
    }

    override fun appendPriceList(buyDolPriceListSimR: BuyDolPriceListSimR) {

    }

    override fun showError() {
        // Only the label is reset; balanceCollection keeps whatever was loaded before.
        tvBalance.text = "0.0"
    }

    override fun onSimRListError() {
        tvSimRCount.text = "0"
    }

    override fun showPriceList(buyDolPriceListSimR: BuyDolPriceListSimR) {
        // The fragment does not draw this list; the activity opens the buy-dol flow with it.
        ePinActivity.openBuyDol(buyDolPriceListSimR)
    }

    override fun showSimRList(simRList: SimRCollection) {
        simRCollection = simRList
        // Stored so the count dialog and the confirm fragment can use the same collection.
        tvSimRCount.text = simRList.simRList?.size?.toString() ?: "null"
    }

    override fun accept(value: Any?) {
        // Called by the adapter on a grid tap; a value that is not an Int throws
        // ClassCastException.
        selectPrice((value as Int))
    }

    private val ePinActivity: EPinActivity
        get() = activity as EPinActivity

    private val simRNumbers: List<String>?
        get() = simRCollection?.simRList?.map { PhoneNumberFormatter.format(it) }?.toList()

    private val isSimRListEmpty: Boolean
        get() = simRCollection?.simRList?.isEmpty() ?: false

    /**
     * Read with the same key newInstance writes. requireArguments throws IllegalStateException if
     * the fragment has no arguments.
     */
    private val priceList: List<Int>?
        get() = requireArguments().getIntegerArrayList("EXTRA_EPIN")

    // An odd number of prices leaves the last one out of the grid
    private fun isPriceSelectable(size: Int): Boolean {
        // Both conditions must hold: at least one price and an odd count. For example, 5 prices
        // or 1 price gives true, while 4 prices gives false.
        return (priceList?.size ?: 0) > 0 && size % 2 != 0
    }

    private fun refreshPresenters() {
        // Both loads run on view creation and on every swipe refresh; their results arrive through
        // showBalance/showError and showSimRList/onSimRListError.
        balancePresenter.loadBalance()
        simRListPresenter.loadSimRList()
    }

    private fun selectPrice(price: Int) {
        selectedPrice = price
        // Unchecks the last-price radio so only the grid choice looks selected.
        rdbGroup.clearCheck()
    }

    private fun setupRecyclerView() {
        // Two columns; orientation comes from the grid manager so the spacing decoration matches
        // it.
        val layoutManager: LinearLayoutManager = GridLayoutManager(context, 2)

        rvPrices.layoutManager = layoutManager
        rvPrices.addItemDecoration(GridSpacingDecoration(context, layoutManager.orientation))
        rvPrices.adapter = adapter

        // This fragment is passed as the ValueConsumer, so grid taps come back through accept.
        adapter.setPrices(priceList, this)
        adapter.notifyDataSetChanged()
    }

    private fun setupViews() {
        // The retailer's own number is shown, formatted, next to the SIM-R label.
        val retailerNumber = repository.sessionNow.retailerNumber
        edtPhoneNumber.setDrawableClickListener(this)
        tvPhoneNumber.text =
            "${getString(R.string.label_sim_r)} ${PhoneNumberFormatter.format(retailerNumber)}"
        swipeRefresh.setOnRefreshListener { this.refreshPresenters() }
    }

    private fun updateBuyDolShortcut() {
        // The shortcut is made visible only when the session permissions include BUY_DOL;
        // otherwise it keeps its layout default.
        val shortCuts = repository.sessionNow.permissions

        if (shortCuts.contains(PermissionCodes.BUY_DOL))
            btnBuyDolShortCut.makeVisible()
    }

    private fun updateLastPriceOption() {
        val priceList = priceList
        // A null price list counts as size 0, which hides the radio group.
        val size = priceList?.size ?: 0
        if (isPriceSelectable(size)) {
            rdbGroup.makeVisible()
            // Safe to index here because isPriceSelectable only passes when size is above 0; with
            // 5 prices this shows element 4.
            rdbPrice.text = priceList?.get(size - 1).toString()
        } else {
            rdbGroup.makeGone()
        }
    }
}
