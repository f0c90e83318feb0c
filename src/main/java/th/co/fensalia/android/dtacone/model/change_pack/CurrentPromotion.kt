package th.co.fensalia.android.dtacone.model.change_pack

import com.google.gson.annotations.SerializedName

/** The subscriber's package at the time of the change. */
data class CurrentPromotion(
    @SerializedName("packageCode") var packageCode: String = "",
    @SerializedName("packageName") var packageName: String = ""
)
