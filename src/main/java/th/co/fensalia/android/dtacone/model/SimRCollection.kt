/*
 * Holds a list of simR strings with a result code and message, under the JSON names Gson maps.
 * Also implements Parcelable so Android can pass the object in a Parcel, with the companion
 * CREATOR rebuilding it through the Parcel constructor.
 */
package th.co.fensalia.android.dtacone.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SimRCollection(

    @field:SerializedName("simRList")
    var simRList: List<String>?,

    @field:SerializedName("resultCode")
    val resultCode: String?,

    @field:SerializedName("resultMessage")
    val resultMessage: String?

): Parcelable {

    /**
     * Reads the list, then the code, then the message, matching the order of writeToParcel; any
     * reordering would swap the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(simRList)
        parcel.writeString(resultCode)
        parcel.writeString(resultMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimRCollection> {

        override fun createFromParcel(parcel: Parcel): SimRCollection {
            return SimRCollection(parcel)
        }

        override fun newArray(size: Int): Array<SimRCollection?> {
            return arrayOfNulls(size)
        }

    }
}
