/*
 * Holds two counts, one for the ID card and one for the customer photo, mapped from JSON by Gson
 * and made Parcelable so they can be passed between Android components. writeToParcel and the
 * Parcel constructor must handle the fields in the same order.
 */
package th.co.fensalia.android.dtacone.model.updateprepaid.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FaceNotFoundCountBeforeManualAccept(
    @SerializedName("idCard")
    val idCard: Int,
    @SerializedName("customerPhoto")
    val customerPhoto: Int,
) : Parcelable {
    /**
     * Reads idCard first and customerPhoto second, matching writeToParcel; changing the order on
     * either side would silently swap the two counts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idCard)
        parcel.writeInt(customerPhoto)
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
