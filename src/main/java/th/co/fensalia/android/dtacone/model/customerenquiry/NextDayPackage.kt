/*
 * Holds the package group due the next day, with its main package items; NextPackage carries it as
 * its nextDay part, and any field may be null.
 */
package th.co.fensalia.android.dtacone.model.customerenquiry

import com.google.gson.annotations.SerializedName

data class NextDayPackage(
    @SerializedName("packageGroupCode") val packageGroupCode: String? = null,
    @SerializedName("packageGroupDescription") val packageGroupDescription: String? = null,
    @SerializedName("mainPackage") val mainPackage: List<PackageItem>? = null
)
