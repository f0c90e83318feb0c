/*
 * Gson model of a customer profile: identity, name, group, status and legal address.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

/**
 * Required parameters mean Gson fills the fields by reflection, so absent keys become null, even
 * in non-null fields. Only name, identityNumber, title, legalAddress, phoneNumber and nationality
 * are var and can be edited after parsing. phoneNumber and nationality are the only nullable
 * fields.
 */
data class Profile(
    @SerializedName("billingProductCode") val billingProductCode: String,
    @SerializedName("companyCode") val companyCode: String,
    @SerializedName("customerNumber") val customerNumber: String,
    @SerializedName("customerStatus") val customerStatus: String,
    @SerializedName("firstname") var firstname: String,
    @SerializedName("groupCode") val groupCode: Int,
    @SerializedName("groupName") val groupName: String,
    @SerializedName("identityNumber") var identityNumber: String,
    @SerializedName("identityNumberEncrypted") val identityNumberEncrypted: String,
    @SerializedName("identityType") val identityType: String,
    @SerializedName("lastname") var lastname: String,
    @SerializedName("legalAddress") var legalAddress: LegalAddress,
    @SerializedName("title") var title: String,
    @SerializedName("phoneNumber") var phoneNumber: String? = null,
    @SerializedName("nationality") var nationality: String? = null
)
