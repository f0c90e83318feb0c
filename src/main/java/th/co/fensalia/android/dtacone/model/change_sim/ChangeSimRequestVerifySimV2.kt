/*
 * Bundles a change-SIM verification request for Gson under the shown JSON keys: three top-level
 * strings, plus nested Parcelable objects for face recognition, change-SIM details and SIM card
 * numbers. Parcelling writes the three strings first and then each nested object in turn. The
 * parcel constructor must read them back in that same six-step order.
 */
package th.co.fensalia.android.dtacone.model.change_sim

import android.os.Parcel
import android.os.Parcelable
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import com.google.gson.annotations.SerializedName

class ChangeSimRequestVerifySimV2(
    @field:SerializedName("transactionId")
    val transactionId: String?,
    @field:SerializedName("mrtrConsentId")
    val mrtrConsentId: String?,
    @field:SerializedName("identityPhotoName")
    val identityPhotoName: String?,
    @field:SerializedName("faceRecognition")
    val faceRecognition: ChangeSimFaceRecognitionInfo?,
    @field:SerializedName("changeSim")
    val changeSim: ChangeSimInfo?,
    @field:SerializedName("simCard")
    val simCard: SimCardInfo?
) : Parcelable {
    /**
     * Each readParcelable gets a class loader used to find the nested class. A nested object that
     * was written as null reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable<ChangeSimFaceRecognitionInfo>(FaceCompareResponse::class.java.classLoader),
        parcel.readParcelable<ChangeSimInfo>(ChangeSimInfo::class.java.classLoader),
        parcel.readParcelable<SimCardInfo>(SimCardInfo::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
        parcel.writeString(mrtrConsentId)
        parcel.writeString(identityPhotoName)
        // The flags are handed on to each nested object's own writeToParcel.
        parcel.writeParcelable(faceRecognition, flags)
        parcel.writeParcelable(changeSim, flags)
        parcel.writeParcelable(simCard, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChangeSimRequestVerifySimV2> {
        override fun createFromParcel(parcel: Parcel): ChangeSimRequestVerifySimV2 {
            return ChangeSimRequestVerifySimV2(parcel)
        }

        override fun newArray(size: Int): Array<ChangeSimRequestVerifySimV2?> {
            return arrayOfNulls(size)
        }
    }
}
