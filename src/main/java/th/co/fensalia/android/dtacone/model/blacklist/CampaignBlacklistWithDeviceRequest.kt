package th.co.fensalia.android.dtacone.model.blacklist

import com.google.gson.annotations.SerializedName

/**
 * JSON body naming a device IMEI, a transaction id and a subscriber number, all mutable and
 * non-null.
 */
data class CampaignBlacklistWithDeviceRequest (

    @field:SerializedName("imei")
    var imei: String,

    @field:SerializedName("transactionId")
    var transactionId: String,

    @field:SerializedName("subscriberNumber")
    var subscriberNumber: String
)
