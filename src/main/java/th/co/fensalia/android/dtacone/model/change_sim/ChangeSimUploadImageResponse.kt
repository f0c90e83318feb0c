/*
 * Wraps the file name returned after an image upload. The null default lets Gson or callers build
 * it with no value, and as a data class two instances are equal when their filenames match.
 */
package th.co.fensalia.android.dtacone.model.change_sim

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChangeSimUploadImageResponse(
    @field:SerializedName("filename")
    val filename : String? = null
) : Parcelable {
    /**
     * A null filename written by writeToParcel reads back as null.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filename)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChangeSimUploadImageResponse> {
        override fun createFromParcel(parcel: Parcel): ChangeSimUploadImageResponse {
            return ChangeSimUploadImageResponse(parcel)
        }

        override fun newArray(size: Int): Array<ChangeSimUploadImageResponse?> {
            return arrayOfNulls(size)
        }
    }
}
