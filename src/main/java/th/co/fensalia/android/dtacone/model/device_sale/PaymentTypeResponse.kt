package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * order is a String, so sorting on it is textual: "10" sorts before "2" unless you convert it to a
 * number first.
 */
data class PaymentTypeResponse(
    @JsonKey("displayCampaignPaymentTypeEng") var displayCampaignPaymentTypeEng: String,
    @JsonKey("displayCampaignPaymentTypeThai") var displayCampaignPaymentTypeThai: String,
    @JsonKey("key") var key: String,
    @JsonKey("value") var value: String,
    @JsonKey("order") var order: String
)
