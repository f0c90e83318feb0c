/*
 * Gson-mapped request that pairs a customer and subscriber number with an ID PIN for verification.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

data class VerifyIDPinRequest (

    @SerializedName("customerNumber"   ) val customerNumber   : String,
    @SerializedName("subscriberNumber" ) val subscriberNumber : String,
    @SerializedName("IDPin"            ) val IDPin  : String

)
