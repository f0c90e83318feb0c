package th.co.fensalia.android.dtacone.model.prepaid.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * How many times the face may go undetected, on the customer photo and on the ID card photo,
 * before the retailer may accept the photo by hand.
 */
data class FaceNotFoundCountBeforeManualAccept(
    @SerializedName("customer")
    val customer: Int,
    @SerializedName("idCard")
    val idCard: Int,
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(customer)
        parcel.writeInt(idCard)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FaceNotFoundCountBeforeManualAccept> {
        override fun createFromParcel(parcel: Parcel) = FaceNotFoundCountBeforeManualAccept(parcel)
        override fun newArray(size: Int): Array<FaceNotFoundCountBeforeManualAccept?> = arrayOfNulls(size)
    }
}
