/*
 * Holds two optional counts read from JSON under the keys "idCard" and "customerPhoto", and lets
 * them be passed between Android components as a Parcel.
 */
package th.co.fensalia.android.dtacone.model.p2post.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FaceNotFoundCountBeforeManualAccept (
    @SerializedName("idCard")
    val idCard: Int? = null,
    @SerializedName("customerPhoto")
    val customerPhoto: Int? = null
) : Parcelable {
    /**
     * Reads the two values in the same order writeToParcel writes them. A stored null comes back
     * as null, and the safe cast turns any non-Int value into null rather than throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    /**
     * writeValue stores a type tag with each value, so a null count survives the round trip, which
     * writeInt could not do.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(idCard)
        parcel.writeValue(customerPhoto)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FaceNotFoundCountBeforeManualAccept> {
        override fun createFromParcel(parcel: Parcel): FaceNotFoundCountBeforeManualAccept {
            return FaceNotFoundCountBeforeManualAccept(parcel)
        }

        override fun newArray(size: Int): Array<FaceNotFoundCountBeforeManualAccept?> {
            return arrayOfNulls(size)
        }
    }
}
