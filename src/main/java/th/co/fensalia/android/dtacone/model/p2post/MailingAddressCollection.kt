package th.co.fensalia.android.dtacone.model.p2post

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as nb5

/**
 * The mailing (invoice) address of a legacy prepaid-to-postpaid registration: filled in on the
 * address form, shown on the summary and sent with the registration. The summary sends a copy
 * with the customer's name and the joined address line and mailingOption set.
 */
@Parcelize
data class MailingAddressCollection(
    @nb5("houseNo") val houseNumber: String? = null,
    @nb5("province") val provinceName: String? = null,
    @nb5("district") val district: String? = null,
    @nb5("subDistrict") val subDistrict: String? = null,
    @nb5("postCode") val postcode: String? = null,
    @nb5("mailingAddressType") val locationType: String? = null,
    @nb5("email") val email: String? = null,
    @nb5("contactPhoneNumber") val phone: String? = null,
    @nb5("invoiceLanguage") val language: String? = null,
    @nb5("addressLine") val addressLine: String? = null,
    @nb5("invoiceType") val invoiceType: String? = null,
    @nb5("mailingOption") val mailingOption: Boolean = false,
    @nb5("lastName") val lastName: String? = null,
    @nb5("firstName") val firstName: String? = null
) : Parcelable
