/*
 * Gson response of authorization flags, also Parcelable. The six constructor values count in the
 * data class's equals, hashCode, toString and copy; the six body vars do not, and are set after
 * construction. Parceling writes constructor values as ints first and body values with writeValue
 * afterwards, and the Parcel constructor reads them back in that order.
 */
package th.co.fensalia.android.dtacone.model.esim

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor. The isShow flags
 * default to true and isAutoTransferEDMS to false.
 */
data class GetAuthorizationByRtrESimResponse(
	@field:SerializedName("airportShop") val airportShop: Boolean? = null,
	@field:SerializedName("isAutoTransferEDMS") val isAutoTransferEDMS: Boolean = false,
	@field:SerializedName("isShowPrepaidSystem") val isShowPrepaidSystem: Boolean = true,
	@field:SerializedName("isShowPrepaidPhysical") val isShowPrepaidPhysical: Boolean = true,
	@field:SerializedName("isShowPostpaidSystem") val isShowPostpaidSystem: Boolean = true,
	@field:SerializedName("isShowPostpaidPhysical") val isShowPostpaidPhysical: Boolean = true
) : Parcelable {
	// What the shop may do in an eSIM sale (ESimViewModel.setPrepaid/PostpaidESimAuthorization).
	@field:SerializedName("canCutSimStock") var canCutSimStock: Boolean? = null
	@field:SerializedName("printReceipt") var printReceipt: Boolean? = null
	@field:SerializedName("prepaidFaceRecognition") var prepaidFaceRecognition: Boolean? = null
	@field:SerializedName("prepaidIdCardRequired") var prepaidIdCardRequired: Boolean? = null
	@field:SerializedName("postpaidFaceRecognition") var postpaidFaceRecognition: Boolean? = null
	@field:SerializedName("postpaidIdCardRequired") var postpaidIdCardRequired: Boolean? = null
	/**
	 * Primary values are read first, in the order writeToParcel wrote them; airportShop uses the
	 * flag-then-value pair, so null reads one int and a present value reads two.
	 */
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		parcel.readInt() != 0,
		parcel.readInt() != 0,
		parcel.readInt() != 0,
		parcel.readInt() != 0,
		parcel.readInt() != 0
	) {
		// readValue returns whatever writeValue stored, including null, so each body flag keeps
		// its three states; the cast expects the Boolean or null those writes produced.
		canCutSimStock = parcel.readValue(null) as Boolean?
		printReceipt = parcel.readValue(null) as Boolean?
		prepaidFaceRecognition = parcel.readValue(null) as Boolean?
		prepaidIdCardRequired = parcel.readValue(null) as Boolean?
		postpaidFaceRecognition = parcel.readValue(null) as Boolean?
		postpaidIdCardRequired = parcel.readValue(null) as Boolean?
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(airportShop.let { if (it == null) 0 else 1 })
		airportShop?.let { parcel.writeInt(if (it) 1 else 0) }
		parcel.writeInt(if (isAutoTransferEDMS) 1 else 0)
		parcel.writeInt(if (isShowPrepaidSystem) 1 else 0)
		parcel.writeInt(if (isShowPrepaidPhysical) 1 else 0)
		parcel.writeInt(if (isShowPostpaidSystem) 1 else 0)
		parcel.writeInt(if (isShowPostpaidPhysical) 1 else 0)
		listOf(canCutSimStock, printReceipt, prepaidFaceRecognition, prepaidIdCardRequired,
			postpaidFaceRecognition, postpaidIdCardRequired).forEach { parcel.writeValue(it) }
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<GetAuthorizationByRtrESimResponse> {
		override fun createFromParcel(parcel: Parcel): GetAuthorizationByRtrESimResponse {
			return GetAuthorizationByRtrESimResponse(parcel)
		}

		override fun newArray(size: Int): Array<GetAuthorizationByRtrESimResponse?> {
			return arrayOfNulls(size)
		}
	}
}
