/*
 * Gson response holding one href string, left null if the JSON lacks it.
 */
package th.co.fensalia.android.dtacone.model.otp_v3.request

import com.google.gson.annotations.SerializedName

data class RequestOtpV3Response(
    @SerializedName("href")
    val href: String? = null
)
