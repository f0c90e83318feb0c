/*
 * Groups a package group code and description with their main and additional PackageItem lists for
 * Gson mapping; unlike the other models here, it is not Parcelable.
 */
package th.co.fensalia.android.dtacone.model.customerenquiry

import com.google.gson.annotations.SerializedName

data class CurrentPackage(

	@SerializedName("packageGroupCode")
	val packageGroupCode: String? = null,

	@SerializedName("mainPackage")
	val mainPackage: List<PackageItem> = emptyList(),

	@SerializedName("additionalPackage")
	val additionalPackage: List<PackageItem>? = null,

	@SerializedName("packageGroupDescription")
	val packageGroupDescription: String? = null
)
