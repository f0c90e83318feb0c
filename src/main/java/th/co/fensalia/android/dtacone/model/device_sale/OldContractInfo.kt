/*
 * Gson model of a prior contract's details.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so any subset of keys may be absent. remainingDay
 * is text, not a number.
 */
data class OldContractInfo(
    @SerializedName("contractNumber") val contractNumber: String? = null,
    @SerializedName("remainingDay") val remainingDay: String? = null,
    @SerializedName("firstDeviceEndContractDate") val firstDeviceEndContractDate: String? = null,
    @SerializedName("firstDeviceDiscountAmount") val firstDeviceDiscountAmount: Int? = null,
    @SerializedName("firstDeviceName") val firstDeviceName: String? = null
)
