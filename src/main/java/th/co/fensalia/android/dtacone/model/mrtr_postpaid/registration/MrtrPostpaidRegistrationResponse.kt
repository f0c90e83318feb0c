/*
 * Carries the reply to a registration submit, and every field falls back to an empty string.
 */
package th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration

import com.google.gson.annotations.SerializedName

data class MrtrPostpaidRegistrationResponse(
    @SerializedName("transactionId") val transactionId: String = "",
    @SerializedName("isDupTran") val isDupTran: String = "",
    @SerializedName("custNumb") val custNumb: String = ""
) {
    /**
     * saleOrderNumber just reads transactionId, so the two always match.
     */
    val saleOrderNumber: String get() = transactionId
}
