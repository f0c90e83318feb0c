/*
 * Gson-read discount reply. Every property is nullable and defaults to null, so callers must
 * handle a missing campaign or discount list.
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

data class GetDiscountResponse (
    @SerializedName("campaignCode")
    var campaignCode: String? = null,
    @SerializedName("campaignType")
    var campaignType: String? = null,
    @SerializedName("discounts")
    var discounts: List<Discount>? = null
)
