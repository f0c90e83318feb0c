/*
 * Throws ValidatedRuleException for a null entry or an amount of zero or less; any positive amount
 * returns normally.
 */
package unnamed

import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceList
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.R

class PriceListValidator: Validator2<BuyDolPriceList.PriceListData> {
    override fun validate(data: BuyDolPriceList.PriceListData?) {
        if(data == null || data.amount <= 0) {
            throw ValidatedRuleException(R.string.buy_dol_header_intro_promotion_display)
        }
    }
}
