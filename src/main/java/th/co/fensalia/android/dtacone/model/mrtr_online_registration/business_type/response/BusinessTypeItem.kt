/*
 * Holds one business type entry with four optional strings, which Gson fills from the JSON keys in
 * the SerializedName annotations. The class is Parcelable so it can travel inside Android bundles,
 * and the secondary constructor must read fields in the order writeToParcel writes them.
 */
package th.co.fensalia.android.dtacone.model.mrtr_online_registration.business_type.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BusinessTypeItem(

	@field:SerializedName("businessTypeDesc")
	val businessTypeDesc: String? = null,

	@field:SerializedName("businessTypeCode")
	val businessTypeCode: String? = null,

	@field:SerializedName("businessTypeID")
	val businessTypeID: String? = null,

	@field:SerializedName("simFlag")
	val simFlag: String? = null
) : Parcelable {

	/**
	 * Reads the four strings in the same order that writeToParcel writes them. Reordering either
	 * side would swap field values without any error.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(businessTypeDesc)
		parcel.writeString(businessTypeCode)
		parcel.writeString(businessTypeID)
		parcel.writeString(simFlag)
	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<BusinessTypeItem> {
		override fun createFromParcel(parcel: Parcel): BusinessTypeItem = BusinessTypeItem(parcel)

		override fun newArray(size: Int): Array<BusinessTypeItem?> = arrayOfNulls(size)
	}
}
