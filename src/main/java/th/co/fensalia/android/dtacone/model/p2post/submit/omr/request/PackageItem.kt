package th.co.fensalia.android.dtacone.model.p2post.submit.omr.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * The package chosen in a legacy prepaid-to-postpaid registration. packagePageFlag is true for a
 * recommended package, which also carries its flow id (ratePlanId) and transaction id (productId).
 */
@Parcelize
data class PackageItem(
    @SerializedName("packagePageFlag") val packagePageFlag: Boolean,
    @SerializedName("packageCode") val packageCode: String?,
    @SerializedName("packageOfferName") val packageOfferName: String?,
    @SerializedName("packageOffer") val packageOffer: String?,
    @SerializedName("ratePlanId") val ratePlanId: String?,
    @SerializedName("productId") val productId: String?
) : Parcelable
