package th.co.fensalia.android.dtacone.model.p2post.submit.omr.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as nb5

/**
 * The package chosen in a legacy prepaid-to-postpaid registration. packagePageFlag is true for a
 * recommended package, which also carries its flow id (ratePlanId) and transaction id (productId).
 */
@Parcelize
data class PackageItem(
    @nb5("packagePageFlag") val packagePageFlag: Boolean,
    @nb5("packageCode") val packageCode: String?,
    @nb5("packageOfferName") val packageOfferName: String?,
    @nb5("packageOffer") val packageOffer: String?,
    @nb5("ratePlanId") val ratePlanId: String?,
    @nb5("productId") val productId: String?
) : Parcelable
