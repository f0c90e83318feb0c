/*
 * Request model sent as JSON through Gson and also Parcelable. All five fields are nullable
 * strings, written and read back in one fixed order, so writeToParcel and the Parcel constructor
 * must change together.
 */
package th.co.fensalia.android.dtacone.model.esim

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetAuthorizationByRtrESimRequest(
	@field:SerializedName("rtrCode") val rtrCode: String? = null,
	@field:SerializedName("featureCode") val featureCode: String? = null,
	@field:SerializedName("userLAN") val userLAN: String? = null,
	@field:SerializedName("userFormatType") val userFormatType: String? = null,
	@field:SerializedName("userCode") val userCode: String? = null,
) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString()
	) {
	}

	/**
	 * Order here must match the readString calls in the Parcel constructor: rtrCode, featureCode,
	 * userLAN, userFormatType, userCode. A swap would silently put values into the wrong fields.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(rtrCode)
		parcel.writeString(featureCode)
		parcel.writeString(userLAN)
		parcel.writeString(userFormatType)
		parcel.writeString(userCode)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<GetAuthorizationByRtrESimRequest> {
		override fun createFromParcel(parcel: Parcel): GetAuthorizationByRtrESimRequest {
			return GetAuthorizationByRtrESimRequest(parcel)
		}

		override fun newArray(size: Int): Array<GetAuthorizationByRtrESimRequest?> {
			return arrayOfNulls(size)
		}
	}
}
