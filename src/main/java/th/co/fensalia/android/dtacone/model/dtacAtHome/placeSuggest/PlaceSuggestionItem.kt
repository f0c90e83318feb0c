/*
 * Holds one place suggestion read by Gson, with a location name and id; either stays null when its
 * key is absent.
 */
package th.co.fensalia.android.dtacone.model.dtacAtHome.placeSuggest

import com.google.gson.annotations.SerializedName

data class PlaceSuggestionItem(
    @SerializedName("locationName") val locationName: String? = null,
    @SerializedName("locationId") val locationId: String? = null,
)
