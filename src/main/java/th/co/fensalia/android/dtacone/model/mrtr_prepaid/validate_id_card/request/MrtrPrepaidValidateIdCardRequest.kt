/*
 * Holds the request body for validating an ID card, serialized by Gson under the key in each
 * annotation. The two properties in the class body have no storage of their own: they read and
 * write checkXSim and simAmount, so either name changes the same sent value.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid.validate_id_card.request

import com.google.gson.annotations.SerializedName

/**
 * Only the last three fields are var, so they can be changed after construction; the first five
 * are fixed once built.
 */
data class MrtrPrepaidValidateIdCardRequest(

    @SerializedName("identityType")
    val identityType: String? = null,

    @SerializedName("idNumber")
    val idNumber: String? = null,

    @SerializedName("userCode")
    val userCode: String? = null,

    @SerializedName("userLan")
    val userLan: String? = null,

    @SerializedName("userFormatType")
    val userFormatType: String? = null,

    @SerializedName("checkXSim")
    var checkXSim: Boolean? = null,

    @SerializedName("simAmount")
    var simAmount: Int? = null,

    @SerializedName("isOverruleXSim")
    var isOverruleXSim: Boolean? = null
) {
    // the multi-SIM view model resends the request with these changed
    var isCheckMultiSim: Boolean?
        get() = checkXSim
        set(value) { checkXSim = value }
    /**
     * Setting multiSimCount = 3 stores 3 in simAmount, and that field is what goes into the JSON.
     */
    var multiSimCount: Int?
        get() = simAmount
        set(value) { simAmount = value }
}
