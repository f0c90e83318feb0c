/*
 * Carries a customer's registration details as nullable strings plus one required LegalAddress,
 * mapped to JSON keys by Gson through SerializedName and passed between Android components as a
 * Parcelable. writeToParcel flattens the fields in constructor order, and the nested Creator
 * rebuilds an instance by reading them back in that same order. Android reaches the Creator
 * through the static CREATOR field.
 */
package th.co.fensalia.android.dtacone.model.p2post.submit.omr.request

import android.os.Parcel
import android.os.Parcelable
import th.co.fensalia.android.dtacone.model.withDevice.comfirm.LegalAddress
import com.google.gson.annotations.SerializedName

data class RegisteredInformation(
    @SerializedName("gender") val gender: String?,
    @SerializedName("titleThai") val titleThai: String?,
    @SerializedName("identityPhotoName") val identityPhotoName: String?,
    @SerializedName("photoId") val photoId: String?,
    @SerializedName("firstNameEng") val firstNameEng: String?,
    @SerializedName("invoiceAlertMethod") val invoiceAlertMethod: String?,
    @SerializedName("isSmartCard") val isSmartCard: String?,
    @SerializedName("birthDate") val birthDate: String?,
    @SerializedName("lastNameEng") val lastNameEng: String?,
    @SerializedName("legalAddress") val legalAddress: LegalAddress,
    @SerializedName("firstNameThai") val firstNameThai: String?,
    @SerializedName("titleEng") val titleEng: String?,
    @SerializedName("idDocumentType") val idDocumentType: String?,
    @SerializedName("lastNameThai") val lastNameThai: String?,
    @SerializedName("idCardNumber") val idCardNumber: String?,
    @SerializedName("expireDate") val expireDate: String?,
    @SerializedName("issueDate") val issueDate: String?


) : Parcelable {

    /**
     * Order is the whole contract here: each write pairs with the read at the same position in
     * createFromParcel, so adding, removing or reordering a field must change both. writeString
     * keeps nulls, so the nullable fields come back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gender)
        parcel.writeString(titleThai)
        parcel.writeString(identityPhotoName)
        parcel.writeString(photoId)
        parcel.writeString(firstNameEng)
        parcel.writeString(invoiceAlertMethod)
        parcel.writeString(isSmartCard)
        parcel.writeString(birthDate)
        parcel.writeString(lastNameEng)
        // The address is written as a nested Parcelable along with its class name, so LegalAddress
        // must itself implement Parcelable.
        parcel.writeParcelable(legalAddress, flags)
        parcel.writeString(firstNameThai)
        parcel.writeString(titleEng)
        parcel.writeString(idDocumentType)
        parcel.writeString(lastNameThai)
        parcel.writeString(idCardNumber)
        parcel.writeString(expireDate)
        parcel.writeString(issueDate)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RegisteredInformation> {
        override fun createFromParcel(parcel: Parcel): RegisteredInformation {
            // The tenth read is the address, loaded with this class's class loader. If it comes
            // back null, the !! throws a NullPointerException, because the constructor does not
            // accept a null address.
            return RegisteredInformation(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable<LegalAddress>(RegisteredInformation::class.java.classLoader)!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Android uses this to build typed arrays when it unparcels lists, and every slot starts
         * as null.
         */
        override fun newArray(size: Int): Array<RegisteredInformation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is the form Android looks up by
         * reflection when it unparcels this type.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RegisteredInformation> = Creator()
    }

}
