package th.co.fensalia.android.dtacone.model.mixpanel.prepaid

import android.os.Parcel
import android.os.Parcelable

class PrepaidMixpanelData(
        var subscribeNumber: String?,
        val simType: String?,
        var idCaptureType: String? = "",
        var msisdnPower: Int? = null,
        var faceRecognitionState: String? = ""
) : Parcelable {
    /**
     * Field order must match writeToParcel. msisdnPower goes through writeValue and readValue so a
     * null survives the round trip, and the safe cast keeps it null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString()) {
        source = parcel.readString()
        campaignId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subscribeNumber)
        parcel.writeString(simType)
        parcel.writeString(idCaptureType)
        parcel.writeValue(msisdnPower)
        parcel.writeString(faceRecognitionState)
        parcel.writeString(source)
        parcel.writeString(campaignId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /** How the customer's ID was read (e.g. "Card Reader"), set by the screen that read it. */
    var source: String? = null

    /** The campaign the sale runs under, when there is one. */
    var campaignId: String? = null

    /** The number sold: the subscriber number. */
    val phoneNumber: String? get() = subscribeNumber

    /** The eSIM form's names (as the prepaid form tracks them): number, SIM type and the number's power. */
    val subscriberNumber: String? get() = subscribeNumber
    val cardType: String? get() = simType
    val branchCode: Int? get() = msisdnPower

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field, which Android looks
     * up when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<PrepaidMixpanelData> {
        override fun createFromParcel(parcel: Parcel): PrepaidMixpanelData {
            return PrepaidMixpanelData(parcel)
        }

        override fun newArray(size: Int): Array<PrepaidMixpanelData?> {
            return arrayOfNulls(size)
        }
    }

}
