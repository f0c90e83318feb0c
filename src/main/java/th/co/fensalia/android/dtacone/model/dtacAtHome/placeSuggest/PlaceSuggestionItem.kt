package th.co.fensalia.android.dtacone.model.dtacAtHome.placeSuggest

import com.google.gson.annotations.SerializedName as nb5

/**
 * Both fields default to null, so the no-argument form is valid.
 */
data class PlaceSuggestionItem(
    @nb5("locationName") val locationName: String? = null,
    @nb5("locationId") val locationId: String? = null,
)
