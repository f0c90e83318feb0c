/*
 * Gson response carrying a single status string, also Parcelable so it can travel between Android
 * components; writeToParcel and the Parcel constructor each handle that one string.
 */
package th.co.fensalia.android.dtacone.model.esim

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AutoTransferEsimResponse(
	@field:SerializedName("status") val status: String? = null
) : Parcelable {
	/**
	 * A null status round-trips as null, since writeString and readString both carry null.
	 */
	constructor(parcel: Parcel) : this(parcel.readString()) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(status)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<AutoTransferEsimResponse> {
		override fun createFromParcel(parcel: Parcel): AutoTransferEsimResponse {
			return AutoTransferEsimResponse(parcel)
		}

		override fun newArray(size: Int): Array<AutoTransferEsimResponse?> {
			return arrayOfNulls(size)
		}
	}

}
