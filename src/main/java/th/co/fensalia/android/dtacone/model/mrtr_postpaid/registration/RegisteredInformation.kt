package th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration

import com.google.gson.annotations.SerializedName as nb5

/**
 * The dates are plain strings, and no format or issue-before-expiry order is checked here.
 * isSmartCard is a String, not a Boolean. Names and titles come in Thai and English pairs.
 */
data class RegisteredInformation(
    @nb5("isSmartCard")var isSmartCard: String,
    @nb5("idDocumentType")var idDocumentType: String,
    @nb5("idCardNumber")var idCardNumber: String,
    @nb5("photoId")var photoId: String,
    @nb5("issueDate")var issueDate: String,
    @nb5("expireDate")var expireDate: String,
    @nb5("birthDate")var birthDate: String,
    @nb5("invoiceAlertMethod")var invoiceAlertMethod: String,
    @nb5("gender")var gender: String,
    @nb5("firstNameThai")var firstNameThai: String,
    @nb5("lastNameThai")var lastNameThai: String,
    @nb5("firstNameEng")var firstNameEng: String,
    @nb5("lastNameEng")var lastNameEng: String,
    @nb5("titleThai")var titleThai: String,
    @nb5("titleEng")var titleEng: String,
    @nb5("legalAddress")var legalAddress: LegalAddress
)
