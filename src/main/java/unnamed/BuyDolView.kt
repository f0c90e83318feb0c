/*
 * Declares what a BuyDolActivity host must offer the buy-dol flow: ten calls, each taking one
 * fragment built by the caller and showing it, so the implementation never chooses which screen
 * appears.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.buy_dol.BuyDolActivity
import th.co.fensalia.android.dtacone.view.fragment.buy_dol.BuyDolCreditCardFragment
import th.co.fensalia.android.dtacone.view.fragment.buy_dol.BuyDolFormCreditFragment
import th.co.fensalia.android.dtacone.view.fragment.buy_dol.history.BuyDolHistoryFragment

interface BuyDolView : ActivityComponent<BuyDolActivity> {

    fun showBuyDolPrompt(fragment: BuyDolPrompt)

    /**
     * BuyDolPriceListFragment is a typealias for BuyDolNoPriceFragment, declared at the end of
     * this file, so a value declared under either name is accepted here.
     */
    fun showBuyDolOption(fragment: BuyDolPriceListFragment)

    fun showBuyDolConfirm(fragment: BuyDolHistoryDetailFragment)

    fun showBuyDolStatus(fragment: BuyDolVerifyOtpFragment)

    fun showBuyDolError(fragment: BuyDolSummaryFragment)

    fun showBuyDolNotice(fragment: BuyDolCardListFragment)

    fun showBuyDolResult(fragment: BuyDolBankAccountFragment)

    /**
     * The history, credit-card and form-credit fragments are imported from the buy_dol packages,
     * while the other fragment types are not imported and resolve from this package.
     */
    fun showHistoryFragment(fragment: BuyDolHistoryFragment)

    /**
     * Show credit card fragment.
     *
     * @param fragment the fragment
     */
    fun showCreditCardFragment(fragment: BuyDolCreditCardFragment)

    /**
     * Show form credit fragment.
     *
     * @param fragment the fragment
     */
    fun showFormCreditFragment(fragment: BuyDolFormCreditFragment)
}

/** The price-list step (newInstance(simR, priceList), layout fragment_buy_dol_price_list). */
typealias BuyDolPriceListFragment = BuyDolNoPriceFragment
