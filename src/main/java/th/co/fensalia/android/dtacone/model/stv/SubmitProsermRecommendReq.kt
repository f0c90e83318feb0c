/*
 * Builds the request body for an STV purchase made from a recommendation; Gson serializes the
 * fields under the key names in the annotations. The nested ProsermRecommendInfo carries the
 * chosen recommendation's details and is the only Parcelable part, with its six strings written
 * and read in one fixed order. confirmMultiTrans is the only var, so it can be changed after the
 * request is created.
 */
package th.co.fensalia.android.dtacone.model.stv

import unnamed.Pin
import com.google.gson.annotations.SerializedName

/**
 * Request body of stv/prosermRecommend/v2: an STV purchase together with the recommendation it
 * came from (recommend id, channel, campaign) so the sale is credited to it.
 */
data class SubmitProsermRecommendReq(
    @field:SerializedName("packageCode") val packageCode: String?,
    @field:SerializedName("ussdServiceCode") val ussdServiceCode: String?,
    @field:SerializedName("subscriberNumber") val subscriberNumber: String?,
    @field:SerializedName("pin") val pin: Pin?,
    @field:SerializedName("prosermRecommendInfo") val prosermRecommendInfo: ProsermRecommendInfo?,
    @field:SerializedName("commissionValue") val commissionValue: Float,
    @field:SerializedName("priority") val priority: Int,
    @field:SerializedName("confirmMultiTrans") var confirmMultiTrans: String?,
    @field:SerializedName("config") val config: String?,
    @field:SerializedName("recommendId") val recommendId: String?,
    @field:SerializedName("channel") val channel: String?,
    @field:SerializedName("campaignCode") val campaignCode: String?,
    @field:SerializedName("campaignName") val campaignName: String?,
    @field:SerializedName("userCode") val userCode: String?
) {
    /** Which recommendation the customer took: its request, code, source, reason, rank and time. */
    data class ProsermRecommendInfo(
        @field:SerializedName("requestId") val requestId: String?,
        @field:SerializedName("prosermCode") val prosermCode: String?,
        @field:SerializedName("recommendSource") val recommendSource: String?,
        @field:SerializedName("recommendReason") val recommendReason: String?,
        @field:SerializedName("recommendRank") val recommendRank: String?,
        @field:SerializedName("recommendTime") val recommendTime: String?
    ) : android.os.Parcelable {
        /**
         * Reads the six strings in the order writeToParcel writes them, from requestId to
         * recommendTime; each may come back null.
         */
        constructor(parcel: android.os.Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString())

        /**
         * Changing this order without changing the Parcel constructor to match puts each value
         * into the wrong property.
         */
        override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
            parcel.writeString(requestId); parcel.writeString(prosermCode); parcel.writeString(recommendSource)
            parcel.writeString(recommendReason); parcel.writeString(recommendRank); parcel.writeString(recommendTime)
        }

        override fun describeContents() = 0

        /**
         * arrayOfNulls gives an array of the requested size with every slot null, for Parcel to
         * fill.
         */
        companion object CREATOR : android.os.Parcelable.Creator<ProsermRecommendInfo> {
            override fun createFromParcel(parcel: android.os.Parcel) = ProsermRecommendInfo(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ProsermRecommendInfo>(size)
        }
    }
}
