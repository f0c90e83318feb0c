/*
 * One entry of packageSetList, read by Gson from the response; the description and detail values
 * come in Th and Eng pairs, and any of them may be null.
 */
package th.co.fensalia.android.dtacone.model.mrtr_mnp.package_set.response

import com.google.gson.annotations.SerializedName

/**
 * Every field, marketPrice included, is a String, so numeric use needs parsing and a fallback for
 * null or non-numeric text.
 */
data class PackageSetListItem(
    @SerializedName("voice")
    val voice: String? = null,
    @SerializedName("marketPrice")
    val marketPrice: String? = null,
    @SerializedName("wifi")
    val wifi: String? = null,
    @SerializedName("packageSetDescTh")
    val packageSetDescTh: String? = null,
    @SerializedName("packageSetCode")
    val packageSetCode: String? = null,
    @SerializedName("packageDetailEng")
    val packageDetailEng: String? = null,
    @SerializedName("setID")
    val setID: String? = null,
    @SerializedName("packageSetDescEng")
    val packageSetDescEng: String? = null,
    @SerializedName("packageDetailTh")
    val packageDetailTh: String? = null,
    @SerializedName("net")
    val net: String? = null
)
