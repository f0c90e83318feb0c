package th.co.fensalia.android.dtacone.model.customerenquiry

import com.google.gson.annotations.SerializedName

/** One up-sell, down-sell or recommended package offered to the subscriber. */
data class OffersPackage(
    @SerializedName("offerName") var offerName: String? = null,
    @SerializedName("recommendOfferName") var recommendOfferName: String? = null,
    @SerializedName("offerCode") var offerCode: String? = null,
    @SerializedName("promotionCode") var promotionCode: String? = null,
    @SerializedName("rentalMonth") var rentalMonth: String? = null
)
