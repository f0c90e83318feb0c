package th.co.fensalia.android.dtacone.model.mrtr_change_sim.submit.request

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field defaults to null. The currentSIMCardNumber key string matches the one in the verify
 * request.
 */
data class Profile(
    @nb5("companyCode") val companyCode: String? = null,
    @nb5("subscriberStatus") val subscriberStatus: String? = null,
    @nb5("telephoneType") val telephoneType: String? = null,
    @nb5("customerNumber") val customerNumber: String? = null,
    @nb5("currentSIMCardNumber") val currentSIMCardNumber: String? = null,
    @nb5("subscriberLastChangeDateTime") val subscriberLastChangeDateTime: String? = null,
    @nb5("groupCode") val groupCode: String? = null
)
