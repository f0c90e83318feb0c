/*
 * Gson-read reply to a device sale authorization check; a missing key leaves its flag false.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

data class GetAuthDeviceSaleResponse (
    @SerializedName("isRequirePaymentInfo")
    var isRequirePaymentInfo: Boolean = false,
    @SerializedName("isAuthorized")
    var isAuthorized: Boolean = false
)
