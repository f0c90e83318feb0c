/*
 * Holds the customer's identity document details, Thai and English names and titles, and legal
 * address for the registration request. Dates and flags such as isSmartCard are plain strings, so
 * their format is whatever the caller sets.
 */
package th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration

import com.google.gson.annotations.SerializedName

/**
 * None of the sixteen properties is nullable or has a default. Every Kotlin construction must
 * therefore pass all of them, including a LegalAddress.
 */
data class RegisteredInformation(
    @SerializedName("isSmartCard")var isSmartCard: String,
    @SerializedName("idDocumentType")var idDocumentType: String,
    @SerializedName("idCardNumber")var idCardNumber: String,
    @SerializedName("photoId")var photoId: String,
    @SerializedName("issueDate")var issueDate: String,
    @SerializedName("expireDate")var expireDate: String,
    @SerializedName("birthDate")var birthDate: String,
    @SerializedName("invoiceAlertMethod")var invoiceAlertMethod: String,
    @SerializedName("gender")var gender: String,
    @SerializedName("firstNameThai")var firstNameThai: String,
    @SerializedName("lastNameThai")var lastNameThai: String,
    @SerializedName("firstNameEng")var firstNameEng: String,
    @SerializedName("lastNameEng")var lastNameEng: String,
    @SerializedName("titleThai")var titleThai: String,
    @SerializedName("titleEng")var titleEng: String,
    @SerializedName("legalAddress")var legalAddress: LegalAddress
)
