package th.co.fensalia.android.dtacone.model.postpaid.save_postpaid

import com.google.gson.annotations.SerializedName

/** Where the bills go. */
data class SaveMailingAddress(
    @SerializedName("subDistrict") val subDistrict: String?,
    @SerializedName("houseNo") val houseNo: String?,
    @SerializedName("provinceName") val provinceName: String?,
    @SerializedName("district") val district: String?,
    @SerializedName("postCode") val postCode: String?,
    @SerializedName("postCodeSeqn") val postCodeSeqn: String?,
    @SerializedName("village") val village: String?,
    @SerializedName("moo") val moo: String?,
    @SerializedName("soi") val soi: String?
)
