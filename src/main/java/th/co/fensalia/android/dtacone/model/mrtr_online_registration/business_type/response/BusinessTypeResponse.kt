/*
 * Wraps the business type list read by Gson and makes it Parcelable. It parcels each element
 * through BusinessTypeItem's own write method and CREATOR.
 */
package th.co.fensalia.android.dtacone.model.mrtr_online_registration.business_type.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BusinessTypeResponse(

	@field:SerializedName("businessType")
	val businessType: List<BusinessTypeItem>? = null
): Parcelable {

	/**
	 * When writeTypedList was given a null list, createTypedArrayList returns null, so a null
	 * businessType stays null after the round trip.
	 */
	constructor(parcel: Parcel) : this(parcel.createTypedArrayList(BusinessTypeItem.CREATOR))

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeTypedList(businessType)
	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<BusinessTypeResponse> {
		override fun createFromParcel(parcel: Parcel): BusinessTypeResponse = BusinessTypeResponse(parcel)

		override fun newArray(size: Int): Array<BusinessTypeResponse?> = arrayOfNulls(size)
	}
}
