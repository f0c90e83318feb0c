package th.co.fensalia.android.dtacone.model.p2post

import android.os.Parcel
import android.os.Parcelable
import th.co.fensalia.android.dtacone.model.p2post.validate.BirthDayCollection

/**
 * The customer's details typed on a registration form (postpaid, pre-to-post, number porting),
 * handed on to the package, mailing and summary steps: name, ID number (read as idCard too),
 * birth day (day/month/year) and as typed, and gender.
 */
data class FormCollection(
    var firstName: String? = null,
    var lastName: String? = null,
    var idNumber: String? = null,
    var birthDay: BirthDayCollection? = null,
    var birthDate: String? = null,
    var gender: String? = null
) : Parcelable {

    var idCard: String? get() = idNumber; set(value) { idNumber = value }

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readParcelable(BirthDayCollection::class.java.classLoader), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(idNumber)
        parcel.writeParcelable(birthDay, flags)
        parcel.writeString(birthDate)
        parcel.writeString(gender)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FormCollection> {
        override fun createFromParcel(parcel: Parcel) = FormCollection(parcel)
        override fun newArray(size: Int) = arrayOfNulls<FormCollection>(size)
    }
}
