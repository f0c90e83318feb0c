/*
 * Response carrying one optional switch-on reason code, held as a string.
 */
package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

import com.google.gson.annotations.SerializedName

data class PackageGroupCodeResponse(
    @SerializedName("switchOnReasonCode") val switchOnReasonCode: String? = null
)
