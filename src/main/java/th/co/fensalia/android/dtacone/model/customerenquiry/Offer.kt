/*
 * Describes an offered package that Gson reads from JSON and that Android can pass between
 * components as a Parcelable. Only the sixteen primary constructor properties go into the parcel,
 * written and read back in one fixed order. The properties in the class body are mapped from JSON
 * only, so after unparceling they return to null or "". amount and sellingType are marked
 * @Transient, so Gson skips them, yet they still travel in the parcel. createPackageGroupModel
 * turns an offer into a PackageGroupModel.
 */
package th.co.fensalia.android.dtacone.model.customerenquiry

import android.os.Parcel
import android.os.Parcelable
import th.co.fensalia.android.dtacone.util.enum_.PackageType
import th.co.fensalia.android.dtacone.util.enum_.SellingType
import com.google.gson.annotations.SerializedName

data class Offer(
        @SerializedName("flowID") var flowID: String? = "",
        @SerializedName("location") var location: String? = "",
        @SerializedName("locationName") val locationName: String? = "",
        @SerializedName("offerScore") var offerScore: Float = 0.0f,
        @SerializedName("orderEffective") var orderEffective: String? = "",
        @SerializedName("packageCode") var packageCode: String? = "",
        @SerializedName("packageDescLong") var packageDescLong: String? = "",
        @SerializedName("packageDescShort") var packageDescShort: String? = "",
        @SerializedName("packageGroupCode") var packageGroupCode: String? = "",
        @SerializedName("packagePrice") var packagePrice: String? = "",
        @SerializedName("packageType") var packageType: String? = "",
        @SerializedName("sortorder") val sortorder: Int = 0,
        @SerializedName("campaignID") val campaignID: String? = "",
        @SerializedName("offerPOID") val offerPOID: String? = "",
        @Transient var amount: Float = 0f,
        @Transient var sellingType: SellingType = SellingType.NONE
) : Parcelable {
    // Sent with offer orders of the change-package flow; not kept in the parcel.
    @SerializedName("offerId") var offerId: String? = null
    @SerializedName("offerGroup") var offerGroup: String? = null
    @SerializedName("offerCode") var offerCode: String? = null
    @SerializedName("additionalOfferCode") var additionalOfferCode: String? = null
    @SerializedName("name") var name: String? = null
    // Data-usage offers: their group, item, rental months and start date code; not kept in the parcel.
    @SerializedName("groupName") var groupName: String = ""
    @SerializedName("offerItem") var offerItem: String? = null
    @SerializedName("rentalMonth") var rentalMonth: String? = null
    @SerializedName("startDate") var startDate: String? = null
    // Up-sell offers: how they are coded, named and priced, and the authorization given to the pick.
    @SerializedName("offerType") var offerType: String? = null
    @SerializedName("productCode") var productCode: String? = null
    @SerializedName("promotionCode") var promotionCode: String? = null
    @SerializedName("offerName") var offerName: String? = null
    @SerializedName("offerDescription") var offerDescription: String? = null
    @SerializedName("priceText") var priceText: String? = null
    @SerializedName("durationText") var durationText: String? = null
    @SerializedName("categoryCode") var categoryCode: String? = null
    @SerializedName("groupCode") var groupCode: String? = null
    @SerializedName("authorizeId") var authorizeId: String? = null
    // A row the screens make themselves (the downsell entry): its code and its data text.
    @SerializedName("code") var code: String? = null
    @SerializedName("totalData") var totalData: String? = null

    /**
     * Calls the primary constructor with no arguments, so every other field keeps its default (""
     * for strings, 0 for numbers, SellingType.NONE), and only code and totalData are set.
     */
    constructor(code: String, totalData: String) : this() {
        this.code = code
        this.totalData = totalData
    }

    /**
     * Reads only from the offer argument, not from this instance, and turns null strings into "".
     * For MainPackage the group code comes from packageGroupCode, and for any other type from
     * packageCode. For example, an offer with "G1" and "P9" gives "G1" as a main package and "P9"
     * otherwise.
     */
    fun createPackageGroupModel(offer: Offer, packageType: PackageType): PackageGroupModel {
        val model = PackageGroupModel(
                packageGroupCode = if (packageType == PackageType.MainPackage) {
                    offer.packageGroupCode ?: ""
                } else {
                    offer.packageCode ?: ""
                },
                packageDescLong = offer.packageDescLong ?: "",
                packageDescShort = offer.packageDescShort ?: "",
                locationName = offer.locationName ?: "",
                sellingType = offer.sellingType
        )

        model.packageDescShort = offer.packageDescShort ?: ""

        return model
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; moving one read or write shifts
     * every later value. The last int is used as an index into SellingType.values().
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readFloat(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readFloat(),
            SellingType.values()[source.readInt()]
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(flowID)
        writeString(location)
        writeString(locationName)
        writeFloat(offerScore)
        writeString(orderEffective)
        writeString(packageCode)
        writeString(packageDescLong)
        writeString(packageDescShort)
        writeString(packageGroupCode)
        writeString(packagePrice)
        writeString(packageType)
        writeInt(sortorder)
        writeString(campaignID)
        writeString(offerPOID)
        // amount is kept in the parcel although Gson leaves it out of JSON.
        writeFloat(amount)
        // Stored by ordinal, so reordering SellingType's constants changes which type a parcel
        // restores.
        writeInt(sellingType.ordinal)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Offer> = object : Parcelable.Creator<Offer> {
            override fun createFromParcel(source: Parcel): Offer = Offer(source)
            // The array starts filled with nulls for the runtime to fill.
            override fun newArray(size: Int): Array<Offer?> = arrayOfNulls(size)
        }
    }
}
