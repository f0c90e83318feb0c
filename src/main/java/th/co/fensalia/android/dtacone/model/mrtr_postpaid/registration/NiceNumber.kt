/*
 * Holds three Long terms, which SimCard carries in its optional niceNumber field.
 */
package th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration

import com.google.gson.annotations.SerializedName

data class NiceNumber(
    @SerializedName("contractPeriod")var contractPeriod: Long,
    @SerializedName("penaltyRate")var penaltyRate: Long,
    @SerializedName("advancedPayment")var advancedPayment: Long
)
