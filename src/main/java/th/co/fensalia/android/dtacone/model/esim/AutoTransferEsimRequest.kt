package th.co.fensalia.android.dtacone.model.esim

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as nb5

data class AutoTransferEsimRequest(

	@field:nb5("simCardNumber") val simCardNumber: String? = null,
	@field:nb5("userLan") val userLan: String? = null,
	@field:nb5("userFormatType") val userFormatType: String? = null,
	@field:nb5("retailerCode") val retailerCode: String? = null,
	@field:nb5("airportShop") val airportShop: Boolean? = null,
	@field:nb5("locationCode") val locationCode: String? = null,
	@field:nb5("userCode") val userCode: String? = null,
	@field:nb5("subFeature") val subFeature: String? = null,
) : Parcelable {
	/**
	 * Reads must follow writeToParcel's order exactly. A boolean flag sits between the fourth and
	 * fifth strings, so misreading it shifts every later field.
	 */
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
		// airportShop is written as a presence int (0 for null, 1 for set) and then its value only
		// when set. For example, true writes 1,1, false writes 1,0 and null writes just 0.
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
