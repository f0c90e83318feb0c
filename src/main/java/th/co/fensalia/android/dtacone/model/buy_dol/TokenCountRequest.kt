package th.co.fensalia.android.dtacone.model.buy_dol

/**
 * Which extra card tokens a Buy-DOL payment needs besides the charge token: one for the fee when
 * there is a fee, one for saving the card when the save-card box is ticked.
 */
class TokenCountRequest(hasFee: Boolean, hasSaveCard: Boolean) {
    val tokenFee: Boolean = hasFee
    val tokenSaveCard: Boolean = hasSaveCard
}
