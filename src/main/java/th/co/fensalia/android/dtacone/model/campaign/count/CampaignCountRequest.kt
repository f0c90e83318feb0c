/*
 * A request body whose two strings Gson sends under the keys channel and rtrCode; both are empty
 * unless set.
 */
package th.co.fensalia.android.dtacone.model.campaign.count

import com.google.gson.annotations.SerializedName

class CampaignCountRequest(
        @field:SerializedName("channel")
        val channel: String = "",
        @field:SerializedName("rtrCode")
        val rtrCode: String = ""
)
