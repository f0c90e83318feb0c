package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

import com.google.gson.annotations.SerializedName as nb5

/**
 * switchOnReasonCode is a String here, while PackageGroups holds it as Int?.
 */
data class PackageGroupCodeResponse(
    @nb5("switchOnReasonCode") val switchOnReasonCode: String? = null
)
