/*
 * Carries one prepaid registration's settings between screens as a Parcelable. writeToParcel
 * writes the seven properties in declaration order, and the Parcel constructor reads them back in
 * that same order. CREATOR is what Android calls to rebuild the object from a Parcel. The alias
 * properties hold no state of their own and return the stored objects.
 */
package th.co.fensalia.android.dtacone.model.prepaid

import android.os.Parcel
import android.os.Parcelable
import th.co.fensalia.android.dtacone.model.prepaid.config.FaceNotFoundCountBeforeManualAccept
import th.co.fensalia.android.dtacone.model.prepaid.config.FaceRecognitionByPass
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdatePrepaidOptionalImage

/**
 * One prepaid registration's settings: the SIM's nation-wide numbers, the optional photos,
 * the activation permissions and the face-check settings. Passed between the registration
 * screens as EXTRA_NATIONWIDE. nationWide and optionalImage / updateOptionalImage are the names
 * some screens read nationWideCollection and updatePrepaidOptionalImage under.
 */
data class PrepaidConfig(
    val nationWideCollection: NationWideCollection?,
    val updatePrepaidOptionalImage: UpdatePrepaidOptionalImage?,
    val permissionActivation: PermissionActivation?,
    val faceRecognitionByPass: FaceRecognitionByPass? = null,
    val faceNotFoundCountBeforeManualAccept: FaceNotFoundCountBeforeManualAccept? = null,
    val campaignInfo: String? = null,
    val retailerPromotionInfo: String? = null,
) : Parcelable {
    /**
     * Each alias reads the constructor property on every access, so it returns that same object
     * and never goes out of step with it.
     */
    val nationWide: NationWideCollection? get() = nationWideCollection
    val optionalImage: UpdatePrepaidOptionalImage? get() = updatePrepaidOptionalImage
    val updateOptionalImage: UpdatePrepaidOptionalImage? get() = updatePrepaidOptionalImage

    /**
     * The reads must follow writeToParcel exactly: five nested Parcelables, then two strings. A
     * null written by writeParcelable or writeString comes back as null, which the nullable
     * properties accept.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(NationWideCollection::class.java.classLoader),
        parcel.readParcelable(UpdatePrepaidOptionalImage::class.java.classLoader),
        parcel.readParcelable(PermissionActivation::class.java.classLoader),
        parcel.readParcelable(FaceRecognitionByPass::class.java.classLoader),
        parcel.readParcelable(FaceNotFoundCountBeforeManualAccept::class.java.classLoader),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Changing this order, or adding a property here without reading it at the same position in
     * the Parcel constructor, shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(nationWideCollection, flags)
        parcel.writeParcelable(updatePrepaidOptionalImage, flags)
        parcel.writeParcelable(permissionActivation, flags)
        parcel.writeParcelable(faceRecognitionByPass, flags)
        parcel.writeParcelable(faceNotFoundCountBeforeManualAccept, flags)
        parcel.writeString(campaignInfo)
        parcel.writeString(retailerPromotionInfo)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PrepaidConfig> {
        override fun createFromParcel(parcel: Parcel) = PrepaidConfig(parcel)
        override fun newArray(size: Int): Array<PrepaidConfig?> = arrayOfNulls(size)
    }
}
