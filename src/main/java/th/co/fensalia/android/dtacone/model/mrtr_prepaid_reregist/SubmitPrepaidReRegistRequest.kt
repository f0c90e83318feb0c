package th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist

import com.google.gson.annotations.SerializedName as nb5

/**
 * Every property is a var and only profileImage has a default, so all other fields must be passed
 * at construction and may be reassigned later. profileImage alone may stay null. Data-class equals
 * and copy cover every constructor property, including each element of attachmentNames.
 */
data class SubmitPrepaidReRegistRequest(
    @nb5("userFormatType") var userFormatType: String,
    @nb5("userCode") var userCode: String,
    @nb5("userLan") var userLan: String,

    @nb5("channel") var channel: String,
    @nb5("subChannel") var subChannel: String,
    @nb5("rtrName") var rtrName: String,
    @nb5("rtrCode") var rtrCode: String,

    @nb5("subscriberNumber") var subscriberNumber: String,
    @nb5("otpCode") var otpCode: String,
    @nb5("simCardNumber") var simCardNumber: String,
    @nb5("companyCode") var companyCode: String,

    @nb5("customerNumber") var customerNumber: String,
    @nb5("subscriberStatus") var subscriberStatus: String,

    @nb5("identityNumber") var identityNumber: String,
    @nb5("identityType") var identityType: String,
    @nb5("isSmartCard") var isSmartCard: Boolean,
    @nb5("isNewOwner") var isNewOwner: Boolean,

    @nb5("title") var title: String,
    @nb5("firstName") var firstName: String,
    @nb5("firstNameEnglish") var firstNameEnglish: String,
    @nb5("lastName") var lastName: String,
    @nb5("lastNameEnglish") var lastNameEnglish: String,
    @nb5("birthDate") var birthDate: String,
    @nb5("expiryDate") var expiryDate: String,
    @nb5("issueDate") var issueDate: String,
    @nb5("gender") var gender: String,

    @nb5("legalAddress") var legalAddress: Address,
    @nb5("nbtcConfidence") var nbtcConfidence: String,
    @nb5("nbtcMessage") var nbtcMessage: String,
    @nb5("nbtcStatus") var nbtcStatus: String,
    @nb5("verifyAttempt") var verifyAttempt: Int,
    @nb5("verifyType") var verifyType: String,

    @nb5("attachmentNames") var attachmentNames: List<String>,

    @nb5("profileImage") var profileImage: String? = null,

    )
