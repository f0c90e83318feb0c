/*
 * Holds one contract entry for Gson and for Parcel transport: a subscriber number, an optional
 * list of InfoItem and an allow-extend flag. The list is written with an int flag ahead of it, so
 * a null list and an empty list (flag 1, size 0) come back as different values.
 */
package th.co.fensalia.android.dtacone.model.customerenquiry

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContractItem(

	@SerializedName("subscriberNo")
	val subscriberNo: String? = null,

	@SerializedName("info")
	val info: List<InfoItem>? = null,

	@SerializedName("allowExtendFlag")
	val allowExtendFlag: String? = null
) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		// Presence flag, then size and items
		if (parcel.readInt() == 0) null else List(parcel.readInt()) { InfoItem.CREATOR.createFromParcel(parcel) },
		parcel.readString()) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(subscriberNo)
		// This local copy lets the compiler smart-cast the nullable property to a non-null list.
		val info = info
		if (info == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(info.size)
			for (item in info) {
				item.writeToParcel(parcel, flags)
			}
		}
		parcel.writeString(allowExtendFlag)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ContractItem> {
		override fun createFromParcel(parcel: Parcel): ContractItem {
			return ContractItem(parcel)
		}

		override fun newArray(size: Int): Array<ContractItem?> {
			return arrayOfNulls(size)
		}
	}
}
