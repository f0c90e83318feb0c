/*
 * Shows one past purchase and lets the user buy again from it. newInstance stores the transaction,
 * SIM record and price list in the arguments, and the private getters read them back from there.
 * onAttach wires the presenters, and tapping the select button asks the payment presenter for
 * payment info. The answer arrives in showPaymentInfo, which opens the card list with a price
 * taken from the current list when the old amount still exists there. Otherwise it sends the user
 * back to the price list.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.SimRCollection
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolDirectAccounts
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolListCard
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceList
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolResponseCharge
import th.co.fensalia.android.dtacone.presenter.buy_dol.BuyDolPaymentInfoPresenter
import th.co.fensalia.android.dtacone.view.activity.buy_dol.BuyDolActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class BuyDolHistoryDetailFragment : BaseFragment(), BuyDolPaymentInfoPresenter.View, BuyDolTrackerPresenter.BuyDolTrackerView {

    companion object {
        /**
         * Argument keys shared by newInstance and the getters below. A key that is renamed on only
         * one side makes the getters fail.
         */
        private const val EXTRA_HISTORY_TRANSACTION = "EXTRA_HISTORY_TRANSACTION"
        private const val EXTRA_SIM_R = "EXTRA_SIM_R"
        private const val EXTRA_PRICE_LIST = "EXTRA_PRICE_LIST"

        /**
         * The only shown way to set the arguments. A fragment built with the bare constructor
         * throws as soon as any argument getter runs.
         */
        fun newInstance(
            buyDolHistoryTransaction: BuyDolResponseCharge,
            simR: SimRCollection,
            priceList: BuyDolPriceList
        ): BuyDolHistoryDetailFragment {
            val bundle = Bundle()
            val fragment = BuyDolHistoryDetailFragment()
            bundle.putParcelable(EXTRA_HISTORY_TRANSACTION, buyDolHistoryTransaction)
            bundle.putParcelable(EXTRA_SIM_R, simR)
            bundle.putParcelable(EXTRA_PRICE_LIST, priceList)

            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var paymentInfoPresenter: BuyDolPaymentInfoPresenter
    lateinit var mixpanelBuyDol: BuyDolTrackerPresenter

    /**
     * Reads the arguments again on each access. A missing argument throws from requireArguments or
     * from !!.
     */
    private val historyTransaction: BuyDolResponseCharge
        get() = requireArguments().getParcelable(EXTRA_HISTORY_TRANSACTION)!!

    /**
     * The cast throws ClassCastException when the host is not a BuyDolActivity.
     */
    private val buyDolActivity: BuyDolActivity
        get() = activity as BuyDolActivity

    private val simR: SimRCollection
        get() = requireArguments().getParcelable(EXTRA_SIM_R)!!

    private val priceList: BuyDolPriceList
        get() = requireArguments().getParcelable(EXTRA_PRICE_LIST)!!

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The presenters are lateinit and are used right after this component call, so that call
        // must have set them.
        val injector = Injector.getComponent(activity, BuyDolView::class.java)

        injector.showBuyDolConfirm(this)
        paymentInfoPresenter.attachView(this)
        mixpanelBuyDol.attachView(this)
    }

    override fun showPaymentInfo(
        buyDolDirectAccounts: BuyDolDirectAccounts,
        buyDolListCards: BuyDolListCard
    ) {
        // Reads the arguments once into a local for the rest of this callback.
        val historyTransaction = this.historyTransaction
        val selectedPrice = historyTransaction.price
        // The history's price is reused only while the current price list still holds an entry
        // with the same amount. Otherwise the user must pick a price again.
        if (hasMatchingPrice()) {
            // Use selected price from price list
            val priceListData = BuyDolPriceList.PriceListData(
                selectedPrice?.amount ?: 0,
                getSelectedPriceAmount(),
                getSelectedPriceFee()
            )

            // Example: a history amount of 100 and a list entry with price 100, fee 2 and
            // totalPrice 102 give PriceListData(100, 2, 102). A null phone number is passed as an
            // empty string.
            buyDolActivity.addFragment(
                BuyDolCardListFragment.newInstance(
                    phoneNumber = historyTransaction.phoneNumber ?: "",
                    price = priceListData,
                    cards = buyDolListCards,
                    directAccounts = buyDolDirectAccounts
                )
            )
        } else {
            // Force re-select price
            buyDolActivity.addFragment(BuyDolPriceListFragment.newInstance(simR, priceList))
        }
    }

    /**
     * Returns the fee of the matching entry, or 0 when there is no match.
     */
    private fun getSelectedPriceAmount(): Float {
        // The guard ensures at least one match, so first() finds an element. When several entries
        // share the same price, the first in list order wins.
        return if (!hasMatchingPrice()) 0F else priceList.priceListData
            ?.filter { historyTransaction.price?.let { price -> it.price == price.amount } ?: false }
            ?.map { it.fee }
            ?.first() ?: 0F
    }

    private fun getSelectedPriceFee(): Float {
        // Same matching as getSelectedPriceAmount, but returns the matched entry's totalPrice.
        return if (!hasMatchingPrice()) 0F else priceList.priceListData
            ?.filter { historyTransaction.price?.let { price -> it.price == price.amount } ?: false }
            ?.map { it.totalPrice }
            ?.first() ?: 0F
    }

    /**
     * Returns false when the price list is null, when the transaction has no price, or when no
     * entry's price equals that amount.
     */
    private fun hasMatchingPrice(): Boolean {
        return priceList.priceListData?.any { this@BuyDolHistoryDetailFragment.historyTransaction.price?.let { price -> it.price == price.amount } ?: false } ?: false
    }

    override fun getScreenName(): String {
        return "Buy DOL : Buy DOL History Detail"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so that requireView inside populateView has a view to work with.
        populateView()

        requireView().findViewById<DtacFontButton>(R.id.select_price_btn).setOnClickListener {
            selectPrice()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.buy_dol_history_detail_fragment, container, false)
    }

    /**
     * Tracking runs only when the transaction has a price. The payment-info load runs every time,
     * and its result comes back through showPaymentInfo.
     */
    private fun selectPrice() {
        val data = historyTransaction.price
        data?.let { buyDolPrice ->
            mixpanelBuyDol.trackPurchase(
                buyDolPrice,
                "Select Price",
                reason = historyTransaction.phoneNumber
            )
        }

        paymentInfoPresenter.loadPaymentInfo()
    }

    /**
     * Fills the detail labels from the stored transaction. The purchase-time label receives the
     * formatted price total.
     */
    private fun populateView() {
        requireView().findViewById<DtacFontTextView>(R.id.history_detail_extra_info_txt)
            .setText(historyTransaction.transactionId)
        requireView().findViewById<DtacFontTextView>(R.id.history_detail_amount_txt)
            .setText(historyTransaction.price?.amount.toString())
        requireView().findViewById<DtacFontTextView>(R.id.history_detail_tpin_txt)
            .setText(historyTransaction.phoneNumber?.let { PhoneNumberFormatter.format(it) })
        requireView().findViewById<DtacFontTextView>(R.id.history_detail_purchase_time_txt)
            .setText(historyTransaction.price?.let { AmountFormatter.format(it.total) })

        // On success the status label shows the server's message in the success color. Any other
        // status shows fixed Thai text in the failed color.
        val status =
            if (historyTransaction.status == ResultConstants.success)
                requireView().findViewById<DtacFontTextView>(R.id.history_detail_status_txt).apply {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.success))
                    setText(historyTransaction.statusMessage)
                }
            else
                requireView().findViewById<DtacFontTextView>(R.id.history_detail_status_txt).apply {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.failed))
                    setText("ยังไม่มีการโอนเงิน")
                }
        // Asks the status view to redraw after its color and text change.
        status.invalidate()
    }

    override fun onDestroy() {
        // Lets the presenter release its work before the fragment's own teardown.
        paymentInfoPresenter.onDestroy()
        super.onDestroy()
    }
}
