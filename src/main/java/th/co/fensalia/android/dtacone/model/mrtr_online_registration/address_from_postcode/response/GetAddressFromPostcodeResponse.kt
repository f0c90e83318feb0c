/*
 * Holds the address tree for a postcode: a province with its amphur list, and each amphur with its
 * tumbon list. Gson fills it from JSON, and it can travel through Android Parcels, with nested
 * items written by their own CREATOR. The Parcel constructor reads fields in the same order that
 * writeToParcel writes them, so a new field must go at the same position in both.
 */
package th.co.fensalia.android.dtacone.model.mrtr_online_registration.address_from_postcode.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetAddressFromPostcodeResponse(
    @SerializedName("province")
    val province: String? = null,
    @SerializedName("amphur")
    val amphur: List<AmphurItem>? = null,
    @SerializedName("provinceId")
    val provinceId: Int? = null,
    @SerializedName("postCodeValue")
    val postCodeValue: String? = null,
    @SerializedName("postCodeId")
    val postCodeId: Int? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(AmphurItem),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(province)
        // A null amphur list is written as a marker that createTypedArrayList turns back into
        // null.
        parcel.writeTypedList(amphur)
        parcel.writeValue(provinceId)
        parcel.writeString(postCodeValue)
        parcel.writeValue(postCodeId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetAddressFromPostcodeResponse> {
        override fun createFromParcel(parcel: Parcel): GetAddressFromPostcodeResponse {
            return GetAddressFromPostcodeResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetAddressFromPostcodeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
