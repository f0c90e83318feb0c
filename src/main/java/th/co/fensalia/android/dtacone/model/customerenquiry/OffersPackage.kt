package th.co.fensalia.android.dtacone.model.customerenquiry

import com.google.gson.annotations.SerializedName

/** One up-sell, down-sell or recommended package offered to the subscriber. */
data class OffersPackage(
    @SerializedName("offerName") var offerName: String? = null,
    @SerializedName("promotionCode") var promotionCode: String? = null,
    @SerializedName("offerCode") var offerCode: String = "",
    @SerializedName("packageCode") var packageCode: String? = null,
    @SerializedName("offerDescription") var offerDescription: String? = null,
    @SerializedName("priceText") var priceText: String? = null,
    @SerializedName("recommendOfferName") var recommendOfferName: String? = null,
    @SerializedName("rentalMonth") var rentalMonth: String? = null,
    @SerializedName("categoryCode") var categoryCode: String? = null,
    @SerializedName("groupCode") var groupCode: String? = null
) {
    @SerializedName("description") var description: String? = null

    // the pre-to-post recommendation (MrtrPre2PostViewModel) reads an offer under these names
    @SerializedName("packageGroupCode") var packageGroupCode: String = ""
    @SerializedName("flowId") var flowId: String = ""
    @SerializedName("titleEn") var titleEn: String? = null
    @SerializedName("titleTh") var titleTh: String? = null
    @SerializedName("packageName") var packageName: String? = null
    @SerializedName("name") var name: String? = null
    @SerializedName("offerId") var offerId: String? = null
    @SerializedName("price") var price: String? = null
    @SerializedName("priceDescription") var priceDescription: String? = null

    /** Its position in the offer list it was made from (the screens look the offer up by it). */
    @Transient var index: Int = 0

    /** The same position and the offer's name, under the names the up-sell shelf reads them by. */
    val offerIndex: Int get() = index
    val title: String? get() = offerName
}
