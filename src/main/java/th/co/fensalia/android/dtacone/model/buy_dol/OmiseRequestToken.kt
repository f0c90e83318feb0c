package th.co.fensalia.android.dtacone.model.buy_dol

/** The card as typed on the Buy-DOL card form; the expiry keeps its "MM/YY" separator. */
data class OmiseRequestToken(
    val creditNumber: String,
    val cardName: String,
    val cardExpired: String,
    val cardCvv: String
)
