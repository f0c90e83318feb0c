/*
 * Maps the SIM card number reply.
 */
package th.co.fensalia.android.dtacone.model.esim

import com.google.gson.annotations.SerializedName

data class SimCardNumberResponse(
    @SerializedName("simCardNumber")
    val simCardNumber: String? = null
) {
    /**
     * Has no backing field, so Gson ignores it; it mirrors simCardNumber.
     */
    val serialNumber: String? get() = simCardNumber
}
