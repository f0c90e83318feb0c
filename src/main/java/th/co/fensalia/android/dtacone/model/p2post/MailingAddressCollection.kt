package th.co.fensalia.android.dtacone.model.p2post

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * The mailing (invoice) address of a legacy prepaid-to-postpaid registration: filled in on the
 * address form, shown on the summary and sent with the registration. The summary sends a copy
 * with the customer's name and the joined address line and mailingOption set.
 */
@Parcelize
data class MailingAddressCollection(
    @SerializedName("houseNo") val houseNumber: String? = null,
    @SerializedName("province") val provinceName: String? = null,
    @SerializedName("district") val district: String? = null,
    @SerializedName("subDistrict") val subDistrict: String? = null,
    @SerializedName("postCode") val postcode: String? = null,
    @SerializedName("mailingAddressType") val locationType: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("contactPhoneNumber") val phone: String? = null,
    @SerializedName("invoiceLanguage") val language: String? = null,
    @SerializedName("addressLine") val addressLine: String? = null,
    @SerializedName("invoiceType") val invoiceType: String? = null,
    @SerializedName("mailingOption") val mailingOption: Boolean = false,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("firstName") val firstName: String? = null
) : Parcelable
