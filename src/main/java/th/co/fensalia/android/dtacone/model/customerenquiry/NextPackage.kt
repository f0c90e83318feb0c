/*
 * Gathers the upcoming packages from an enquiry response: the main and additional item lists, one
 * next-day group and a list of next-cycle entries. Any of them is null when the JSON leaves it
 * out.
 */
package th.co.fensalia.android.dtacone.model.customerenquiry

import com.google.gson.annotations.SerializedName

/**
 * nextDay is a single object while nextCycle is a list, so the JSON must use those shapes for Gson
 * to map them.
 */
data class NextPackage(
    @SerializedName("packageGroupCode") val packageGroupCode: String? = null,
    @SerializedName("packageGroupDescription") val packageGroupDescription: String? = null,
    @SerializedName("mainPackage") val mainPackage: List<PackageItem>? = null,
    @SerializedName("nextDay") val nextDay: NextDayPackage? = null,
    @SerializedName("nextCycle") val nextCycle: List<NextCyclePackage>? = null,
    @SerializedName("additionalPackage") val additionalPackage: List<PackageItem>? = null
)
