/*
 * Gson request body sending an msisdn, a contact number and a location token under the keys shown.
 */
package th.co.fensalia.android.dtacone.model.dtacAtHome

import com.google.gson.annotations.SerializedName

data class RegisterDtacAtHomeRequest(
    @SerializedName("msisdn") val msisdn: String,
    @SerializedName("contactNumber") val contactNumber: String,
    @SerializedName("locationToken") val locationToken: String
)
