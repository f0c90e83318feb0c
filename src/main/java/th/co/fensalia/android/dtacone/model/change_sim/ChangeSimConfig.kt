/*
 * Holds the change-SIM settings read from JSON: face recognition, the face-detection limit and the
 * KYC laser flag. It is Parcelable so it can move between Android components, which means the
 * Parcel constructor and writeToParcel must stay in step, field by field.
 */
package th.co.fensalia.android.dtacone.model.change_sim

import android.os.Parcel
import android.os.Parcelable
import th.co.fensalia.android.dtacone.model.postpaid.FaceDetectionConfig
import th.co.fensalia.android.dtacone.model.postpaid.FaceRecognitionConfig
import com.google.gson.annotations.SerializedName

data class ChangeSimConfig(
    @SerializedName("faceRecognition")
    val faceRecognition: FaceRecognitionConfig?,
    @SerializedName("faceNotFoundCountBeforeManualAccept")
    val faceNotFoundCountBeforeManualAccept: FaceDetectionConfig?,
    @SerializedName("KYCRequireVerifyJC")
    val kYCRequireVerifyJC: Boolean
): Parcelable{
    /** The face recognition settings, under the name the SIM-writer screen reads them by. */
    val faceRecognitionConfig: FaceRecognitionConfig? get() = faceRecognition

    /** Whether the KYC check asks for the ID card's laser code (KYCRequireVerifyJC). */
    val verifyLaserEnabled: Boolean get() = kYCRequireVerifyJC

    /**
     * Reads values in the order writeToParcel writes them: the two nested configs, each possibly
     * null, then an int. Only 1 becomes true, so 0 or any other value reads as false.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<FaceRecognitionConfig>(FaceRecognitionConfig::class.java.classLoader),
        source.readParcelable<FaceDetectionConfig>(FaceDetectionConfig::class.java.classLoader),
        source.readInt() == 1
    )

    /**
     * Adding a field means writing it here and reading it at the same position in the Parcel
     * constructor; otherwise every later value is read out of place.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(faceRecognition, 0)
        dest.writeParcelable(faceNotFoundCountBeforeManualAccept, 0)
        dest.writeInt(if (kYCRequireVerifyJC) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeSimConfig> = object : Parcelable.Creator<ChangeSimConfig> {
            override fun createFromParcel(source: Parcel): ChangeSimConfig {
                return ChangeSimConfig(source)
            }

            override fun newArray(size: Int): Array<ChangeSimConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
