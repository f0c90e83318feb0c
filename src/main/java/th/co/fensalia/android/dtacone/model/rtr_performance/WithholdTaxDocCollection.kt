/*
 * Wraps a single document string so Gson can read it from JSON and Android components can pass it
 * as a Parcelable.
 */
package th.co.fensalia.android.dtacone.model.rtr_performance

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class WithholdTaxDocCollection(
    @SerializedName("doc") val doc: String
) : Parcelable {
    /**
     * Reads the one string that writeToParcel writes, turning a null read into an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(doc)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android finds it as the static creator field.
     */
    companion object CREATOR : Parcelable.Creator<WithholdTaxDocCollection> {
        override fun createFromParcel(parcel: Parcel): WithholdTaxDocCollection {
            return WithholdTaxDocCollection(parcel)
        }

        override fun newArray(size: Int): Array<WithholdTaxDocCollection?> {
            return arrayOfNulls(size)
        }
    }
}
