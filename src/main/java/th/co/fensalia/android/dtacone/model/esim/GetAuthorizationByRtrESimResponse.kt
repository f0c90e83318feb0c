package th.co.fensalia.android.dtacone.model.esim

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as nb5

/**
 * Built without values, the four isShow flags are true and isAutoTransferEDMS is false.
 */
data class GetAuthorizationByRtrESimResponse(
	@field:nb5("airportShop") val airportShop: Boolean? = null,
	@field:nb5("isAutoTransferEDMS") val isAutoTransferEDMS: Boolean = false,
	@field:nb5("isShowPrepaidSystem") val isShowPrepaidSystem: Boolean = true,
	@field:nb5("isShowPrepaidPhysical") val isShowPrepaidPhysical: Boolean = true,
	@field:nb5("isShowPostpaidSystem") val isShowPostpaidSystem: Boolean = true,
	@field:nb5("isShowPostpaidPhysical") val isShowPostpaidPhysical: Boolean = true
) : Parcelable {
	/**
	 * The airportShop presence int decides whether a second int is read. A null value takes six
	 * ints in total and a set value takes seven, which shifts the five flags that follow.
	 */
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		parcel.readInt() != 0,
		parcel.readInt() != 0,
		parcel.readInt() != 0,
		parcel.readInt() != 0,
		parcel.readInt() != 0
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(airportShop.let { if (it == null) 0 else 1 })
		airportShop?.let { parcel.writeInt(if (it) 1 else 0) }
		parcel.writeInt(if (isAutoTransferEDMS) 1 else 0)
		parcel.writeInt(if (isShowPrepaidSystem) 1 else 0)
		parcel.writeInt(if (isShowPrepaidPhysical) 1 else 0)
		parcel.writeInt(if (isShowPostpaidSystem) 1 else 0)
		parcel.writeInt(if (isShowPostpaidPhysical) 1 else 0)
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
