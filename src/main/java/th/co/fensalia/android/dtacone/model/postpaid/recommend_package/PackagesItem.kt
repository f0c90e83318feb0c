/*
 * Carries one recommended postpaid package, decoded by Gson from the JSON keys named in the
 * annotations, with every field a nullable string, and lets it travel between Android components
 * as a Parcel. writeToParcel and the Parcel constructor handle the eighteen fields as one fixed
 * sequence, so CREATOR rebuilds an equal copy only while both keep the same order.
 */
package th.co.fensalia.android.dtacone.model.postpaid.recommend_package

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PackagesItem(

	@field:SerializedName("voice")
	val voice: String? = null,

	@field:SerializedName("wifiUnit")
	val wifiUnit: String? = null,

	@field:SerializedName("wifi")
	val wifi: String? = null,

	@field:SerializedName("marketPrice")
	val marketPrice: String? = null,

	@field:SerializedName("data")
	val data: String? = null,

	@field:SerializedName("storage")
	val storage: String? = null,

	@field:SerializedName("dataUnit")
	val dataUnit: String? = null,

	@field:SerializedName("storageUnit")
	val storageUnit: String? = null,

	@field:SerializedName("voiceUnit")
	val voiceUnit: String? = null,

	@field:SerializedName("packageCode")
	val packageCode: String? = null,

	@field:SerializedName("packageName")
	val packageName: String? = null,

	@field:SerializedName("billCycleUnit")
	val billCycleUnit: String? = null,

	@field:SerializedName("billCycle")
	val billCycle: String? = null,

	@field:SerializedName("flowId")
	val flowId: String? = null,

	@field:SerializedName("marketPriceUnit")
	val marketPriceUnit: String? = null,

	@field:SerializedName("campaignID")
	val campaignID: String? = "",

	@field:SerializedName("offerPOID")
	val offerPOID: String? = "",

	@field:SerializedName("requesterLocation")
	val requesterLocation: String? = "") : Parcelable {

	/**
	 * Reads strings by position, in the exact order writeToParcel wrote them; the last two reads
	 * fill offerPOID and requesterLocation. A field added, removed or swapped in only one of the
	 * two methods shifts every later value into the wrong property. A written null comes back as
	 * null, so the empty-string defaults of the last three fields do not apply here.
	 */
	constructor(parcel: Parcel):this(
			parcel.readString(), // voice
			parcel.readString(), // wifiUnit
			parcel.readString(), // wifi
			parcel.readString(), // marketPrice
			parcel.readString(), // data
			parcel.readString(), // storage
			parcel.readString(), // dataUnit
			parcel.readString(), // storageUnit
			parcel.readString(), // voiceUnit
			parcel.readString(), // packageCode
			parcel.readString(), // packageName
			parcel.readString(), // billCycleUnit
			parcel.readString(), // billCycle
			parcel.readString(), // flowId
			parcel.readString(), // marketPriceUnit
			parcel.readString(),// campaignID
            parcel.readString(),
            parcel.readString())

	/**
	 * This order defines the parcel layout the constructor depends on; writeString accepts null
	 * values.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(voice)
		parcel.writeString(wifiUnit)
		parcel.writeString(wifi)
		parcel.writeString(marketPrice)
		parcel.writeString(data)
		parcel.writeString(storage)
		parcel.writeString(dataUnit)
		parcel.writeString(storageUnit)
		parcel.writeString(voiceUnit)
		parcel.writeString(packageCode)
		parcel.writeString(packageName)
		parcel.writeString(billCycleUnit)
		parcel.writeString(billCycle)
		parcel.writeString(flowId)
		parcel.writeString(marketPriceUnit)
		parcel.writeString(campaignID)
		parcel.writeString(offerPOID)
		parcel.writeString(requesterLocation)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
	 * when unparcelling PackagesItem, and RecommendPackageResponse passes it to
	 * createTypedArrayList.
	 */
	companion object CREATOR : Parcelable.Creator<PackagesItem> {
		override fun createFromParcel(parcel: Parcel): PackagesItem {
			return PackagesItem(parcel)
		}

		/**
		 * Returns an array of nulls sized for Parcelable array reads.
		 */
		override fun newArray(size: Int): Array<PackagesItem?> {
			return arrayOfNulls(size)
		}
	}
}
