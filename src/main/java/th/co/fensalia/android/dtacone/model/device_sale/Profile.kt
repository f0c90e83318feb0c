package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Only the name, title and legalAddress are var. The identity, customer and group fields are fixed
 * once parsed. identityNumber and its encrypted form are separate fields.
 */
data class Profile(
    @JsonKey("billingProductCode") val billingProductCode: String,
    @JsonKey("companyCode") val companyCode: String,
    @JsonKey("customerNumber") val customerNumber: String,
    @JsonKey("customerStatus") val customerStatus: String,
    @JsonKey("firstname") var firstname: String,
    @JsonKey("groupCode") val groupCode: Int,
    @JsonKey("groupName") val groupName: String,
    @JsonKey("identityNumber") var identityNumber: String,
    @JsonKey("identityNumberEncrypted") val identityNumberEncrypted: String,
    @JsonKey("identityType") val identityType: String,
    @JsonKey("lastname") var lastname: String,
    @JsonKey("legalAddress") var legalAddress: LegalAddress,
    @JsonKey("title") var title: String,
    @JsonKey("phoneNumber") var phoneNumber: String? = null,
    @JsonKey("nationality") var nationality: String? = null
)
