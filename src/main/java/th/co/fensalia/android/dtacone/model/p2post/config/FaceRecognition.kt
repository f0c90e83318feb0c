/*
 * Holds the optional face-recognition settings parsed from JSON, a byPass flag and an attempt
 * count, and makes them Parcelable so they can be carried inside Pre2PostConfigResponse.
 */
package th.co.fensalia.android.dtacone.model.p2post.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FaceRecognition (
    @SerializedName("byPass")
    val byPass: Boolean? = null,
    @SerializedName("attemptedCountBeforeKnowYourCustomer")
    val attemptedCountBeforeKnowYourCustomer: Int? = null
) : Parcelable {
    /**
     * The field order here must match writeToParcel. If the order is swapped, the Boolean slot
     * would hold an Int and the safe cast would quietly produce null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    /**
     * Both fields go through writeValue, so null stays distinct from false and from zero.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(byPass)
        parcel.writeValue(attemptedCountBeforeKnowYourCustomer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FaceRecognition> {
        override fun createFromParcel(parcel: Parcel): FaceRecognition {
            return FaceRecognition(parcel)
        }

        override fun newArray(size: Int): Array<FaceRecognition?> {
            return arrayOfNulls(size)
        }
    }

}
