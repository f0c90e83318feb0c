/*
 * Holds the seven optional string fields of an eSIM status check request, mapped to JSON keys by
 * Gson and passed between Android components as a Parcelable. Each field is written and read as
 * one string in declaration order, so a null field is still null after the round trip.
 */
package th.co.fensalia.android.dtacone.model.customerenquiry

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CheckEsimStatusRequest(

	@SerializedName("simCardNumber")
	val simCardNumber: String? = null,

	@SerializedName("userLan")
	val userLan: String? = null,

	@SerializedName("pendingEsimCard")
	val pendingEsimCard: String? = null,

	@SerializedName("subscriberNumber")
	val subscriberNumber: String? = null,

	@SerializedName("userFormatType")
	val userFormatType: String? = null,

	@SerializedName("cardStyle")
	val cardStyle: String? = null,

	@SerializedName("userCode")
	val userCode: String? = null
) : Parcelable {
	/**
	 * The reads must follow the exact order used in writeToParcel, so adding or moving a field
	 * means changing both in step, or values land in the wrong properties.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString()) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(simCardNumber)
		parcel.writeString(userLan)
		parcel.writeString(pendingEsimCard)
		parcel.writeString(subscriberNumber)
		parcel.writeString(userFormatType)
		parcel.writeString(cardStyle)
		parcel.writeString(userCode)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<CheckEsimStatusRequest> {
		override fun createFromParcel(parcel: Parcel): CheckEsimStatusRequest {
			return CheckEsimStatusRequest(parcel)
		}

		override fun newArray(size: Int): Array<CheckEsimStatusRequest?> {
			return arrayOfNulls(size)
		}
	}
}
