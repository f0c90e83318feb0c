package th.co.fensalia.android.dtacone.model.prepaid.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Face-recognition bypass setting: byPass on means the customer face compare is skipped;
 * attemptedCountBeforeKnowYourCustomer is how many compares are tried before the manual check.
 * Screens read the flag as isEnabled, enabled, isBypass, isBypassed or isByPass() and the count as
 * maxAttempts or retryLimit; all read these two values.
 */
data class FaceRecognitionByPass(
    @SerializedName("byPass")
    val byPass: Boolean,
    @SerializedName("attemptedCountBeforeKnowYourCustomer")
    val attemptedCountBeforeKnowYourCustomer: Int?,
) : Parcelable {
    val isEnabled: Boolean get() = byPass
    val enabled: Boolean get() = byPass
    val isBypass: Boolean get() = byPass
    val isBypassed: Boolean get() = byPass
    fun isByPass(): Boolean = byPass
    val bypass: Boolean get() = byPass

    val maxAttempts: Int? get() = attemptedCountBeforeKnowYourCustomer
    val retryLimit: Int? get() = attemptedCountBeforeKnowYourCustomer

    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (byPass) 1 else 0)
        parcel.writeValue(attemptedCountBeforeKnowYourCustomer)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FaceRecognitionByPass> {
        override fun createFromParcel(parcel: Parcel) = FaceRecognitionByPass(parcel)
        override fun newArray(size: Int): Array<FaceRecognitionByPass?> = arrayOfNulls(size)
    }
}
