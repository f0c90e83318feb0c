/*
 * Holds four nullable strings that Gson maps to the annotated keys; each defaults to an empty
 * string rather than null.
 */
package th.co.fensalia.android.dtacone.model.newsfeed

import com.google.gson.annotations.SerializedName

data class MissionRequest(
    @SerializedName("rtrCode") val rtrCode : String ?= "",
    @SerializedName("channel") val channel: String? ="",
    @SerializedName("optinStatus") val optinStatus: String? ="",
    @SerializedName("option") val option: String? =""
)
