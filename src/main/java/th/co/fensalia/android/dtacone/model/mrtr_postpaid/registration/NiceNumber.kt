package th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration

import com.google.gson.annotations.SerializedName as nb5

/**
 * All three values are whole Long numbers, and no range is checked here.
 */
data class NiceNumber(
    @nb5("contractPeriod")var contractPeriod: Long,
    @nb5("penaltyRate")var penaltyRate: Long,
    @nb5("advancedPayment")var advancedPayment: Long
)
