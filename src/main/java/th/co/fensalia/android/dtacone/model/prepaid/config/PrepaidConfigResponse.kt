/*
 * Holds the registration settings that Gson parses from the JSON keys named in the annotations,
 * and carries them to PrepaidActivity as a Parcelable. writeToParcel and the Parcel constructor
 * use one fixed order: three nested Parcelables, then two flags stored as bytes, then two strings.
 * isEnabled only mirrors isLaserIdEnabled.
 */
package th.co.fensalia.android.dtacone.model.prepaid.config

import android.os.Parcel
import android.os.Parcelable
import th.co.fensalia.android.dtacone.model.prepaid.PermissionActivation
import com.google.gson.annotations.SerializedName

/**
 * The prepaid registration settings (GET prepaid-registration/config), handed to PrepaidActivity
 * as EXTRA_PREPAID_CONFIG. isEnabled is the laser-ID check, the same flag as isLaserIdEnabled.
 */
data class PrepaidConfigResponse(
    @SerializedName("faceNotFoundCountBeforeManualAccept")
    val faceNotFoundCountBeforeManualAccept: FaceNotFoundCountBeforeManualAccept,
    @SerializedName("faceRecognition")
    val faceRecognition: FaceRecognitionByPass?,
    @SerializedName("permissionActivation")
    val permissionActivation: PermissionActivation?,
    @SerializedName("laserIdEnabled")
    val isLaserIdEnabled: Boolean,
    @SerializedName("manualKyc")
    val isManualKyc: Boolean,
    @SerializedName("campaignInfo")
    val campaignInfo: String?,
    @SerializedName("retailerPromotionInfo")
    val retailerPromotionInfo: String?,
) : Parcelable {
    val isEnabled: Boolean get() = isLaserIdEnabled

    /**
     * The !! relies on the first value having been written from the non-null
     * faceNotFoundCountBeforeManualAccept. The two nullable Parcelables that follow may come back
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(FaceNotFoundCountBeforeManualAccept::class.java.classLoader)!!,
        parcel.readParcelable(FaceRecognitionByPass::class.java.classLoader),
        parcel.readParcelable(PermissionActivation::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(faceNotFoundCountBeforeManualAccept, flags)
        parcel.writeParcelable(faceRecognition, flags)
        parcel.writeParcelable(permissionActivation, flags)
        // Each flag is stored as one byte, 1 for true and 0 for false. The Parcel constructor
        // turns any non-zero byte back into true.
        parcel.writeByte(if (isLaserIdEnabled) 1 else 0)
        parcel.writeByte(if (isManualKyc) 1 else 0)
        parcel.writeString(campaignInfo)
        parcel.writeString(retailerPromotionInfo)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds this companion through its CREATOR name and uses it to rebuild the object from
     * a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PrepaidConfigResponse> {
        override fun createFromParcel(parcel: Parcel) = PrepaidConfigResponse(parcel)
        override fun newArray(size: Int): Array<PrepaidConfigResponse?> = arrayOfNulls(size)
    }
}
