package th.co.fensalia.android.dtacone.model.customerenquiry

import com.google.gson.annotations.SerializedName

/**
 * Retailer API model (payload), with the fields its callers set or read: the subscriber's
 * 700 MHz announcement card (its topic, the segment's messages, the card colour "#RRGGBB").
 */
class CustomerInfoResponse(
    @SerializedName("headerTopic") val headerTopic: String? = null,
    @SerializedName("segmentMessages") val segmentMessages: List<String>? = null,
    @SerializedName("backgroundColor") val backgroundColor: String? = null
)
