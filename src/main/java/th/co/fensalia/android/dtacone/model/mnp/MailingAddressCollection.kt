/*
 * Holds a mailing address and its invoice settings as a Gson-mapped data class that can also pass
 * between Android components as a Parcel. The Boolean constructor can apply removeSpecialCharacter
 * to the province, district and sub-district names before storing them. The Parcel constructor and
 * writeToParcel move all eleven fields in one fixed order, and both must keep that order.
 */
package th.co.fensalia.android.dtacone.model.mnp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import unnamed.removeSpecialCharacter

/**
 * Several JSON keys differ from their property names, such as contactPhoneNumber for contactNumber
 * and invoiceLanguage for language. Renaming a property therefore leaves the JSON format
 * unchanged.
 */
data class MailingAddressCollection(
    @SerializedName("houseNo")
    val houseNo: String?,
    @SerializedName("province")
    val province: String?,
    @SerializedName("district")
    val district: String?,
    @SerializedName("subDistrict")
    val subDistrict: String?,
    @SerializedName("postCode")
    val postCode: String?,
    @SerializedName("mailingAddressType")
    val mailingAddressType: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("contactPhoneNumber")
    val contactNumber: String?,
    @SerializedName("invoiceLanguage")
    val language: String?,
    @SerializedName("invoiceType")
    val invoiceType: String?,
    @SerializedName("postCodeSeqn")
    val postCodeSeqn: String = ""
) : Parcelable {
    /**
     * The flag affects only province, district and subDistrict. A null value passes through the
     * safe call untouched, and postCodeSeqn is always set to the empty string here.
     */
    constructor(
        houseNo: String?,
        province: String?,
        district: String?,
        subDistrict: String?,
        postCode: String?,
        mailingAddressType: String?,
        email: String?,
        contactNumber: String?,
        language: String?,
        invoiceType: String?,
        removeSpecialCharacter: Boolean
    ) : this(
        houseNo = houseNo,
        province = if (removeSpecialCharacter) province?.removeSpecialCharacter() else province,
        district = if (removeSpecialCharacter) district?.removeSpecialCharacter() else district,
        subDistrict = if (removeSpecialCharacter) subDistrict?.removeSpecialCharacter() else subDistrict,
        postCode = postCode,
        mailingAddressType = mailingAddressType,
        email = email,
        contactNumber = contactNumber,
        language = language,
        invoiceType = invoiceType,
        postCodeSeqn = ""
    )

    /**
     * Strings are read in exactly the order writeToParcel writes them. The last one falls back to
     * an empty string because postCodeSeqn cannot be null.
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
        parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(houseNo)
        parcel.writeString(province)
        parcel.writeString(district)
        parcel.writeString(subDistrict)
        parcel.writeString(postCode)
        parcel.writeString(mailingAddressType)
        parcel.writeString(email)
        parcel.writeString(contactNumber)
        parcel.writeString(language)
        parcel.writeString(invoiceType)
        parcel.writeString(postCodeSeqn)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR is kept in a static field of that name, which is where
     * Android looks for the Parcelable factory.
     */
    companion object CREATOR : Parcelable.Creator<MailingAddressCollection> {
        override fun createFromParcel(parcel: Parcel): MailingAddressCollection {
            return MailingAddressCollection(parcel)
        }

        override fun newArray(size: Int): Array<MailingAddressCollection?> {
            return arrayOfNulls(size)
        }
    }
}
