/*
 * Request body carrying a postcode; by default Gson leaves out a null postCode when it writes the
 * JSON.
 */
package th.co.fensalia.android.dtacone.model.mrtr_online_registration.address_from_postcode.request

import com.google.gson.annotations.SerializedName

data class GetAddressFromPostcodeRequest(
    @SerializedName("postCode")
    val postCode: String? = null
)
