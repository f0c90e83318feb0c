package th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field defaults to an empty string. isDupTran is a String, not a Boolean.
 */
data class MrtrPostpaidRegistrationResponse(
    @nb5("transactionId") val transactionId: String = "",
    @nb5("isDupTran") val isDupTran: String = "",
    @nb5("custNumb") val custNumb: String = ""
) {
    val saleOrderNumber: String get() = transactionId
}
