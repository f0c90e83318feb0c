/*
 * Carries a subscriber's identity details for a port-in: names and titles in Thai and English,
 * gender, ID number, document type and dates, photo references, an invoice alert choice and a
 * nested LegalAddress. Gson maps each of these from the JSON key in its annotation. Every value is
 * optional text, including the dates and the smart-card flag, and nothing here parses or checks
 * them. PortInRequest holds one of these, and its equals, hashCode and toString call the ones
 * defined here.
 */
package th.co.fensalia.android.dtacone.model.mnp.portin

import com.google.gson.annotations.SerializedName

/**
 * isSmartCard is a String rather than a Boolean, and birthDate, issueDate and expireDate are plain
 * strings. Their format is whatever the JSON or the caller supplies.
 */
class RegisteredInformation(
    @SerializedName("identityPhotoName")
    val identityPhotoName: String? = null,

    @SerializedName("gender")
    val gender: String? = null,

    @SerializedName("titleThai")
    val titleThai: String? = null,

    @SerializedName("photoId")
    val photoId: String? = null,

    @SerializedName("firstNameEng")
    val firstNameEng: String? = null,

    @SerializedName("invoiceAlertMethod")
    val invoiceAlertMethod: String? = null,

    @SerializedName("isSmartCard")
    val isSmartCard: String? = null,

    @SerializedName("birthDate")
    val birthDate: String? = null,

    @SerializedName("lastNameEng")
    val lastNameEng: String? = null,

    @SerializedName("legalAddress")
    val legalAddress: LegalAddress? = null,

    @SerializedName("firstNameThai")
    val firstNameThai: String? = null,

    @SerializedName("titleEng")
    val titleEng: String? = null,

    @SerializedName("idDocumentType")
    val idDocumentType: String? = null,

    @SerializedName("lastNameThai")
    val lastNameThai: String? = null,

    @SerializedName("idCardNumber")
    val idCardNumber: String? = null,

    @SerializedName("expireDate")
    val expireDate: String? = null,

    @SerializedName("issueDate")
    val issueDate: String? = null

) {

    /**
     * Compares all seventeen properties by value. Dates and flags are compared as exact text, so
     * the same date written in two formats counts as unequal. legalAddress is compared through
     * LegalAddress.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegisteredInformation) return false

        if (identityPhotoName != other.identityPhotoName) return false
        if (gender != other.gender) return false
        if (titleThai != other.titleThai) return false
        if (photoId != other.photoId) return false
        if (firstNameEng != other.firstNameEng) return false
        if (invoiceAlertMethod != other.invoiceAlertMethod) return false
        if (isSmartCard != other.isSmartCard) return false
        if (birthDate != other.birthDate) return false
        if (lastNameEng != other.lastNameEng) return false
        if (legalAddress != other.legalAddress) return false
        if (firstNameThai != other.firstNameThai) return false
        if (titleEng != other.titleEng) return false
        if (idDocumentType != other.idDocumentType) return false
        if (lastNameThai != other.lastNameThai) return false
        if (idCardNumber != other.idCardNumber) return false
        if (expireDate != other.expireDate) return false
        if (issueDate != other.issueDate) return false



        return true
    }

    /**
     * Uses the same 31-multiplier fold as LegalAddress, with each null field adding 0. If every
     * field is null, the result stays 0, which fits with two empty objects being equal.
     */
    override fun hashCode(): Int {
        var result = identityPhotoName.hashCode()
        result = 31 * result + gender.hashCode()
        result = 31 * result + titleThai.hashCode()
        result = 31 * result + photoId.hashCode()
        result = 31 * result + firstNameEng.hashCode()
        result = 31 * result + invoiceAlertMethod.hashCode()
        result = 31 * result + isSmartCard.hashCode()
        result = 31 * result + birthDate.hashCode()
        result = 31 * result + lastNameEng.hashCode()
        // Delegates to LegalAddress.hashCode, so the address is hashed by its eleven fields rather
        // than by object identity.
        result = 31 * result + legalAddress.hashCode()
        result = 31 * result + firstNameThai.hashCode()
        result = 31 * result + titleEng.hashCode()
        result = 31 * result + idDocumentType.hashCode()
        result = 31 * result + lastNameThai.hashCode()
        result = 31 * result + idCardNumber.hashCode()
        result = 31 * result + expireDate.hashCode()
        result = 31 * result + issueDate.hashCode()

        return result
    }

    /**
     * Lists every field, with the nested address rendered through LegalAddress.toString.
     */
    override fun toString(): String {
        return "RegisteredInformation(identityPhotoName=$identityPhotoName, gender=$gender, " +
                "titleThai=$titleThai, photoId=$photoId, firstNameEng=$firstNameEng, " +
                "invoiceAlertMethod=$invoiceAlertMethod, isSmartCard=$isSmartCard, birthDate=$birthDate, " +
                "lastNameEng=$lastNameEng, legalAddress=$legalAddress, firstNameThai=$firstNameThai, " +
                "titleEng=$titleEng, idDocumentType=$idDocumentType, lastNameThai=$lastNameThai, " +
                "idCardNumber=$idCardNumber, expireDate=$expireDate, issueDate=$issueDate)"
    }


}
