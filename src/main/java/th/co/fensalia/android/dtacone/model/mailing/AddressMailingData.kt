/*
 * Carries a person's name, birth date, one-line address, contact number and invoice preferences as
 * nullable strings, and moves them between Android components through Parcel. The secondary
 * constructor can strip special characters from province, district and sub-district with
 * StringUtils before storing them. The Parcel constructor rebuilds an instance by reading the
 * thirteen fields in the same order that writeToParcel writes them. Read-only properties expose
 * existing fields under other names or return fixed nulls.
 */
package th.co.fensalia.android.dtacone.model.mailing

import android.os.Parcel
import android.os.Parcelable
import unnamed.StringUtils

/**
 * Every field is nullable because Parcel.readString can return null, so the Parcel constructor
 * passes its results straight in.
 */
data class AddressMailingData(
    val firstName: String?,
    val lastName: String?,
    val birthDate: String?,
    val addressNo: String?,
    val province: String?,
    val district: String?,
    val subDistrict: String?,
    val postcode: String?,
    val email: String?,
    val phoneNumberContact: String?,
    val invoiceLanguage: String?,
    val mailingAddressType: String?,
    val eInvoiceType: String?,
) : Parcelable {
    // the eSIM postpaid registration's mailing address reads them under these names; the form
    // takes the address as one line, so road and building stay empty
    val address: String? get() = addressNo
    val houseNumber: String? get() = addressNo
    val road: String? get() = null
    val building: String? get() = null
    // the legacy postpaid registration sends these address parts too; the same one-line form
    // leaves them empty
    val roomNumber: String? get() = null
    val village: String? get() = null
    val moo: String? get() = null
    val soi: String? get() = null

    /** The address as one line (number, sub-district, district, province, postcode); none when all are empty. */
    fun getAddressText(): String? =
        listOfNotNull(addressNo, subDistrict, district, province, postcode).filter { it.isNotBlank() }
            .joinToString(" ").ifBlank { null }
    /**
     * deliveryMethod and contactNumber only read mailingAddressType and phoneNumberContact, so
     * they always follow those fields.
     */
    val deliveryMethod: String? get() = mailingAddressType
    val contactNumber: String? get() = phoneNumberContact

    /**
     * Only email may be null here. The flag affects province, district and subDistrict alone;
     * addressNo and postcode go in as given, and with false every value passes through unchanged.
     */
    constructor(
        firstName: String,
        lastName: String,
        birthDate: String,
        addressNo: String,
        province: String,
        district: String,
        subDistrict: String,
        postcode: String,
        email: String?,
        phoneNumberContact: String,
        invoiceLanguage: String,
        mailingAddressType: String,
        eInvoiceType: String,
        // use for cut-off special character from province, district, subDistrict
        removeSpecialCharacter: Boolean
    ) : this(
        firstName,
        lastName,
        birthDate,
        addressNo,
        if (removeSpecialCharacter) StringUtils.removeSpecialCharacters(province) else province,
        if (removeSpecialCharacter) StringUtils.removeSpecialCharacters(district) else district,
        if (removeSpecialCharacter) StringUtils.removeSpecialCharacters(subDistrict) else subDistrict,
        postcode,
        email,
        phoneNumberContact,
        invoiceLanguage,
        mailingAddressType,
        eInvoiceType
    )

    /**
     * Reads must match the order in writeToParcel exactly; a field added or moved in one but not
     * the other shifts every later value into the wrong property.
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
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(birthDate)
        parcel.writeString(addressNo)
        parcel.writeString(province)
        parcel.writeString(district)
        parcel.writeString(subDistrict)
        parcel.writeString(postcode)
        parcel.writeString(email)
        parcel.writeString(phoneNumberContact)
        parcel.writeString(invoiceLanguage)
        parcel.writeString(mailingAddressType)
        parcel.writeString(eInvoiceType)
    }

    /**
     * Zero marks that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires for rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<AddressMailingData> {
        override fun createFromParcel(parcel: Parcel): AddressMailingData {
            return AddressMailingData(parcel)
        }

        override fun newArray(size: Int): Array<AddressMailingData?> {
            return arrayOfNulls(size)
        }
    }
}
