package th.co.fensalia.android.dtacone.model.blacklist

import com.google.gson.annotations.SerializedName as nb5

/**
 * Fields are var in a data class, so changing one alters equals and hashCode.
 */
data class CampaignBlacklistWithDeviceRequest (

    @field:nb5("imei")
    var imei: String,

    @field:nb5("transactionId")
    var transactionId: String,

    @field:nb5("subscriberNumber")
    var subscriberNumber: String
)
