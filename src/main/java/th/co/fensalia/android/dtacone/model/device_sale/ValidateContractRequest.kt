/*
 * Carries what is sent to validate a device contract, serialized by Gson.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null and has no default, so each one must be supplied when building the
 * request.
 */
data class ValidateContractRequest (
    @SerializedName("userLan"               ) var userLan            : String,
    @SerializedName("locationCode"          ) var locationCode       : String,
    @SerializedName("customerNumber"        ) var customerNumber     : String,
    @SerializedName("subscriberNumber"      ) var subscriberNumber   : String,
    @SerializedName("orderId"               ) var orderId            : Int,
    @SerializedName("imei"                  ) var imei               : String,
    @SerializedName("productCode"           ) var productCode        : String,
    @SerializedName("discounts"             ) var discounts           : List<Discounts2>
)
