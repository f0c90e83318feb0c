package th.co.fensalia.android.dtacone.model.buy_dol

/** The saved card a delete confirmation is about: its account, token and row in the card list. */
data class BuyDolDeleteCard(
    val accountCode: String?,
    val cardToken: String?,
    val position: Int
)
