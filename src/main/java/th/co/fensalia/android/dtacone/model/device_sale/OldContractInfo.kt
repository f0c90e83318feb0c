package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable and defaults to null, so an empty object still builds. remainingDay is a
 * String while the discount is an Int.
 */
data class OldContractInfo(
    @JsonKey("contractNumber") val contractNumber: String? = null,
    @JsonKey("remainingDay") val remainingDay: String? = null,
    @JsonKey("firstDeviceEndContractDate") val firstDeviceEndContractDate: String? = null,
    @JsonKey("firstDeviceDiscountAmount") val firstDeviceDiscountAmount: Int? = null,
    @JsonKey("firstDeviceName") val firstDeviceName: String? = null
)
