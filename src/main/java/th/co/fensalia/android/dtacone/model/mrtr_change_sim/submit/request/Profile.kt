/*
 * Carries the subscriber's current profile values as a Gson-mapped request body, keyed by its
 * SerializedName strings.
 */
package th.co.fensalia.android.dtacone.model.mrtr_change_sim.submit.request

import com.google.gson.annotations.SerializedName

/**
 * All seven fields default to null, so an empty Profile() is valid and callers fill in only what
 * they know.
 */
data class Profile(
    @SerializedName("companyCode") val companyCode: String? = null,
    @SerializedName("subscriberStatus") val subscriberStatus: String? = null,
    @SerializedName("telephoneType") val telephoneType: String? = null,
    @SerializedName("customerNumber") val customerNumber: String? = null,
    @SerializedName("currentSIMCardNumber") val currentSIMCardNumber: String? = null,
    @SerializedName("subscriberLastChangeDateTime") val subscriberLastChangeDateTime: String? = null,
    @SerializedName("groupCode") val groupCode: String? = null
)
