package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field is optional and defaults to null.
 */
data class PackageGroupCodeRequest(
    @nb5("userCode") val userCode: String? = null,
    @nb5("subscriberNumber") val subscriberNumber: String? = null,
    @nb5("hardwareNumber") val hardwareNumber: String? = null,
    @nb5("packageGroupCode") val packageGroupCode: String? = null,
    @nb5("packageGroupType") val packageGroupType: String? = null
)
