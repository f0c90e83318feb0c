/*
 * Holds the body of a mobile-number-porting submit request as one flat Gson-mapped data class,
 * with the legal and mailing addresses as nested objects. Callers fill in only the fields they
 * have through named arguments or `copy`, and Gson turns the instance into JSON with the keys
 * given in each `SerializedName`. Every property is nullable and defaults to null, so no field is
 * required by the type itself. With Gson's default settings, null properties are left out of the
 * output rather than written as `null`.
 */
package th.co.fensalia.android.dtacone.model.mrtr_mnp.submit.request

import com.google.gson.annotations.SerializedName

data class MrtrMnpSubmitRequest(



	@field:SerializedName("simCardNumber")
	val simCardNumber: String? = null,

	@field:SerializedName("originOperatorName")
	val originOperatorName: String? = null,

	@field:SerializedName("channel")
	val channel: String? = null,

	@field:SerializedName("profileImage")
	val profileImage: String? = null,

	@field:SerializedName("imsiGroup")
	val imsiGroup: String? = null,

	@field:SerializedName("legalAddress")
	val legalAddress: LegalAddress? = null,

	@field:SerializedName("attachmentNames")
	val attachmentNames: List<String>? = null,

	@field:SerializedName("objectReferenceID")
	val objectReferenceID: String? = null,

	@field:SerializedName("subChannel")
	val subChannel: String? = null,

	@field:SerializedName("userNameLogin")
	val userNameLogin: String? = null,

	@field:SerializedName("groupCode")
	val groupCode: String? = null,

	@field:SerializedName("rtrCode")
	val rtrCode: String? = null,

	@field:SerializedName("idType")
	val idType: String? = null,

	@field:SerializedName("dealerName")
	val dealerName: String? = null,

	@field:SerializedName("otpCode")
	val otpCode: String? = null,

	@field:SerializedName("consentAcceptType")
	val consentAcceptType: String? = null,

	@field:SerializedName("dealerNumber")
	val dealerNumber: String? = null,

	@field:SerializedName("firstName")
	val firstName: String? = null,

	@field:SerializedName("groupName")
	val groupName: String? = null,

	@field:SerializedName("packageSetDescTh")
	val packageSetDescTh: String? = null,

	@field:SerializedName("pinCode")
	val pinCode: String? = null,

	@field:SerializedName("userFormatType")
	val userFormatType: String? = null,

	@field:SerializedName("locationCode")
	val locationCode: String? = null,

	@field:SerializedName("lastName")
	val lastName: String? = null,

	@field:SerializedName("gender")
	val gender: String? = null,

	@field:SerializedName("identityPhotoName")
	val identityPhotoName: String? = null,

	@field:SerializedName("telephoneType")
	val telephoneType: String? = null,

	@field:SerializedName("operatorCode")
	val operatorCode: String? = null,

	@field:SerializedName("idNumber")
	val idNumber: String? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("firstNameEnglish")
	val firstNameEnglish: String? = null,

	@field:SerializedName("invoiceAlertMethod")
	val invoiceAlertMethod: String? = null,

	@field:SerializedName("operatorName")
	val operatorName: String? = null,

	@field:SerializedName("isSmartCard")
	val isSmartCard: Boolean? = null,

	@field:SerializedName("userCode")
	val userCode: String? = null,

	@field:SerializedName("expiryDate")
	val expiryDate: String? = null,

	@field:SerializedName("consentId")
	val consentId: String? = null,

	@field:SerializedName("invoiceAlertLanguage")
	val invoiceAlertLanguage: String? = null,

	@field:SerializedName("subscriberNumber")
	val subscriberNumber: String? = null,

	@field:SerializedName("issueDate")
	val issueDate: String? = null,

	@field:SerializedName("email")
	val email: String? = null,

	@field:SerializedName("consentVersion")
	val consentVersion: String? = null,

	@field:SerializedName("packageSetCode")
	val packageSetCode: String? = null,

	@field:SerializedName("userName")
	val userName: String? = null,

	@field:SerializedName("birthDate")
	val birthDate: String? = null,

	@field:SerializedName("userLan")
	val userLan: String? = null,

	@field:SerializedName("mailingAddress")
	val mailingAddress: MailingAddress? = null,

	@field:SerializedName("imsiNumber")
	val imsiNumber: String? = null,

	@field:SerializedName("rtrName")
	val rtrName: String? = null,

	@field:SerializedName("originOperatorCode")
	val originOperatorCode: String? = null,

	@field:SerializedName("setID")
	val setID: String? = null,

	@field:SerializedName("lastNameEnglish")
	val lastNameEnglish: String? = null
)
