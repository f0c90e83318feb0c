/*
 * Request body sent through Gson under the annotated keys, carrying user code, subscriber number,
 * hardware number, package group code and type, each optional.
 */
package th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack

import com.google.gson.annotations.SerializedName

data class PackageGroupCodeRequest(
    @SerializedName("userCode") val userCode: String? = null,
    @SerializedName("subscriberNumber") val subscriberNumber: String? = null,
    @SerializedName("hardwareNumber") val hardwareNumber: String? = null,
    @SerializedName("packageGroupCode") val packageGroupCode: String? = null,
    @SerializedName("packageGroupType") val packageGroupType: String? = null
)
