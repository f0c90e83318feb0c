package th.co.fensalia.android.dtacone.model.dtacAtHome

import com.google.gson.annotations.SerializedName

/** The pinned installation place sent to dtac-at-home/validate-location (CheckMapPresenter). */
data class ValidateLocationRequest(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double
)
