package th.co.fensalia.android.dtacone.model.change_pack

import android.os.Parcel
import android.os.Parcelable
import th.co.fensalia.android.dtacone.model.customerenquiry.Offer

/**
 * The offer picked in the customer enquiry and what the change-package flow needs to carry it on
 * ("offerListData" extra of ChangePackActivity): the other offers of the subscriber, the package
 * reference (request value), the subscriber's number, and the offer's package code, order effective
 * date code and location code.
 */
data class OfferPackageData(
    val selectedOffer: Offer?,
    val selectedOffers: List<Offer>?,
    val requestValue: String?,
    val subscriberNumber: String?,
    val packageCode: String?,
    val orderValue: String?,
    val locationCode: String?
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readParcelable<Offer>(Offer::class.java.classLoader),
        source.createTypedArrayList(Offer.CREATOR),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(selectedOffer, flags)
        writeTypedList(selectedOffers)
        writeString(requestValue)
        writeString(subscriberNumber)
        writeString(packageCode)
        writeString(orderValue)
        writeString(locationCode)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferPackageData> = object : Parcelable.Creator<OfferPackageData> {
            override fun createFromParcel(source: Parcel): OfferPackageData = OfferPackageData(source)
            override fun newArray(size: Int): Array<OfferPackageData?> = arrayOfNulls(size)
        }
    }
}
