package th.co.fensalia.android.dtacone.model.postpaid.save_postpaid

import com.google.gson.annotations.SerializedName

/** The customer as registered: the ID document read or typed, name, legal address and SIM. */
data class SaveRegistrationInformation(
    @SerializedName("sameAddressFlag") val sameAddressFlag: String,
    @SerializedName("idDocumentType") val docNumber: String?,
    @SerializedName("idCardNumber") val formerDocNumber: String?,
    @SerializedName("laserCode") val laserCode: String?,
    @SerializedName("issueDate") val expiredBeforeDate: String?,
    @SerializedName("expireDate") val expiredFrom: String?,
    @SerializedName("birthDate") val birthDate: String,
    @SerializedName("issuePlace") val issuePlace: String?,
    @SerializedName("customerName") val customerName: String,
    @SerializedName("customerSurname") val customerSurname: String,
    @SerializedName("addressName") val addressName: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("houseNo") val houseNo: String?,
    @SerializedName("legalAddress") val legalAddress: SaveLegalAddress,
    @SerializedName("simCard") val simCard: SaveSimCard,
    @SerializedName("roomNumber") val roomNumber: String
)
