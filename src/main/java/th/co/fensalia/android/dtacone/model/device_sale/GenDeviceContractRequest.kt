/*
 * Carries the data sent to generate a device contract, written to JSON by Gson under the key in
 * each SerializedName annotation. It combines the seller, location and subscriber keys with a
 * nested CustomerProfile, a CurrentPromotion, a list of MrtrDiscountItem entries and the product
 * and payment figures. Every property is read-only.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

/**
 * The property allowExtendFlag is written under the key allowExtendContractFlag, so Kotlin code
 * uses one name while the JSON carries the other. base64 defaults to true. The last four
 * properties default to null, and a Gson instance left at its default settings omits null fields
 * from the output.
 */
data class GenDeviceContractRequest (
    @SerializedName("userLan") val userLan: String,
    @SerializedName("userName") val userName: String,
    @SerializedName("userCode") val userCode: String,
    @SerializedName("channel") val channel: String,
    @SerializedName("locationCode") val locationCode: String,
    @SerializedName("rtrCode") val rtrCode: String,
    @SerializedName("rtrName") val rtrName: String,
    @SerializedName("subChannel") val subChannel: String,
    @SerializedName("subscriberNumber") val subscriberNumber: String,
    @SerializedName("customerNumber") val customerNumber: String,
    @SerializedName("customerProfile") val customerProfile: CustomerProfile,
    @SerializedName("currentPromotion") val currentPromotion: CurrentPromotion,
    @SerializedName("isNewIMEI") val isNewIMEI: Boolean,
    @SerializedName("imeiNumber") val imeiNumber: String,
    @SerializedName("productName") val productName: String,
    @SerializedName("productPrice") val productPrice: Float,
    @SerializedName("productCode") val productCode: String,
    @SerializedName("discounts") val discounts: List<MrtrDiscountItem>,
    @SerializedName("advancePayment") val advancePayment: Float,
    @SerializedName("validityPeriod") val validityPeriod: Int,
    @SerializedName("customerSignatureImage") val customerSignatureImage: String,
    @SerializedName("base64") val base64: Boolean = true,
    @SerializedName("allowExtendContractFlag") val allowExtendFlag: String? = null,
    @SerializedName("firstDeviceName") val firstDeviceName: String? = null,
    @SerializedName("firstDeviceDiscountAmount") val firstDeviceDiscountAmount: Int? = null,
    @SerializedName("firstDeviceEndContractDate") val firstDeviceEndContractDate: String? = null
)
