/*
 * Holds a prepaid re-registration submission as a Gson-mapped data class, with each property
 * written under the JSON key in its SerializedName annotation. The fields cover the acting user
 * and sales channel, the subscriber and SIM, the identity document and holder's personal details,
 * a nested Address for the legal address, verification results with an attempt count, and
 * attachment names.
 */
package th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist

import com.google.gson.annotations.SerializedName

/**
 * Every property except profileImage is a non-null var with no default, so callers must supply all
 * of them when constructing it. profileImage may be left out and then stays null. As a data class,
 * its equality and copy include every property, including the nested Address and the attachment
 * list.
 */
data class SubmitPrepaidReRegistRequest(
    @SerializedName("userFormatType") var userFormatType: String,
    @SerializedName("userCode") var userCode: String,
    @SerializedName("userLan") var userLan: String,

    @SerializedName("channel") var channel: String,
    @SerializedName("subChannel") var subChannel: String,
    @SerializedName("rtrName") var rtrName: String,
    @SerializedName("rtrCode") var rtrCode: String,

    @SerializedName("subscriberNumber") var subscriberNumber: String,
    @SerializedName("otpCode") var otpCode: String,
    @SerializedName("simCardNumber") var simCardNumber: String,
    @SerializedName("companyCode") var companyCode: String,

    @SerializedName("customerNumber") var customerNumber: String,
    @SerializedName("subscriberStatus") var subscriberStatus: String,

    @SerializedName("identityNumber") var identityNumber: String,
    @SerializedName("identityType") var identityType: String,
    @SerializedName("isSmartCard") var isSmartCard: Boolean,
    @SerializedName("isNewOwner") var isNewOwner: Boolean,

    @SerializedName("title") var title: String,
    @SerializedName("firstName") var firstName: String,
    @SerializedName("firstNameEnglish") var firstNameEnglish: String,
    @SerializedName("lastName") var lastName: String,
    @SerializedName("lastNameEnglish") var lastNameEnglish: String,
    @SerializedName("birthDate") var birthDate: String,
    @SerializedName("expiryDate") var expiryDate: String,
    @SerializedName("issueDate") var issueDate: String,
    @SerializedName("gender") var gender: String,

    @SerializedName("legalAddress") var legalAddress: Address,
    @SerializedName("nbtcConfidence") var nbtcConfidence: String,
    @SerializedName("nbtcMessage") var nbtcMessage: String,
    @SerializedName("nbtcStatus") var nbtcStatus: String,
    @SerializedName("verifyAttempt") var verifyAttempt: Int,
    @SerializedName("verifyType") var verifyType: String,

    @SerializedName("attachmentNames") var attachmentNames: List<String>,

    @SerializedName("profileImage") var profileImage: String? = null,

    )
