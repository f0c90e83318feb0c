package th.co.fensalia.android.dtacone.model.stv

import unnamed.Pin
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Request body of stv/prosermRecommend/v2: an STV purchase together with the recommendation it
 * came from (recommend id, channel, campaign) so the sale is credited to it.
 */
data class SubmitProsermRecommendReq(
    @field:JsonName("packageCode") val packageCode: String?,
    @field:JsonName("ussdServiceCode") val ussdServiceCode: String?,
    @field:JsonName("subscriberNumber") val subscriberNumber: String?,
    @field:JsonName("pin") val pin: Pin?,
    @field:JsonName("prosermRecommendInfo") val prosermRecommendInfo: ProsermRecommendInfo?,
    @field:JsonName("commissionValue") val commissionValue: Float,
    @field:JsonName("priority") val priority: Int,
    @field:JsonName("confirmMultiTrans") var confirmMultiTrans: String?,
    @field:JsonName("config") val config: String?,
    @field:JsonName("recommendId") val recommendId: String?,
    @field:JsonName("channel") val channel: String?,
    @field:JsonName("campaignCode") val campaignCode: String?,
    @field:JsonName("campaignName") val campaignName: String?,
    @field:JsonName("userCode") val userCode: String?
) {
    /** Which recommendation the customer took: its request, code, source, reason, rank and time. */
    data class ProsermRecommendInfo(
        @field:JsonName("requestId") val requestId: String?,
        @field:JsonName("prosermCode") val prosermCode: String?,
        @field:JsonName("recommendSource") val recommendSource: String?,
        @field:JsonName("recommendReason") val recommendReason: String?,
        @field:JsonName("recommendRank") val recommendRank: String?,
        @field:JsonName("recommendTime") val recommendTime: String?
    ) : android.os.Parcelable {
        constructor(parcel: android.os.Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString())

        override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
            parcel.writeString(requestId); parcel.writeString(prosermCode); parcel.writeString(recommendSource)
            parcel.writeString(recommendReason); parcel.writeString(recommendRank); parcel.writeString(recommendTime)
        }

        override fun describeContents() = 0

        companion object CREATOR : android.os.Parcelable.Creator<ProsermRecommendInfo> {
            override fun createFromParcel(parcel: android.os.Parcel) = ProsermRecommendInfo(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ProsermRecommendInfo>(size)
        }
    }
}
