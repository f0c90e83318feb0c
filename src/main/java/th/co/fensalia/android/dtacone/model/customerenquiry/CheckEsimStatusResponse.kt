/*
 * Holds the two optional strings returned by an eSIM status check and makes them Parcelable; the
 * Kotlin property description is filled from the JSON key statusDescription.
 */
package th.co.fensalia.android.dtacone.model.customerenquiry

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CheckEsimStatusResponse(

	@SerializedName("displayQRType")
	val displayQRType: String? = null,

	@SerializedName("statusDescription")
	val description: String? = null
) : Parcelable {
	/**
	 * Reads displayQRType and then description, the same order that writeToParcel writes them.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString()) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(displayQRType)
		parcel.writeString(description)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<CheckEsimStatusResponse> {
		override fun createFromParcel(parcel: Parcel): CheckEsimStatusResponse {
			return CheckEsimStatusResponse(parcel)
		}

		override fun newArray(size: Int): Array<CheckEsimStatusResponse?> {
			return arrayOfNulls(size)
		}
	}
}
