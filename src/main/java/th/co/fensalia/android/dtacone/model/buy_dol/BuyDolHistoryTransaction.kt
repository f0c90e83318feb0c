package th.co.fensalia.android.dtacone.model.buy_dol

/** The shop's DOL purchases, newest first (GET /buy-dol/transactions). */
data class BuyDolHistoryTransaction(
    var charges: List<BuyDolResponseCharge>? = null
)
