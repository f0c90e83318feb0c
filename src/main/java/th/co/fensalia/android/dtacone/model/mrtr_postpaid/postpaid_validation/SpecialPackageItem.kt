package th.co.fensalia.android.dtacone.model.mrtr_postpaid.postpaid_validation

import com.google.gson.annotations.SerializedName

/** One special package a new ID number may take: its code and name, as listed "[code] name". */
data class SpecialPackageItem(
    @SerializedName("code") var code: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("switchOnReasonCode") var switchOnReasonCode: String? = null
) {
    /** The code and name under the names the package screen reads them by. */
    val packageCode: String? get() = code
    val packageName: String? get() = name
}
