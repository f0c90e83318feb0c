/*
 * Wraps one subscriber number for Gson to send under the subscriberNumber key.
 */
package th.co.fensalia.android.dtacone.model.mrtr_online_registration

import com.google.gson.annotations.SerializedName

data class ValidateMobileRegisterRequest(
    @SerializedName("subscriberNumber")
    var subscriberNumber: String
)
