/*
 * Carries navigation state into a device-sales step as a Parcelable: a contract flag, an optional
 * hardware-number response and three strings. The optional response is written inline after a
 * presence int. The parcel constructor must therefore read in writeToParcel's exact order, or the
 * trailing strings will not line up.
 */
package th.co.fensalia.android.dtacone.model.mrtr_postpaid

import android.os.Parcel
import android.os.Parcelable

import th.co.fensalia.android.dtacone.model.device_sale.GetNewIMEIResponse

data class MrtrNavigateDeviceSales(
    var withContract : Boolean = false,
    var hardwareNumberResponse: GetNewIMEIResponse? = null,
    var subscriberNumber : String? = "",
    var blacklistSharingStatus : String? = "",
    var canBuyDeviceWithContract : String = ""
) : Parcelable {
    // The hardware response is stored as a presence flag followed by its own parcel data
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else GetNewIMEIResponse.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (withContract) 1 else 0)
        // Copied into a local val because a var property cannot be smart-cast to non-null.
        val response = hardwareNumberResponse
        if (response == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested fields go into this same parcel, so the strings after them are read
            // correctly only if the nested reader consumes exactly what this writes.
            response.writeToParcel(parcel, flags)
        }
        parcel.writeString(subscriberNumber)
        parcel.writeString(blacklistSharingStatus)
        parcel.writeString(canBuyDeviceWithContract)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MrtrNavigateDeviceSales> {
        override fun createFromParcel(parcel: Parcel): MrtrNavigateDeviceSales {
            return MrtrNavigateDeviceSales(parcel)
        }

        override fun newArray(size: Int): Array<MrtrNavigateDeviceSales?> {
            return arrayOfNulls(size)
        }
    }
}
