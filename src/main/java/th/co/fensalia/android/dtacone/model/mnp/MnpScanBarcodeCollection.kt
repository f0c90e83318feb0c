/*
 * Wraps a scanned SIM card number that Gson reads from the simcardNumber key. It can pass between
 * Android components as a Parcel holding that single, possibly null, string.
 */
package th.co.fensalia.android.dtacone.model.mnp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MnpScanBarcodeCollection (
    @SerializedName("simcardNumber")
    val simCardNumber: String?
):Parcelable{
    constructor(source: Parcel) : this(
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(simCardNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MnpScanBarcodeCollection> = object : Parcelable.Creator<MnpScanBarcodeCollection> {
            override fun createFromParcel(source: Parcel): MnpScanBarcodeCollection {
                return MnpScanBarcodeCollection(source)
            }

            override fun newArray(size: Int): Array<MnpScanBarcodeCollection?> {
                return arrayOfNulls(size)
            }
        }
    }

}
