/*
 * Holds authorization flags from a Gson-parsed response and passes them between Android components
 * as a Parcelable. writeToParcel and the parcel constructor must visit the five fields in the same
 * order. Each nullable boolean takes two ints when set but only one when null, so any reordering
 * shifts every later read.
 */
package th.co.fensalia.android.dtacone.model.mrtr_postpaid

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetAuthorizationByRtrPostpaidResponse(

	@field:SerializedName("isAllowMergeFlow")
	val isAllowMergeFlow: Boolean? = null,

	@field:SerializedName("requireFaceRecognition")
	val isFaceRecog: Boolean,

	@field:SerializedName("isCheckSim")
	val isCheckSimStock: Boolean? = null,

	@field:SerializedName("invoiceAlertMethod")
	val invoiceAlertMethod: String? = null,

	@field:SerializedName("defaultPaymentFreeSim")
	val defaultPaymentFreeSim: Boolean
): Parcelable {
	// Nullable booleans are stored as a presence flag followed by the value
	constructor(parcel: Parcel) : this(
			if (parcel.readInt() == 0) null else parcel.readInt() != 0,
			parcel.readInt() != 0,
			if (parcel.readInt() == 0) null else parcel.readInt() != 0,
			parcel.readString(),
			parcel.readInt() != 0
	) {
	}

	/**
	 * Example: if isAllowMergeFlow is false, the writer puts 1 then 0. The reader sees 1, reads
	 * again and gets false. If it is null, the writer puts only 0 and the reader stops after that
	 * one int.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (isAllowMergeFlow == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (isAllowMergeFlow) 1 else 0)
		}
		parcel.writeInt(if (isFaceRecog) 1 else 0)
		if (isCheckSimStock == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (isCheckSimStock) 1 else 0)
		}
		// A nullable string needs no presence flag, because writeString and readString carry null
		// themselves.
		parcel.writeString(invoiceAlertMethod)
		parcel.writeInt(if (defaultPaymentFreeSim) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<GetAuthorizationByRtrPostpaidResponse> {
		override fun createFromParcel(parcel: Parcel): GetAuthorizationByRtrPostpaidResponse {
			return GetAuthorizationByRtrPostpaidResponse(parcel)
		}

		override fun newArray(size: Int): Array<GetAuthorizationByRtrPostpaidResponse?> {
			return arrayOfNulls(size)
		}
	}
}
