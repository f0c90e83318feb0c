/*
 * Gson model of one payment-type option with English and Thai labels and a key/value pair. order
 * is a string, so comparing it directly compares text: "10" sorts before "2".
 */
package th.co.fensalia.android.dtacone.model.device_sale

import com.google.gson.annotations.SerializedName

data class PaymentTypeResponse(
    @SerializedName("displayCampaignPaymentTypeEng") var displayCampaignPaymentTypeEng: String,
    @SerializedName("displayCampaignPaymentTypeThai") var displayCampaignPaymentTypeThai: String,
    @SerializedName("key") var key: String,
    @SerializedName("value") var value: String,
    @SerializedName("order") var order: String
)
