/*
 * Describes one package offered in a recommendation response, mapped from JSON by Gson and moved
 * between Android components as a Parcelable. Every field defaults to null, so Gson or a caller
 * may leave out any of them.
 */
package th.co.fensalia.android.dtacone.model.p2post.submit.recommend.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PackageItem(
    @SerializedName("isRecommend") val isRecommend: Boolean? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("flowId") val flowId: String? = null,
    @SerializedName("transactionId") val transactionId: String? = null
) : Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them. The Boolean is read with
     * readValue, and the safe cast yields null when null was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue writes a type tag with the value, which lets a null isRecommend survive the
        // round trip.
        parcel.writeValue(isRecommend)
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(flowId)
        parcel.writeString(transactionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because the companion is named CREATOR, Kotlin emits it as the static CREATOR field that
     * Android requires.
     */
    companion object CREATOR : Parcelable.Creator<PackageItem> {
        override fun createFromParcel(parcel: Parcel): PackageItem {
            return PackageItem(parcel)
        }

        override fun newArray(size: Int): Array<PackageItem?> {
            return arrayOfNulls(size)
        }
    }

}
