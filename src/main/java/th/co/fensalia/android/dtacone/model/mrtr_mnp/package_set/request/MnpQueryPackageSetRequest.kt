/*
 * Immutable request body for the package set query, carrying extra name and value pairs as a list
 * of ParamsItem.
 */
package th.co.fensalia.android.dtacone.model.mrtr_mnp.package_set.request

import com.google.gson.annotations.SerializedName

/**
 * With Gson's default settings, a null params list is left out of the JSON, but an empty list is
 * written as an empty array.
 */
data class MnpQueryPackageSetRequest(
    @SerializedName("userFormatType")
    val userFormatType: String? = null,
    @SerializedName("subscriberNumber")
    val subscriberNumber: String? = null,
    @SerializedName("telephoneType")
    val telephoneType: String? = null,
    @SerializedName("params")
    val params: List<ParamsItem>? = null,
    @SerializedName("userNameLogin")
    val userNameLogin: String? = null
)
