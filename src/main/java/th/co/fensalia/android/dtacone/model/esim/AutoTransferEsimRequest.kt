/*
 * Request model sent as JSON through Gson and also passed between Android components as a
 * Parcelable. A Parcel is read back in the order it was written, so writeToParcel and the Parcel
 * constructor must list the eight fields in the same sequence. The CREATOR companion rebuilds
 * instances from that stream.
 */
package th.co.fensalia.android.dtacone.model.esim

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AutoTransferEsimRequest(

	@field:SerializedName("simCardNumber") val simCardNumber: String? = null,
	@field:SerializedName("userLan") val userLan: String? = null,
	@field:SerializedName("userFormatType") val userFormatType: String? = null,
	@field:SerializedName("retailerCode") val retailerCode: String? = null,
	@field:SerializedName("airportShop") val airportShop: Boolean? = null,
	@field:SerializedName("locationCode") val locationCode: String? = null,
	@field:SerializedName("userCode") val userCode: String? = null,
	@field:SerializedName("subFeature") val subFeature: String? = null,
) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		parcel.readString(),
		parcel.readString(),
		parcel.readString()
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(simCardNumber)
		parcel.writeString(userLan)
		parcel.writeString(userFormatType)
		parcel.writeString(retailerCode)
		// A nullable Boolean takes a presence int, then the value only when present: null writes
		// 0, true writes 1 then 1, and false writes 1 then 0. This matches the two-step read in
		// the Parcel constructor.
		parcel.writeInt(airportShop.let { if (it == null) 0 else 1 })
		airportShop?.let { parcel.writeInt(if (it) 1 else 0) }
		parcel.writeString(locationCode)
		parcel.writeString(userCode)
		parcel.writeString(subFeature)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<AutoTransferEsimRequest> {
		override fun createFromParcel(parcel: Parcel): AutoTransferEsimRequest {
			return AutoTransferEsimRequest(parcel)
		}

		override fun newArray(size: Int): Array<AutoTransferEsimRequest?> {
			return arrayOfNulls(size)
		}
	}
}
