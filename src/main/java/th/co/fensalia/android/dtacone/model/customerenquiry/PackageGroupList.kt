/*
 * Holds a list of package groups with a warning message and a count, each empty when not given.
 */
package th.co.fensalia.android.dtacone.model.customerenquiry

import com.google.gson.annotations.SerializedName

data class PackageGroupList(

	@SerializedName("listPackageGroups")
	val listPackageGroups: List<PackageGroupModel> = arrayListOf(),

	@SerializedName("warningMessage")
	val warningMessage: String = "",

	@SerializedName("total")
	val total: Int = 0
)
