/*
 * Shows the price header for buying DOL for one phone number and lets the user pay by credit card
 * or bank account on two pager tabs. Everything the screen shows comes from four parcelables that
 * newInstance puts in arguments, and the getters below read them again on each access.
 * onViewCreated fills the header from the argument price and then builds the pager. Selecting a
 * tab rebinds the header to the price the selected page reports. When the transaction presenter
 * calls showCharge, the purchase is tracked and the summary screen is pushed onto BuyDolActivity.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.fragment_buydol_cardlist.*
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolDirectAccounts
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolListCard
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceList
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolResponseCharge
import th.co.fensalia.android.dtacone.model.buy_dol.charge.CardCharge
import th.co.fensalia.android.dtacone.model.buy_dol.dol_price.BuyDolPrice
import th.co.fensalia.android.dtacone.view.activity.buy_dol.BuyDolActivity
import th.co.fensalia.android.dtacone.view.fragment.buy_dol.BuyDolCreditCardFragment

class BuyDolCardListFragment : BaseFragment(), BuyDolTransactionPresenter.View, BuyDolTrackerPresenter.BuyDolTrackerView {
    /**
     * Each getter reads its key from arguments on every access. The keys must match those written
     * in newInstance, and a missing argument throws NullPointerException through !!.
     */
    private val phoneNumber: String
        get() = arguments!!.getString("EXTRA_PHONE_NUMBER")!!
    private val dolPrice: BuyDolPriceList.PriceListData
        get() = arguments!!.getParcelable<BuyDolPriceList.PriceListData>("EXTRA_PRICE")!!
    private val buyDolCards: BuyDolListCard
        get() = arguments!!.getParcelable<BuyDolListCard>("EXTRA_CARDS")!!
    private val buyDolBankAccount: BuyDolDirectAccounts
        get() = arguments!!.getParcelable<BuyDolDirectAccounts>("EXTRA_DIRECT_ACCOUNT")!!
    /**
     * Assigned in setupCardPager before the tab listener is registered, because the listener reads
     * it to find the selected page.
     */
    private lateinit var cardAdapter: CardPagerAdapter
    private var cardCharge: CardCharge? = null

    lateinit var transactionPresenter: BuyDolTransactionPresenter

    lateinit var mixpanelBuyDolPresenter: BuyDolTrackerPresenter

    private val buyDolActivity: BuyDolActivity
        get() = activity as BuyDolActivity


    override fun getScreenName() = "Buy DOL : Card List"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before the two attachView calls, because they read the lateinit presenters and
        // reading an unset one throws UninitializedPropertyAccessException.
        Injector.getComponent(activity, BuyDolComponent::class.java).showBuyDolNotice(this)
        transactionPresenter.attachView(this)
        mixpanelBuyDolPresenter.attachView(this)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_buydol_cardlist, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The header is filled from the argument price first, so that setupCardPager can overwrite
        // it with the bank page's price when it selects tab 1.
        setupHeader()
        setupCardPager()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        // Paired with attachView in onAttach rather than with the view callbacks, so the presenter
        // is released only when the fragment itself is destroyed.
        transactionPresenter.dispose()
        super.onDestroy()
    }

    private fun setupHeader() {
        tv_dol_number.text = PhoneNumberFormatter.format(phoneNumber)
        bindPrice(dolPrice)
    }

    private fun setupCardPager() {
        // The page order fixes the tab positions: 0 is credit card and 1 is bank account. Both the
        // auto-navigate check and the tab listener depend on this order.
        cardAdapter = CardPagerAdapter(childFragmentManager).apply {
            clear()
            addFragment(BuyDolCreditCardFragment.newInstance(phoneNumber, dolPrice, buyDolCards), resources.getString(R.string.rcc_credit_card_label))
            // The bank page gets a price with zero fee and a total equal to the price. For a price
            // of 500, that is fee 0.0 and total 500.0.
            addFragment(BuyDolBankAccountFragment.newInstance(buyDolBankAccount, phoneNumber, dolPrice, BuyDolPriceList.PriceListData(dolPrice.price, 0.0f, dolPrice.price.toFloat())), resources.getString(R.string.dola_bank_account_label))
        }

        view_pager.adapter = cardAdapter

        view_tab.addTab(view_tab.newTab().setText(resources.getString(R.string.rcc_credit_card_label)))
        view_tab.addTab(view_tab.newTab().setText(resources.getString(R.string.dola_bank_account_label)))
        view_tab.setupWithViewPager(view_pager)
        // The listener is registered only after the tabs are set up, so building them does not
        // call bindPrice, but selecting tab 1 below does.
        view_tab.addOnTabSelectedListener(tabSelectedListener)

        val extras = buyDolActivity.intent.extras
        // Opens the bank account tab when the caller asked for it
        if (extras?.getString("EXTRA_AUTO_NAVIGATE").equals("open")) {
            // Reached only when the extra equals "open" exactly. Kotlin's equals on a nullable
            // receiver gives false when extras or the key is absent, so the first tab stays
            // selected.
            view_tab.getTabAt(1)?.select()
        }

    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                // Asks the page at the tab's position for its current price. A page of any other
                // type falls back to the argument price.
                val fragment: Fragment = cardAdapter.getItem(it.position)
                val price = when (fragment) {
                    is BuyDolCreditCardFragment -> fragment.getPriceData()
                    is BuyDolBankAccountFragment -> fragment.priceDisplay
                    else -> dolPrice
                }
                bindPrice(price)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }
    }

    /**
     * Called once during header setup and again on each tab selection, so the header follows the
     * page the user last selected.
     */
    private fun bindPrice(price: BuyDolPriceList.PriceListData) {
        // fee and totalPrice are cut to whole numbers, not rounded. For example, a fee of 150.7
        // shows as "150".
        tv_dol_price.text = AmountFormatter.format(price.price)

        tv_dol_dol.text = price.fee.toInt().toString()

        tv_dol_dol_saving.text = AmountFormatter.format(price.totalPrice.toInt())
    }

    /**
     * Callback from the transaction presenter once a charge response arrives. It records a
     * completed purchase with the tracker and then opens the summary screen built from that
     * response.
     */
    override fun showCharge(detailTransaction: BuyDolResponseCharge) {
        mixpanelBuyDolPresenter.run {
            // Tracks the argument price, not the selected tab's, with fee and total cut to Int the
            // same way the header shows them. cardType and bank are passed as null while
            // cardCharge is null.
            var bDolPrice = BuyDolPrice(dolPrice.price, dolPrice.fee.toInt(), dolPrice.totalPrice.toInt())
            trackPurchase(bDolPrice, "Complete", cardCharge?.cardType, cardCharge?.bank, detailTransaction.transactionId)
        }
        buyDolActivity.addFragment(BuyDolSummaryFragment.newInstance(detailTransaction))
    }

    companion object {
        /**
         * The only place these four argument keys are written, so a fragment created any other way
         * fails on its first getter read.
         */
        fun newInstance(phoneNumber: String, price: BuyDolPriceList.PriceListData, cards: BuyDolListCard, directAccounts: BuyDolDirectAccounts): BuyDolCardListFragment {
            val f = BuyDolCardListFragment()
            val args = Bundle()
            with(args) {
                putString("EXTRA_PHONE_NUMBER", phoneNumber)
                putParcelable("EXTRA_PRICE", price)
                putParcelable("EXTRA_CARDS", cards)
                putParcelable("EXTRA_DIRECT_ACCOUNT", directAccounts)
            }
            f.arguments = args
            return f
        }
    }
}
