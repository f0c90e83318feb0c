package th.co.fensalia.android.dtacone.model.updateprepaid

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The optional photos a registration may add: one file name per page ("optional_1.jpg", ...).
 * Screens read the same list as images, imageNames, imagePaths, paths or optionalImages.
 */
class UpdatePrepaidOptionalImage(
    @SerializedName("images")
    var images: List<String>?
) : Parcelable {
    var imageNames: List<String>?
        get() = images
        set(value) { images = value }
    val imagePaths: List<String>? get() = images
    val paths: List<String>? get() = images
    val optionalImages: List<String>? get() = images
    val names: List<String>? get() = images

    constructor(parcel: Parcel) : this(parcel.createStringArrayList())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(images)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UpdatePrepaidOptionalImage> {
        override fun createFromParcel(parcel: Parcel) = UpdatePrepaidOptionalImage(parcel)
        override fun newArray(size: Int): Array<UpdatePrepaidOptionalImage?> = arrayOfNulls(size)
    }
}
