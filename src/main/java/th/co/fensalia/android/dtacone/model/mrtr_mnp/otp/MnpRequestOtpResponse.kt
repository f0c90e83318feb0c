/*
 * Read-only response model that Gson fills from JSON, so any key missing from the reply leaves its
 * property null and callers must null-check every field.
 */
package th.co.fensalia.android.dtacone.model.mrtr_mnp.otp

import com.google.gson.annotations.SerializedName

data class MnpRequestOtpResponse(
    @SerializedName("operatorCode")
    val operatorCode: String? = null,
    @SerializedName("operatorName")
    val operatorName: String? = null,
    @SerializedName("originOperatorCode")
    val originOperatorCode: String? = null,
    @SerializedName("originOperatorName")
    val originOperatorName: String? = null,
    @SerializedName("simPrefix")
    val simPrefix: String? = null
)
