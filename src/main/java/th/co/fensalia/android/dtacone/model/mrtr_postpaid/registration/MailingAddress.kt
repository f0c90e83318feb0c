package th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration

import com.google.gson.annotations.SerializedName

/** Mailing address of a postpaid registration; all values arrive encrypted, and all may be left empty. */
data class MailingAddress(
    @SerializedName("address") var address: String? = null,
    @SerializedName("province") var province: String? = null,
    @SerializedName("district") var district: String? = null,
    @SerializedName("subDistrict") var subDistrict: String? = null,
    @SerializedName("road") var road: String? = null,
    @SerializedName("moo") var moo: String? = null,
    @SerializedName("houseNo") var houseNo: String? = null,
    @SerializedName("building") var building: String? = null,
    @SerializedName("deliveryMethod") var deliveryMethod: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("contactNumber") var contactNumber: String? = null
)
