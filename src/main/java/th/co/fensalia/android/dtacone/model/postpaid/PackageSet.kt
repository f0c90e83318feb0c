/*
 * Holds one package as the package screens receive it: its Thai and English texts (typed Any),
 * codes, price, allowance and unit strings, and several lists. It travels between screens as a
 * Parcelable. The secondary constructor and writeToParcel go through every property in declaration
 * order with readValue and writeValue, so each value carries its own type tag. title prefers the
 * Thai text and falls back to the English one.
 */
package th.co.fensalia.android.dtacone.model.postpaid

import android.os.Parcel
import android.os.Parcelable

/** Retailer API model (payload), with the fields its callers set or read. */
data class PackageSet(
    var packageName: String? = null,
    var packageGroupCode: String? = null,
    var promotionEn: Any? = null,
    var promotionTh: Any? = null,
    var descriptionEn: Any? = null,
    var descriptionTh: Any? = null,
    var titleEn: Any? = null,
    var titleTh: Any? = null,
    var priceDescriptionEn: Any? = null,
    var priceDescriptionTh: Any? = null,
    var featureEn: Any? = null,
    var featureTh: Any? = null,
    var benefitEn: Any? = null,
    var benefitTh: Any? = null,
    var value15: Any? = null,
    var packageId: String? = null,
    var packagePrice: String? = null,
    var voice: String? = null,
    var voiceUnit: String? = null,
    var wifi: String? = null,
    var wifiUnit: String? = null,
    var dataUnit: String? = null,
    var storage: String? = null,
    var storageUnit: String? = null,
    var billCycle: String? = null,
    var billCycleUnit: String? = null,
    var descriptions: List<Any?>? = null,
    var name: String? = null,
    var code: String? = null,
    var items: List<Any?>? = null,
    var id: String? = null,
    var packageCode: String? = null,
    var packageNames: List<Any?>? = null,
    var price: String? = null,
    var data: String? = null,
    var marketPrice: String? = null,
    var descriptionList: List<String>? = null,
    // the monthly fee the package cards show
    var fee: String? = null
) : Parcelable {
    /**
     * Each readValue takes the next tagged value in the order writeToParcel wrote them. For
     * example, fee is written last and read last, and descriptionList comes just before it. A new
     * property must go in at the same position in both lists. With a null loader, only platform
     * types such as strings, numbers, and lists or maps of them come back. The casts to String?
     * and List? throw ClassCastException if a value of another type was written in that slot.
     */
    constructor(parcel: Parcel) : this(parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null), parcel.readValue(null), parcel.readValue(null), parcel.readValue(null), parcel.readValue(null), parcel.readValue(null), parcel.readValue(null), parcel.readValue(null), parcel.readValue(null), parcel.readValue(null), parcel.readValue(null), parcel.readValue(null), parcel.readValue(null), parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as List<Any?>?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as List<Any?>?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as List<Any?>?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as String?, parcel.readValue(null) as List<String>?, parcel.readValue(null) as String?)
    /**
     * writeValue puts a type tag before each value, so null and mixed-type Any fields such as
     * promotionEn read back with their runtime type. This order is the contract that the
     * constructor above follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeValue(packageName); parcel.writeValue(packageGroupCode); parcel.writeValue(promotionEn); parcel.writeValue(promotionTh); parcel.writeValue(descriptionEn); parcel.writeValue(descriptionTh); parcel.writeValue(titleEn); parcel.writeValue(titleTh); parcel.writeValue(priceDescriptionEn); parcel.writeValue(priceDescriptionTh); parcel.writeValue(featureEn); parcel.writeValue(featureTh); parcel.writeValue(benefitEn); parcel.writeValue(benefitTh); parcel.writeValue(value15); parcel.writeValue(packageId); parcel.writeValue(packagePrice); parcel.writeValue(voice); parcel.writeValue(voiceUnit); parcel.writeValue(wifi); parcel.writeValue(wifiUnit); parcel.writeValue(dataUnit); parcel.writeValue(storage); parcel.writeValue(storageUnit); parcel.writeValue(billCycle); parcel.writeValue(billCycleUnit); parcel.writeValue(descriptions); parcel.writeValue(name); parcel.writeValue(code); parcel.writeValue(items); parcel.writeValue(id); parcel.writeValue(packageCode); parcel.writeValue(packageNames); parcel.writeValue(price); parcel.writeValue(data); parcel.writeValue(marketPrice); parcel.writeValue(descriptionList); parcel.writeValue(fee); }
    /**
     * No file descriptors are written, so no special contents are reported.
     */
    override fun describeContents() = 0
    /** The package's title in Thai, else in English. */
    val title: String? get() = (titleTh ?: titleEn)?.toString()
    /**
     * The platform looks up this CREATOR to rebuild a PackageSet. Group's readValue also reaches
     * it through the class name recorded for each list element.
     */
    companion object CREATOR : Parcelable.Creator<PackageSet> {
        // Delegates to the Parcel constructor, which reads the fields in written order.
        override fun createFromParcel(parcel: Parcel) = PackageSet(parcel)
        override fun newArray(size: Int) = arrayOfNulls<PackageSet>(size)
    }
}
