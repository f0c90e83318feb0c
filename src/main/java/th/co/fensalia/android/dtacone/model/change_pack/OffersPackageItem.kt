package th.co.fensalia.android.dtacone.model.change_pack

import com.google.gson.annotations.SerializedName

/** One offer sent with an offer order's save: the main offer code or the additional one. */
data class OffersPackageItem(
    @SerializedName("offerCode") val offerCode: String = "",
    @SerializedName("additionalOfferCode") val additionalOfferCode: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("packageCode") val packageCode: String = ""
)
