package th.co.fensalia.android.dtacone.model.dtacAtHome

import com.google.gson.annotations.SerializedName as nb5

/**
 * All three fields are required, non-null and not validated in this class.
 */
data class RegisterDtacAtHomeRequest(
    @nb5("msisdn") val msisdn: String,
    @nb5("contactNumber") val contactNumber: String,
    @nb5("locationToken") val locationToken: String
)
