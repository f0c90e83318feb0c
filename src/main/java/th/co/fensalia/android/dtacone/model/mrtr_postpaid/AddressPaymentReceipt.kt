/*
 * Holds a customer's identity and address for a payment receipt and passes it between Android
 * components as a Parcelable. The parcel constructor and writeToParcel work as a pair: twelve
 * values go out and come back in one fixed order, and the platform rebuilds instances through the
 * companion CREATOR. The alias getters are computed from stored values and are never written to
 * the parcel.
 */
package th.co.fensalia.android.dtacone.model.mrtr_postpaid

import android.os.Parcel
import android.os.Parcelable

/**
 * Only these constructor properties take part in the data class's equals, hashCode, copy and
 * toString; the alias getters in the body do not.
 */
data class AddressPaymentReceipt(
    var idCard : String,
    var firstName : String,
    var sureName : String,
    var address : String,
    var province : String,
    var district : String,
    var subdistrict : String,
    var postCode : String,
    var addressType : PaymentAddress,
    var idPersonCardID : String? = null,
    var branchCode : String? = null,
    var cardType : String = "01"
):Parcelable{
    // the eSIM sale's receipt reads them under these names (the village is part of the address line)
    val idCardNumber: String get() = idCard
    val identityType: String get() = cardType
    val lastName: String get() = sureName
    val subDistrict: String get() = subdistrict
    val village: String get() = ""
    val idPersonCardId: String? get() = idPersonCardID
    // the MRTR prepaid cut-stock receipt reads them under these names
    val fullName: String get() = firstName
    val taxId: String get() = sureName
    val contactNumber: String get() = cardType
    val houseNumber: String get() = ""
    val building: String get() = address
    val road: String get() = postCode
    val houseNo: String get() = houseNumber

    /**
     * Reads in exactly the order writeToParcel writes. Each !! throws if a non-null field comes
     * back null, which the matching writer cannot produce.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        PaymentAddress.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idCard)
        parcel.writeString(firstName)
        parcel.writeString(sureName)
        parcel.writeString(address)
        parcel.writeString(province)
        parcel.writeString(district)
        parcel.writeString(subdistrict)
        parcel.writeString(postCode)
        // The enum is stored by its constant name and restored with valueOf, so renaming a
        // PaymentAddress constant makes parcels written under the old name throw
        // IllegalArgumentException.
        parcel.writeString(addressType.name)
        parcel.writeString(idPersonCardID)
        parcel.writeString(branchCode)
        parcel.writeString(cardType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddressPaymentReceipt> {
        override fun createFromParcel(parcel: Parcel): AddressPaymentReceipt {
            return AddressPaymentReceipt(parcel)
        }

        override fun newArray(size: Int): Array<AddressPaymentReceipt?> {
            return arrayOfNulls(size)
        }
    }

}
