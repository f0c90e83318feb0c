/*
 * Holds the identity details carried with a SIM change: the smart-card flag, reason code, ID
 * document type and number, photo id, issue, expiry and birth dates, gender, Thai and English
 * names and titles, and the card's address. Every value is a nullable String except the address,
 * which is a nested Parcelable. This lets the object be read from JSON by Gson and handed between
 * Android components.
 */
package th.co.fensalia.android.dtacone.model.change_sim

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Dates and the smart-card flag are kept as Strings exactly as received; nothing here parses or
 * validates them.
 */
class ChangeSimInfo(
        @SerializedName("isSmartCard")
        val isSmartCard: String?,
        @SerializedName("reasonCode")
        val reasonCode: String?,
        @SerializedName("idDocumentType")
        val idDocumentType: String?,
        @SerializedName("idCardNumber")
        val idCardNumber: String?,
        @SerializedName("photoId")
        val photoId: String?,
        @SerializedName("issueDate")
        val issueDate: String?,
        @SerializedName("expireDate")
        val expireDate: String?,
        @SerializedName("birthDate")
        val birthDate: String?,
        @SerializedName("gender")
        val gender: String?,
        @SerializedName("firstNameThai")
        val firstNameThai: String?,
        @SerializedName("lastNameThai")
        val lastNameThai: String?,
        @SerializedName("firstNameEng")
        val firstNameEng: String?,
        @SerializedName("lastNameEng")
        val lastNameEng: String?,
        @SerializedName("titleThai")
        val titleThai: String?,
        @SerializedName("titleEng")
        val titleEng: String?,
        @SerializedName("idCardAddress")
        val idCardAddress: ChangeSimInfoIdCardAddress?
) : Parcelable{
    /**
     * Fifteen readString calls come back in the order writeToParcel wrote them, isSmartCard first
     * and titleEng last, followed by the address. Because every string has the same type, swapping
     * two lines still compiles but silently swaps the values; for example, firstNameThai would
     * land in lastNameThai.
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
     * Keep this order identical to the Parcel constructor. The address goes last through
     * writeParcelable, which records its class so readParcelable can rebuild it, or return null if
     * none was written.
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
        parcel.writeParcelable(idCardAddress, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the static field when rebuilding ChangeSimInfo from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ChangeSimInfo> {
        override fun createFromParcel(parcel: Parcel): ChangeSimInfo {
            return ChangeSimInfo(parcel)
        }

        override fun newArray(size: Int): Array<ChangeSimInfo?> {
            return arrayOfNulls(size)
        }
    }
}
