package th.co.fensalia.android.dtacone.model.esim

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as nb5

data class GetAuthorizationByRtrESimRequest(
	@field:nb5("rtrCode") val rtrCode: String? = null,
	@field:nb5("featureCode") val featureCode: String? = null,
	@field:nb5("userLAN") val userLAN: String? = null,
	@field:nb5("userFormatType") val userFormatType: String? = null,
	@field:nb5("userCode") val userCode: String? = null,
) : Parcelable {
	/**
	 * Five strings are read in the order writeToParcel writes them. A new field must go at the
	 * same position on both sides.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString()
	) {
	}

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
