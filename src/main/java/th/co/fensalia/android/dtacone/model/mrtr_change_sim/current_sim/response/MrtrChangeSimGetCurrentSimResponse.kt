/*
 * Gson-mapped response describing a subscriber's current SIM, including its card number,
 * subscriber status, customer and group codes and last change time. Every field is a nullable
 * String with a null default, so readers must null-check each one.
 */
package th.co.fensalia.android.dtacone.model.mrtr_change_sim.current_sim.response

import com.google.gson.annotations.SerializedName

data class MrtrChangeSimGetCurrentSimResponse(

    @SerializedName("companyCode")
    val companyCode: String? = null,

    @SerializedName("idType")
    val idType: String? = null,

    @SerializedName("subscriberStatus")
    val subscriberStatus: String? = null,

    @SerializedName("telephoneType")
    val telephoneType: String? = null,

    @SerializedName("customerNumber")
    val customerNumber: String? = null,

    @SerializedName("currentSIMCardNumber")
    val currentSIMCardNumber: String? = null,

    @SerializedName("subscriberLastChangeDateTime")
    val subscriberLastChangeDateTime: String? = null,

    @SerializedName("groupCode")
    val groupCode: String? = null
)
