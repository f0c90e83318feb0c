/*
 * Wraps the package list and transaction id of a recommend-package reply decoded by Gson, and
 * parcels them as a typed list followed by a string.
 */
package th.co.fensalia.android.dtacone.model.postpaid.recommend_package

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RecommendPackageResponse(

	@field:SerializedName("packages")
	val packages: List<PackagesItem>? = null,

	@field:SerializedName("transactionId")
	val transactionId: String? = null) : Parcelable {
	/**
	 * createTypedArrayList rebuilds each item through PackagesItem.CREATOR and returns null when a
	 * null list was written, so packages keeps its nullability across a round trip.
	 */
	constructor(parcel: Parcel):this(
			parcel.createTypedArrayList(PackagesItem.CREATOR),
			parcel.readString()
			) {
	}

	/**
	 * The list goes before the id, matching the constructor's read order.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeTypedList(packages)
		parcel.writeString(transactionId)
	}

	override fun describeContents(): Int {
	return 0
	}

	companion object CREATOR : Parcelable.Creator<RecommendPackageResponse> {
		override fun createFromParcel(parcel: Parcel): RecommendPackageResponse {
			return RecommendPackageResponse(parcel)
		}

		override fun newArray(size: Int): Array<RecommendPackageResponse?> {
			return arrayOfNulls(size)
		}
	}
}
