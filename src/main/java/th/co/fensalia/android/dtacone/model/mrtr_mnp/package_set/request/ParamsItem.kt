/*
 * One name and value pair in the params list of MnpQueryPackageSetRequest; both values may be
 * null.
 */
package th.co.fensalia.android.dtacone.model.mrtr_mnp.package_set.request

import com.google.gson.annotations.SerializedName

data class ParamsItem(
    @SerializedName("paramName")
    val paramName: String? = null,
    @SerializedName("paramValue")
    val paramValue: String? = null
)
