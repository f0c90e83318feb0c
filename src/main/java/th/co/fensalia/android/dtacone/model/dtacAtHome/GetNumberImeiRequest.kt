/*
 * Gson request body that pairs an msisdn with an imei under those exact keys.
 */
package th.co.fensalia.android.dtacone.model.dtacAtHome

import com.google.gson.annotations.SerializedName

data class GetNumberImeiRequest(
    @SerializedName("msisdn") val msisdn: String,
    @SerializedName("imei") val imei: String
)
