/*
 * Carries eight nullable postpaid tracking strings across Android components by implementing
 * Parcelable. The secondary constructor reads the strings back in the same order writeToParcel
 * writes them, and CREATOR rebuilds instances through that constructor. Mutable var fields can
 * change after creation, and a parcel holds only the values they had when it was written.
 */
package th.co.fensalia.android.dtacone.model.mixpanel.postpaid

import android.os.Parcel
import android.os.Parcelable

class PostpaidMixpanelData(
        var numberType: String? = "",
        val idCaptureType: String? = "",
        var faceRecognitionState: String? = "",
        val portfolio: String? = "",
        var packageName: String? = "",
        var packagePrice: String? = "",
        var packageCode: String? = "",
        val screenName: String? = "") : Parcelable {

    /**
     * Reads the eight strings in the order writeToParcel writes them, so reordering either side
     * silently swaps values. readString may return null, hence the nullable types.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * with(dest) runs each writeString on dest, so this order has to match the secondary
     * constructor's reads, ending with screenName.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(numberType)
        writeString(idCaptureType)
        writeString(faceRecognitionState)
        writeString(portfolio)
        writeString(packageName)
        writeString(packagePrice)
        writeString(packageCode)
        writeString(screenName)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostpaidMixpanelData> = object : Parcelable.Creator<PostpaidMixpanelData> {
            override fun createFromParcel(source: Parcel): PostpaidMixpanelData = PostpaidMixpanelData(source)
            // Returns an array of nulls with the requested size.
            override fun newArray(size: Int): Array<PostpaidMixpanelData?> = arrayOfNulls(size)
        }
    }
}
