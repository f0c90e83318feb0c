package th.co.fensalia.android.dtacone.model.postpaid.recommend_package

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as nb5

data class PackagesItem(

	@field:nb5("voice")
	val voice: String? = null,

	@field:nb5("wifiUnit")
	val wifiUnit: String? = null,

	@field:nb5("wifi")
	val wifi: String? = null,

	@field:nb5("marketPrice")
	val marketPrice: String? = null,

	@field:nb5("data")
	val data: String? = null,

	@field:nb5("storage")
	val storage: String? = null,

	@field:nb5("dataUnit")
	val dataUnit: String? = null,

	@field:nb5("storageUnit")
	val storageUnit: String? = null,

	@field:nb5("voiceUnit")
	val voiceUnit: String? = null,

	@field:nb5("packageCode")
	val packageCode: String? = null,

	@field:nb5("packageName")
	val packageName: String? = null,

	@field:nb5("billCycleUnit")
	val billCycleUnit: String? = null,

	@field:nb5("billCycle")
	val billCycle: String? = null,

	@field:nb5("flowId")
	val flowId: String? = null,

	@field:nb5("marketPriceUnit")
	val marketPriceUnit: String? = null,

	@field:nb5("campaignID")
	val campaignID: String? = "",

	@field:nb5("offerPOID")
	val offerPOID: String? = "",

	@field:nb5("requesterLocation")
	val requesterLocation: String? = "") : Parcelable {

	/**
	 * Fields are read by position and must match writeToParcel's order exactly, including the last
	 * two, which are offerPOID and requesterLocation. The "" defaults for campaignID, offerPOID
	 * and requesterLocation apply only when the primary constructor leaves those arguments out. A
	 * null written to the parcel comes back as null here.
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
	 * When adding a field, put it in the same position here and in the Parcel constructor, or
	 * every later field will shift onto the wrong property.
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

	companion object CREATOR : Parcelable.Creator<PackagesItem> {
		override fun createFromParcel(parcel: Parcel): PackagesItem {
			return PackagesItem(parcel)
		}

		override fun newArray(size: Int): Array<PackagesItem?> {
			return arrayOfNulls(size)
		}
	}
}
