/*
 * Request body with a non-null retailerCode and a nullable info, serialized under the annotated
 * JSON keys.
 */
package th.co.fensalia.android.dtacone.model.campaign_redemption

import com.google.gson.annotations.SerializedName

data class CampaignRedeemNotRequest(
        @SerializedName("retailerCode")
        val retailerCode: String,
        @SerializedName("info")
        val info: String?
)
