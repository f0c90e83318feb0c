/*
 * Builds a JSON body for an authorization call: cmpFlag defaults to Y, the two fromPackage fields
 * default to empty, and the other six strings must be supplied.
 */
package th.co.fensalia.android.dtacone.model.customerenquiry

import com.google.gson.annotations.SerializedName

/**
 * Because defaulted and required parameters are mixed, callers skipping defaults must use named
 * arguments.
 */
data class MainAuthorizationRequest(
    @SerializedName("cmpFlag")
    val cmpFlag: String = "Y",
    @SerializedName("packageGroupCode")
    val packageGroupCode: String,
    @SerializedName("startDateOption")
    val startDateOption: String,
    @SerializedName("subscriberNumber")
    val subscriberNumber: String,
    @SerializedName("fromPackageCategory")
    val fromPackageCategory: String = "",
    @SerializedName("fromPackageGroupType")
    val fromPackageGroupType: String = "",
    @SerializedName("userCode")
    val userCode: String,
    @SerializedName("userLan")
    val userLan: String,
    @SerializedName("userFormatType")
    val userFormatType: String
)
