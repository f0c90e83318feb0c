package th.co.fensalia.android.dtacone.model.dtacAtHome

import com.google.gson.annotations.SerializedName as nb5

/**
 * Both values are non-null strings and nothing here checks their format.
 */
data class GetNumberImeiRequest(
    @nb5("msisdn") val msisdn: String,
    @nb5("imei") val imei: String
)
