/*
 * Holds SIM card details mapped by Gson from keys such as currentIMSINumber and admKey, and makes
 * them parcelable so they can pass between Android components. All seven fields are nullable
 * strings. writeToParcel writes them and the Parcel constructor reads them back in the same order.
 */
package th.co.fensalia.android.dtacone.model.mnp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SimCardADMCollection(
    @SerializedName("currentIMSINumber")
    val imsiNumber: String?,
    @SerializedName("admKey")
    val admKey: String?,
    @SerializedName("currentIMSIGroup")
    val imsiGroup: String?,
    @SerializedName("mnpSimCardNumb")
    val mnpSimCardNumb: String?,
    @SerializedName("validStatus")
    val validStatus: String?,
    @SerializedName("dealerNumber")
    val dealerNumber: String?,
    @SerializedName("dealerName")
    val dealerName: String?
):Parcelable{
    /**
     * The order here must match writeToParcel exactly, because a Parcel carries no field names.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imsiNumber)
        parcel.writeString(admKey)
        parcel.writeString(imsiGroup)
        parcel.writeString(mnpSimCardNumb)
        parcel.writeString(validStatus)
        parcel.writeString(dealerNumber)
        parcel.writeString(dealerName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR puts it in the static field that Android reads to create
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<SimCardADMCollection> {
        override fun createFromParcel(parcel: Parcel): SimCardADMCollection {
            return SimCardADMCollection(parcel)
        }

        override fun newArray(size: Int): Array<SimCardADMCollection?> {
            return arrayOfNulls(size)
        }
    }

}
