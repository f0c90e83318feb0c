/*
 * Holds one package's code and name, mapped from JSON by Gson and sent through a Parcel as two
 * strings.
 */
package th.co.fensalia.android.dtacone.model.postpaid_registration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PostpaidSearchPackageName(
    @SerializedName("code") val code: String?,
    @SerializedName("name") val name: String?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes code then name; the Parcel constructor reads in this order, so swapping either side
     * swaps the two values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static field Android looks up, and
     * PostpaidSearchPackage passes it to createTypedArrayList.
     */
    companion object CREATOR : Parcelable.Creator<PostpaidSearchPackageName> {
        override fun createFromParcel(parcel: Parcel): PostpaidSearchPackageName {
            return PostpaidSearchPackageName(parcel)
        }

        override fun newArray(size: Int): Array<PostpaidSearchPackageName?> {
            return arrayOfNulls(size)
        }
    }

}
