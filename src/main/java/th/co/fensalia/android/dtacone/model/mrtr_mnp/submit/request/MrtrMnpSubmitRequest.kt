package th.co.fensalia.android.dtacone.model.mrtr_mnp.submit.request

import com.google.gson.annotations.SerializedName as JsonFieldName

data class MrtrMnpSubmitRequest(



	@field:JsonFieldName("simCardNumber")
	val simCardNumber: String? = null,

	@field:JsonFieldName("originOperatorName")
	val originOperatorName: String? = null,

	@field:JsonFieldName("channel")
	val channel: String? = null,

	@field:JsonFieldName("profileImage")
	val profileImage: String? = null,

	@field:JsonFieldName("imsiGroup")
	val imsiGroup: String? = null,

	@field:JsonFieldName("legalAddress")
	val legalAddress: LegalAddress? = null,

	@field:JsonFieldName("attachmentNames")
	val attachmentNames: List<String>? = null,

	@field:JsonFieldName("objectReferenceID")
	val objectReferenceID: String? = null,

	@field:JsonFieldName("subChannel")
	val subChannel: String? = null,

	@field:JsonFieldName("userNameLogin")
	val userNameLogin: String? = null,

	@field:JsonFieldName("groupCode")
	val groupCode: String? = null,

	@field:JsonFieldName("rtrCode")
	val rtrCode: String? = null,

	@field:JsonFieldName("idType")
	val idType: String? = null,

	@field:JsonFieldName("dealerName")
	val dealerName: String? = null,

	@field:JsonFieldName("otpCode")
	val otpCode: String? = null,

	@field:JsonFieldName("consentAcceptType")
	val consentAcceptType: String? = null,

	@field:JsonFieldName("dealerNumber")
	val dealerNumber: String? = null,

	@field:JsonFieldName("firstName")
	val firstName: String? = null,

	@field:JsonFieldName("groupName")
	val groupName: String? = null,

	@field:JsonFieldName("packageSetDescTh")
	val packageSetDescTh: String? = null,

	@field:JsonFieldName("pinCode")
	val pinCode: String? = null,

	@field:JsonFieldName("userFormatType")
	val userFormatType: String? = null,

	@field:JsonFieldName("locationCode")
	val locationCode: String? = null,

	@field:JsonFieldName("lastName")
	val lastName: String? = null,

	@field:JsonFieldName("gender")
	val gender: String? = null,

	@field:JsonFieldName("identityPhotoName")
	val identityPhotoName: String? = null,

	@field:JsonFieldName("telephoneType")
	val telephoneType: String? = null,

	@field:JsonFieldName("operatorCode")
	val operatorCode: String? = null,

	@field:JsonFieldName("idNumber")
	val idNumber: String? = null,

	@field:JsonFieldName("title")
	val title: String? = null,

	@field:JsonFieldName("firstNameEnglish")
	val firstNameEnglish: String? = null,

	@field:JsonFieldName("invoiceAlertMethod")
	val invoiceAlertMethod: String? = null,

	@field:JsonFieldName("operatorName")
	val operatorName: String? = null,

	@field:JsonFieldName("isSmartCard")
	val isSmartCard: Boolean? = null,

	@field:JsonFieldName("userCode")
	val userCode: String? = null,

	@field:JsonFieldName("expiryDate")
	val expiryDate: String? = null,

	@field:JsonFieldName("consentId")
	val consentId: String? = null,

	@field:JsonFieldName("invoiceAlertLanguage")
	val invoiceAlertLanguage: String? = null,

	@field:JsonFieldName("subscriberNumber")
	val subscriberNumber: String? = null,

	@field:JsonFieldName("issueDate")
	val issueDate: String? = null,

	@field:JsonFieldName("email")
	val email: String? = null,

	@field:JsonFieldName("consentVersion")
	val consentVersion: String? = null,

	@field:JsonFieldName("packageSetCode")
	val packageSetCode: String? = null,

	@field:JsonFieldName("userName")
	val userName: String? = null,

	@field:JsonFieldName("birthDate")
	val birthDate: String? = null,

	@field:JsonFieldName("userLan")
	val userLan: String? = null,

	@field:JsonFieldName("mailingAddress")
	val mailingAddress: MailingAddress? = null,

	@field:JsonFieldName("imsiNumber")
	val imsiNumber: String? = null,

	@field:JsonFieldName("rtrName")
	val rtrName: String? = null,

	@field:JsonFieldName("originOperatorCode")
	val originOperatorCode: String? = null,

	@field:JsonFieldName("setID")
	val setID: String? = null,

	@field:JsonFieldName("lastNameEnglish")
	val lastNameEnglish: String? = null
)
