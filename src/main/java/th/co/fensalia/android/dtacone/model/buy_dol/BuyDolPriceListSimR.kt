package th.co.fensalia.android.dtacone.model.buy_dol

import th.co.fensalia.android.dtacone.model.SimRCollection

/**
 * The shop's SIM-R numbers together with the DOL price list: what BuyDolPriceListPresenter loads
 * before the buy-DOL screens open. Callers read the list as priceList or buyDolPriceList.
 */
data class BuyDolPriceListSimR(
    val simRCollection: SimRCollection?,
    val buyDolPriceList: BuyDolPriceList?
) {
    val priceList: BuyDolPriceList? get() = buyDolPriceList
}
