package th.co.fensalia.android.dtacone.model.dtacAtHome

import com.google.gson.annotations.SerializedName as nb5

/** The pinned installation place sent to dtac-at-home/validate-location (CheckMapPresenter). */
data class ValidateLocationRequest(
    @nb5("latitude") val latitude: Double,
    @nb5("longitude") val longitude: Double
)
