package th.co.fensalia.android.dtacone.model.updateprepaid

import android.os.Parcel
import android.os.Parcelable
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidPostcodeListCollection

/**
 * What the ID-card upload step of the owner update leaves for the next screens: the optional
 * photos the config asks for, the uploaded card image and the card's postcodes.
 */
class UpdatePrepaidImageFile(
    val optionalImage: UpdatePrepaidOptionalImage?,
    val imageResponse: UpdateImageResponse?,
    val postcodes: PrepaidPostcodeListCollection?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(UpdatePrepaidOptionalImage::class.java.classLoader),
        parcel.readParcelable(UpdateImageResponse::class.java.classLoader),
        parcel.readParcelable(PrepaidPostcodeListCollection::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(optionalImage, flags)
        parcel.writeParcelable(imageResponse, flags)
        parcel.writeParcelable(postcodes, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UpdatePrepaidImageFile> {
        override fun createFromParcel(parcel: Parcel) = UpdatePrepaidImageFile(parcel)
        override fun newArray(size: Int): Array<UpdatePrepaidImageFile?> = arrayOfNulls(size)
    }
}
