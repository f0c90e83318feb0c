package th.co.fensalia.android.dtacone.model.customerenquiry

import com.google.gson.annotations.SerializedName

/** Offers of one location sent to the view-offer endpoints: the location key and its offer items. */
data class Location(
    @SerializedName("items") val items: List<String> = emptyList(),
    @SerializedName("key") val key: String = ""
)
