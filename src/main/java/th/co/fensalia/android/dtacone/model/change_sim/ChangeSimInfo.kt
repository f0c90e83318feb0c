package th.co.fensalia.android.dtacone.model.change_sim

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as nb5

/**
 * Every field is nullable, including isSmartCard, which is held as a string rather than a boolean.
 */
class ChangeSimInfo(
        @nb5("isSmartCard")
        val isSmartCard: String?,
        @nb5("reasonCode")
        val reasonCode: String?,
        @nb5("idDocumentType")
        val idDocumentType: String?,
        @nb5("idCardNumber")
        val idCardNumber: String?,
        @nb5("photoId")
        val photoId: String?,
        @nb5("issueDate")
        val issueDate: String?,
        @nb5("expireDate")
        val expireDate: String?,
        @nb5("birthDate")
        val birthDate: String?,
        @nb5("gender")
        val gender: String?,
        @nb5("firstNameThai")
        val firstNameThai: String?,
        @nb5("lastNameThai")
        val lastNameThai: String?,
        @nb5("firstNameEng")
        val firstNameEng: String?,
        @nb5("lastNameEng")
        val lastNameEng: String?,
        @nb5("titleThai")
        val titleThai: String?,
        @nb5("titleEng")
        val titleEng: String?,
        @nb5("idCardAddress")
        val idCardAddress: ChangeSimInfoIdCardAddress?
) : Parcelable{
    /**
     * Reads fifteen strings in declaration order, then the address. Because the strings share one
     * type, reordering them here or in writeToParcel silently swaps values instead of failing.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(ChangeSimInfoIdCardAddress::class.java.classLoader)
    )

    /**
     * This write order is the parcel layout the constructor depends on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(isSmartCard)
        parcel.writeString(reasonCode)
        parcel.writeString(idDocumentType)
        parcel.writeString(idCardNumber)
        parcel.writeString(photoId)
        parcel.writeString(issueDate)
        parcel.writeString(expireDate)
        parcel.writeString(birthDate)
        parcel.writeString(gender)
        parcel.writeString(firstNameThai)
        parcel.writeString(lastNameThai)
        parcel.writeString(firstNameEng)
        parcel.writeString(lastNameEng)
        parcel.writeString(titleThai)
        parcel.writeString(titleEng)
        // Written last, so it must be read last; a null address round-trips as null.
        parcel.writeParcelable(idCardAddress, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChangeSimInfo> {
        override fun createFromParcel(parcel: Parcel): ChangeSimInfo {
            return ChangeSimInfo(parcel)
        }

        override fun newArray(size: Int): Array<ChangeSimInfo?> {
            return arrayOfNulls(size)
        }
    }
}
