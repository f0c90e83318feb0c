package th.co.fensalia.android.dtacone.model.mrtr_mnp.authorization

import com.google.gson.annotations.SerializedName as nb5

/**
 * Fields are var and default to null, so they can be set after construction.
 */
data class MnpAuthorizationRequest(

    @field:nb5("featureCode")
    var featureCode: String? = null,

    @field:nb5("rtrCode")
    var rtrCode: String? = null


)
