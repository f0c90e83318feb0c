package th.co.fensalia.android.dtacone.model.p2post.submit.omr.request

import android.os.Parcel
import android.os.Parcelable
import th.co.fensalia.android.dtacone.model.withDevice.comfirm.LegalAddress
import com.google.gson.annotations.SerializedName as nb5

data class RegisteredInformation(
    @nb5("gender") val gender: String?,
    @nb5("titleThai") val titleThai: String?,
    @nb5("identityPhotoName") val identityPhotoName: String?,
    @nb5("photoId") val photoId: String?,
    @nb5("firstNameEng") val firstNameEng: String?,
    @nb5("invoiceAlertMethod") val invoiceAlertMethod: String?,
    @nb5("isSmartCard") val isSmartCard: String?,
    @nb5("birthDate") val birthDate: String?,
    @nb5("lastNameEng") val lastNameEng: String?,
    @nb5("legalAddress") val legalAddress: LegalAddress,
    @nb5("firstNameThai") val firstNameThai: String?,
    @nb5("titleEng") val titleEng: String?,
    @nb5("idDocumentType") val idDocumentType: String?,
    @nb5("lastNameThai") val lastNameThai: String?,
    @nb5("idCardNumber") val idCardNumber: String?,
    @nb5("expireDate") val expireDate: String?,
    @nb5("issueDate") val issueDate: String?


) : Parcelable {

    /**
     * Fields are written in constructor order, and Creator reads them back in that same order with
     * no field tags. Reordering, adding or removing a write here without the matching read shifts
     * every later field.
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
        // Written as a nested Parcelable. The reading side asserts it is non-null, so a parcel
        // written here always carries an address.
        parcel.writeParcelable(legalAddress, flags)
        parcel.writeString(firstNameThai)
        parcel.writeString(titleEng)
        parcel.writeString(idDocumentType)
        parcel.writeString(lastNameThai)
        parcel.writeString(idCardNumber)
        parcel.writeString(expireDate)
        parcel.writeString(issueDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RegisteredInformation> {
        /**
         * Rebuilds the object by reading in exactly the order writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): RegisteredInformation {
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

        override fun newArray(size: Int): Array<RegisteredInformation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisteredInformation> = Creator()
    }

}
