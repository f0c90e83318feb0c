/*
 * Mutable Gson request body sending a feature code and rtrCode; both start null.
 */
package th.co.fensalia.android.dtacone.model.mrtr_mnp.authorization

import com.google.gson.annotations.SerializedName

data class MnpAuthorizationRequest(

    @field:SerializedName("featureCode")
    var featureCode: String? = null,

    @field:SerializedName("rtrCode")
    var rtrCode: String? = null


)
